/*
 * Forwards each new Firebase registration token to the account store, which it takes from the
 * application's AppComponent in onCreate.
 */
package com.lanlenex.oscar.network;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;

/**
 * Passes new Firebase tokens to the account store
 */
public class FirebaseIDService extends FirebaseMessagingService {

  public AccountManagerHelper accountStore;

  @Override
  public void onCreate() {
    // Set before super.onCreate so the store exists by the time onNewToken runs.
    final AppComponent component = (AppComponent) ((OscarApplication) getApplication()).appComponent;
    accountStore = component.accountManagerHelperProvider.get();
    super.onCreate();
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    accountStore.sendToken(token);
  }
}
