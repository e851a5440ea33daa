/*
 * Wraps a StateListener for a login started from a stored account and passes both events on to the
 * wrapped listener, which may be null.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.Account;

import com.lanlenex.oscar.util.listenerInterface.StateListener;

public class AccountSyncListener implements StateListener {
    public final AccountManagerHelper owner;
    public final StateListener delegate;
    public final Account account;

    public AccountSyncListener(AccountManagerHelper accountManagerHelper, StateListener stateListener, Account account) {
        this.owner = accountManagerHelper;
        this.delegate = stateListener;
        this.account = account;
    }

    @Override
    public void onStateChanged() {
        // The account is marked current first, before the wrapped listener is told of the change.
        this.owner.saveCurrentAccountName(this.account.name);
        StateListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onStateChanged();
        }
    }

    @Override
    public void onProgress(int i) {
        StateListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onProgress(i);
        }
    }
}
