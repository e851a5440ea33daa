/*
 * Holds the URL prefixes that the launcher keeps inside the app: a link whose lower-cased text
 * starts with one of them is handled in-app, any other link goes to an external app. An instance
 * is the listener of a push-token registration with the call client: success needs nothing more,
 * and a failure is only reported to Crashlytics, as at login.
 */
package com.cardinalcommerce.a;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

public final class v0 implements NexmoRequestListener<Void> {

    public static final String[] IN_APP_URL_PREFIXES = {"oscar://"};

    public final VirtualCallManager manager;

    public v0(VirtualCallManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onError(NexmoApiError error) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(error.getMessage()));
    }
}
