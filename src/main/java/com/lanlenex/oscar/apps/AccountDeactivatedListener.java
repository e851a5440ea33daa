/*
 * Answer to the deactivated screen's reactivate button (ClickDispatcher 6 -> LoginViewModel
 * reactivateAccount): a sign-in that succeeds means the account is active again, so the flag is
 * set and the main screen starts anew; any failure (403 while it stays deactivated, or no stored
 * account) keeps the screen and says so.
 */
package com.lanlenex.oscar.apps;

import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

public class AccountDeactivatedListener implements StateListener {
    public final AccountDeactivatedFragment fragment;

    public AccountDeactivatedListener(AccountDeactivatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged() {
        fragment.userSettings.setAccountActivated(true);
        if (fragment.getActivity() != null) {
            fragment.startActivity(MainActivity.createLoginIntent(fragment.getActivity(), true));
        }
    }

    @Override
    public void onProgress(int status) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.account_deactivated_title, Toast.LENGTH_SHORT).show();
        }
    }
}
