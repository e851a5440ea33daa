/*
 * Checks the text typed into a password prompt against the password stored in the app's data. On a
 * match it dismisses the dialog and then runs the success action. On a mismatch the dialog stays
 * open and the input layout shows an error. The error is the wrong-password message when something
 * was typed, and the enter-password title when the field is empty.
 */
package com.lanlenex.oscar;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenex.oscar.model.UserApp;

import java.util.Objects;

public final class PasswordCheckClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AppsFragment fragment;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final Runnable onSuccess;
    public final UserApp userApp;

    public PasswordCheckClickListener(AppsFragment fragment, UserApp userApp, TextInputEditText passwordField, AlertDialog dialog, Runnable onSuccess, TextInputLayout passwordLayout) {
        this.fragment = fragment;
        this.userApp = userApp;
        this.passwordField = passwordField;
        this.dialog = dialog;
        this.onSuccess = onSuccess;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        UserApp userApp = this.userApp;
        AppCompatEditText passwordField = this.passwordField;
        AppCompatDialog dialog = this.dialog;
        Runnable onSuccess = this.onSuccess;
        TextInputLayout passwordLayout = this.passwordLayout;
        boolean locked = AppsFragment.onboardingDone;
        Objects.requireNonNull(fragment);
        String password = userApp.getAppData().getPassword();
        String entered = passwordField.getText().toString();
        // Exact, case-sensitive comparison, so "Abc" does not match "abc"; the stored password
        // must be non-null.
        if (password.equals(entered)) {
            // Dismissed before onSuccess runs, so the action starts with the prompt already
            // closed.
            dialog.dismiss();
            onSuccess.run();
        } else {
            passwordLayout.setError(fragment.getString(!entered.isEmpty() ? R.string.error_wrong_password : R.string.dialog_title_enter_password));
        }
    }
}
