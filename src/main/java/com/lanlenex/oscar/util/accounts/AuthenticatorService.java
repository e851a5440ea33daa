/*
 * Bound service that hands the account framework the binder of a new AccountAuthenticator on every
 * bind.
 */
package com.lanlenex.oscar.util.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
