/*
 * Runs one of two UI actions on a SetupAccountFragment, chosen by mode when the runnable executes.
 */
package com.lanlenex.oscar.apps.auth;

import android.widget.Toast;

public final class AccountSetupRunnable implements Runnable {

    public final int mode;
    public final SetupAccountFragment fragment;

    public AccountSetupRunnable(SetupAccountFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override public final void run() {
        // Mode 0 locks both name fields; every other mode value, not just 1, shows the "Account
        // created." toast on the fragment's activity.
        switch (mode) {
            case 0:
                fragment.firstNameField.setEnabled(false);
                fragment.lastNameField.setEnabled(false);

                return;
            default:
                Toast.makeText(
                        fragment.getActivity(), "Account created.", Toast.LENGTH_SHORT).show();

                return;
        }
    }
}
