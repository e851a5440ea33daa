/*
 * Base of the change-password binding: its buttons, labels and the three password inputs, in the
 * order PasswordChangeBinding passes them, and the view model it binds.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.apps.viewmodels.PasswordChangeViewModel;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    public final Button submitButton;
    public final TextView oldPasswordLabel;
    public final TextView progressIndicator;
    public final EditText usernameInput;
    public final EditText confirmPasswordInput;
    public final EditText newPasswordInput;
    public final Button cancelButton;

    public PasswordChangeViewModel viewModel;

    public FragmentChangePasswordBinding(Object bindingComponent, View root, int localFieldCount,
                                         Button submitButton, TextView oldPasswordLabel,
                                         TextView progressIndicator, EditText usernameInput,
                                         EditText confirmPasswordInput, EditText newPasswordInput,
                                         Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.oldPasswordLabel = oldPasswordLabel;
        this.progressIndicator = progressIndicator;
        this.usernameInput = usernameInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(PasswordChangeViewModel viewModel);
}
