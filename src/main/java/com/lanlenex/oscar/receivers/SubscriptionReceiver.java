/*
 * Defers its work until the current user is available. It fetches the current-user LiveData from
 * the app component and hands it to OneTimeObserver, with a callback built from this receiver, the
 * context and the intent. onReceive returns without waiting.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.braintreepayments.api.f0;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;

public class SubscriptionReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
    public String lastStatus = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        final LiveData user = component.userRepository2Provider.get().getCurrentUser();
        new OneTimeObserver<>(user, new f0(this, context, intent, 14));
    }
}
