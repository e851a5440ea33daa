/*
 * Receives results for LogInFragment through two interfaces. onResult starts MainActivity's login
 * intent when a user arrived and the fragment still has an activity. invoke branches on type: 0
 * shows a short toast from an Integer string resource, and any other type passes a Boolean to
 * showForgotDialog.
 */
package com.lanlenex.oscar.apps.auth;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.NotificationBaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.Objects;

public final class LogInCallback implements ValueCallback, AppExecutors.ResultCallback2 {
    public final int type;
    public final LogInFragment fragment;

    public LogInCallback(LogInFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        Fragment loginFragment = this.fragment;
        final FullUser user = (FullUser) result;
        int defaultArg = LogInFragment.DEFAULT_ARG;
        Objects.requireNonNull(loginFragment);
        // If the user is null or the fragment is detached, the call ends without starting anything
        // and without showing an error.
        if (user != null && loginFragment.getActivity() != null) {
            FragmentActivity activity = loginFragment.getActivity();
            int flags = NotificationBaseActivity.NO_FLAGS;
            loginFragment.startActivity(MainActivity.createLoginIntent(activity, true));
        }
    }

    @Override
    public void invoke(Object value) {
        switch (this.type) {
            case 0:
                Fragment fragment = this.fragment;
                // The value is cast without a check, so type 0 callers must pass an Integer and
                // all others a Boolean; any other value throws ClassCastException.
                Integer string = (Integer) value;
                int defaultArg = LogInFragment.DEFAULT_ARG;
                ((BaseFragment) fragment).showToast(string, Toast.LENGTH_SHORT);
                break;
            default:
                fragment = this.fragment;
                Boolean showDialog = (Boolean) value;
                defaultArg = LogInFragment.DEFAULT_ARG;
                ((LogInFragment) fragment).showForgotDialog(showDialog);
                break;
        }
    }
}
