/*
 * Broadcast receiver that looks up a call store and a call notifier from the application's
 * component, reads a CallResponse from the intent's "callResponse" extra and keeps all three in
 * fields. dismissNotification uses the stored response's call ID to cancel that call's
 * notification and to remove its token from the store. It does nothing while no response is
 * stored.
 */
package com.lanlenex.oscar.apps.calls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.call.VirtualCallState;

/**
 * Broadcast receiver that reads the call response of a call notification and
 * can dismiss that notification.
 */
public class CallNotificationReceiver extends BroadcastReceiver {

    // Call notifier instance to cancel notifications
    public CallNotifier callNotifier;

    // Object to hold the call response data
    public CallResponse callResponse;

    // Call state store whose token of the call is removed on dismissal
    public VirtualCallState callStore;

    /**
     * Dismisses the call notification if a call response is present.
     *
     * @param context The context in which the receiver is running.
     */
    public void dismissNotification(Context context) {
        // Relies on callNotifier and callStore already being set, which onReceive does first.
        if (callResponse != null) {
            // Cancel the call notification
            callNotifier.cancelCallNotification(context, callResponse.getCall().getCallId());

            // Remove the token of the call
            callStore.removeToken(callResponse.getCall().getCallId());
        }
    }

    /**
     * Receives broadcast intents and processes the call response accordingly.
     *
     * @param context The context in which the receiver is running.
     * @param intent  The intent being received, containing call response data.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Get app component from application context
        AppComponent appComponent = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;

        // Get the required dependencies for notification handling
        callStore = appComponent.virtualCallStateProvider.get();
        // Both dependency fields, and the response below, are replaced on every broadcast, so
        // nothing carries over from an earlier one.
        callNotifier = appComponent.callControllerProvider.get();

        // Extract call response from the intent
        callResponse = intent.getParcelableExtra("callResponse");

        // Dismiss the notification if no call response is found
        if (callResponse == null) {
            dismissNotification(context);
        }
    }
}
