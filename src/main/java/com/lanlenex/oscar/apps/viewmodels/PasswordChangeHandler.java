/*
 * Callback pair for a PasswordChangeViewModel: the f side turns a request failure into a message
 * and the ValueCallback side takes the current FullUser. A failure always first sends false
 * through postBoolean. With a recovery code set, only HTTP 400 is reported, as
 * password_recovery_code_expiration followed by notifyCompleted, and other errors post nothing;
 * without one, 400 goes to passwordErrorEvent as wrong_old_password and anything else to postError
 * as unknown_error.
 */
package com.lanlenex.oscar.apps.viewmodels;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

import retrofit2.HttpException;

public final class PasswordChangeHandler implements ValueCallback, io.reactivex.rxjava3.functions.Consumer {
    public final PasswordChangeViewModel viewModel;

    public PasswordChangeHandler(PasswordChangeViewModel passwordChangeViewModel) {
        this.viewModel = passwordChangeViewModel;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        PasswordChangeViewModel passwordChangeViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        passwordChangeViewModel.postBooleanEvent(false);
        if (passwordChangeViewModel.hasErrorMessage()) {
            if ((th instanceof HttpException) && ((HttpException) th).code() == 400) {
                passwordChangeViewModel.postError(R.string.password_recovery_code_expiration);
                passwordChangeViewModel.notifyCompleted();
            }
        } else if ((th instanceof HttpException) && ((HttpException) th).code() == 400) {
            passwordChangeViewModel.passwordErrorEvent.postEvent(R.string.wrong_old_password);
        } else {
            passwordChangeViewModel.postError(R.string.unknown_error);
        }
    }

    /**
     * A null user is ignored; otherwise submitState receives the user's isChangePasswordNeeded
     * flag and notifyDataChanged(0) follows.
     */
    @Override
    public void invoke(Object obj) {
        PasswordChangeViewModel passwordChangeViewModel = this.viewModel;
        FullUser fullUser = (FullUser) obj;
        Objects.requireNonNull(passwordChangeViewModel);
        if (fullUser != null) {
            passwordChangeViewModel.submitState.setValue(Boolean.valueOf(fullUser.isChangePasswordNeeded()));
            passwordChangeViewModel.notifyPropertyChanged(0);
        }
    }
}
