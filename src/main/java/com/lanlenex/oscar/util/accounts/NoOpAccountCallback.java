/*
 * Stateless AccountManager callback that does nothing with the finished future, so the one shared
 * INSTANCE can serve every call.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

public final class NoOpAccountCallback implements AccountManagerCallback {
    public static final NoOpAccountCallback INSTANCE = new NoOpAccountCallback();

    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
    }
}
