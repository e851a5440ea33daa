/*
 * Accepts an incoming call from a notification action. onReceive lets the base receiver run first,
 * fetches the call store, notifier and API repository from AppComponent, then sends acceptCall for
 * callResponse's call id with two handlers bound to this receiver and the context.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;

import java.net.SocketTimeoutException;

public class AcceptCallReceiver extends CallNotificationReceiver {
    public static final int NO_FLAGS = 0;
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        OscarApplication application = (OscarApplication) context.getApplicationContext();
        AppComponent component = (AppComponent) application.appComponent;
        callStore = component.virtualCallStateProvider.get();
        callNotifier = component.callControllerProvider.get();
        ApiRepository apiRepository = component.apiRepositoryProvider.get();

        // No request is sent when callResponse is still null after the base class has run.
        if (callResponse == null) return;

        apiRepository.acceptCall(callResponse.getCall().getCallId())
                .subscribe(
                        new androidx.room.b(this, context, 21),
                        new androidx.room.h(this, context, 18));
    }

    /**
     * A SocketTimeoutException gets the server-timeout message and anything else the generic one;
     * the notification is dismissed in both cases.
     */
    public final void onCallError(Context context, Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(context, R.string.server_timeout_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }

        dismissNotification(context);
    }
}
