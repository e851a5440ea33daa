/*
 * Rejects an incoming call from a notification action, mirroring AcceptCallReceiver: the base
 * receiver runs first, dependencies come from AppComponent, and rejectCall is sent for
 * callResponse's call id with two handlers bound to this receiver and the context.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;

public class DeclineCallReceiver extends CallNotificationReceiver {
    public static final int NO_FLAGS = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        OscarApplication application = (OscarApplication) context.getApplicationContext();
        AppComponent component = (AppComponent) application.appComponent;
        callStore = component.virtualCallStateProvider.get();
        callNotifier = component.callControllerProvider.get();
        ApiRepository apiRepository = component.apiRepositoryProvider.get();

        // Nothing is sent if callResponse is still null.
        if (callResponse == null) return;

        apiRepository.rejectCall(callResponse.getCall().getCallId())
                .subscribe(
                        new androidx.room.h(this, context, 20),
                        new androidx.room.b(this, context, 24)
                );
    }
}
