/*
 * Completes AccountManagerHelper.replaceAccount. Once the old account's removal completes, it adds
 * the account again with the stored name, password, user id and users value.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

public final class RemoveAccountCallback implements AccountManagerCallback {
    public final AccountManagerHelper owner;
    public final String accountName;
    public final String password;
    public final String userId;
    public final String users;

    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
        // The future is never read, so the account is re-created whatever the removal returned.
        this.owner.createAccount(this.accountName, this.password, this.userId, this.users);
    }

    public RemoveAccountCallback(AccountManagerHelper accountManagerHelper, String accountName, String password, String userId, String users) {
        this.owner = accountManagerHelper;
        this.accountName = accountName;
        this.password = password;
        this.userId = userId;
        this.users = users;
    }
}
