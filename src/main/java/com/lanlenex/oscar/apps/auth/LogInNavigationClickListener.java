/*
 * Click handler for LogInFragment whose type picks one of three actions. Type 0 navigates to
 * account setup, type 1 moves focus to the password field, and any other type hides the keyboard
 * and calls Navigation.b(...).r() on the fragment's view. It reads the fragment's public fields directly,
 * so those views must exist when a click arrives.
 */
package com.lanlenex.oscar.apps.auth;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.DeepLinkRouter;

import java.util.Objects;

public final class LogInNavigationClickListener implements View.OnClickListener {
    public final int type;
    public final LogInFragment fragment;

    public LogInNavigationClickListener(LogInFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LogInFragment signUpFragment = this.fragment;
                int defaultArg = LogInFragment.DEFAULT_ARG;
                Objects.requireNonNull(signUpFragment);
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(
                        R.id.action_nav_login_fragment_to_nav_setup_account);
                DeepLinkRouter.navigateSafely(signUpFragment.navigateUpController(), action);
                break;

            case 1:
                LogInFragment logIn = this.fragment;
                // Both errors are cleared before focusing, so the password field comes up without
                // an error. The cursor is placed after the existing text: with 5 characters, the
                // selection is at 5.
                logIn.emailInput.setError(null);
                EditText password = logIn.passwordInput;
                password.setError(null);
                password.requestFocus();
                password.setSelection(password.getText().length());
                EditText passwordField = logIn.passwordInput;
                InputMethodManager inputManager = (InputMethodManager) logIn.getActivity().getSystemService("input_method");
                // getSystemService can return null, so the keyboard is only requested when a
                // manager was obtained.
                if (inputManager != null) {
                    inputManager.showSoftInput((View) passwordField, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            default:
                LogInFragment backFragment = this.fragment;
                int defaultArg1 = LogInFragment.DEFAULT_ARG;
                backFragment.hideKeyboard(view);
                Navigation.findNavController(backFragment.getView()).navigateUp();
                break;
        }
    }
}
