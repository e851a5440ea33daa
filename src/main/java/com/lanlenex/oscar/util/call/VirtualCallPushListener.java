/*
 * Forwards incoming calls delivered through Nexmo push to VirtualCallManager.showIncomingCall, so
 * they get the same call screen or notification as calls from the client's own listener. Push
 * errors are reported to Crashlytics.
 */
package com.lanlenex.oscar.util.call;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.NexmoEvent;
import com.obrenor.client.NexmoPushEventListener;
import com.obrenor.client.request_listener.NexmoApiError;

public class VirtualCallPushListener implements NexmoPushEventListener {

    public final VirtualCallManager manager;

    public VirtualCallPushListener(VirtualCallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNewEvent(NexmoEvent event) {
    }

    @Override
    public void onIncomingCall(NexmoCall incomingCall) {
        this.manager.showIncomingCall(incomingCall);
    }

    @Override
    public void onError(NexmoApiError error) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(error.getMessage()));
    }
}
