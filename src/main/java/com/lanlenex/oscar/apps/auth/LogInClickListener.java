/*
 * Click handler for LogInFragment with three modes chosen by type. Type 0 opens the
 * forgot-password dialog, type 1 moves focus to the email field, and any other type submits the
 * login. Submission validates emailInput and passwordInput, then passes their text to
 * accountManager2.logIn, with the fragment itself as the last argument.
 */
package com.lanlenex.oscar.apps.auth;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public final class LogInClickListener implements View.OnClickListener {
    public final int type;
    public final LogInFragment fragment;

    public LogInClickListener(LogInFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LogInFragment forgotFragment = this.fragment;
                int defaultArg = LogInFragment.DEFAULT_ARG;
                forgotFragment.showForgotDialog(true);
                break;
            case 1:
                LogInFragment logIn = this.fragment;
                logIn.passwordInput.setError(null);
                EditText email = logIn.emailInput;
                email.setError(null);
                email.requestFocus();
                email.setSelection(email.getText().length());
                EditText emailField = logIn.emailInput;
                InputMethodManager inputManager = (InputMethodManager) logIn.getActivity().getSystemService("input_method");
                if (inputManager != null) {
                    inputManager.showSoftInput((View) emailField, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            default:
                LogInFragment logInFragment = this.fragment;
                // At most one empty-field error is shown per tap: email is checked first, and
                // password only when email is non-empty. Neither field is trimmed, so a single
                // space counts as filled.
                if (logInFragment.emailInput.getText().length() == 0) {
                    EditText emailInput = logInFragment.emailInput;
                    String string = logInFragment.getString(R.string.empty_field);
                    emailInput.setError(string);
                } else if (logInFragment.passwordInput.getText().length() == 0) {
                    EditText passwordInput = logInFragment.passwordInput;
                    String emptyFieldError = logInFragment.getString(R.string.empty_field);
                    passwordInput.setError(emptyFieldError);
                } else {
                    FragmentActivity activity = logInFragment.getActivity();
                    boolean isResumed;
                    // The activity must be at least RESUMED. A null activity, or one that is
                    // started but not resumed, leads to the try_again toast, and no login is
                    // attempted.
                    if (activity != null && logInFragment.getActivity().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        isResumed = true;
                    } else {
                        isResumed = false;
                    }

                    if (isResumed) {
                        // The please-wait UI appears before the check on the activity. If that
                        // check fails, a not_connected toast is shown, dismissProgress undoes the
                        // wait UI, and logIn is not called.
                        logInFragment.showPleaseWait();
                        if (ConnectivityHelper.isConnected(activity)) {
                            String emailText = logInFragment.emailInput.getText().toString();
                            String password = logInFragment.passwordInput.getText().toString();
                            logInFragment.accountManager2.loginWithEmail(emailText, password, logInFragment);
                        } else {
                            Toast.makeText(activity, R.string.not_connected, Toast.LENGTH_SHORT).show();
                            logInFragment.dismissProgress();
                        }

                        // The keyboard is hidden after either outcome of that check, but not on
                        // the try_again path.
                        logInFragment.hideKeyboard(view);
                    } else {
                        Toast.makeText(logInFragment.getActivity(), R.string.try_again, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
