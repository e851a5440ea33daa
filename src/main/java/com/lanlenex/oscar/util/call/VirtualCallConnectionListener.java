/*
 * Reacts to Nexmo connection changes and to virtual-token responses for a VirtualCallManager,
 * which together form its login loop. An expired token triggers requestVirtualToken, and the
 * response to that request arrives in accept. accept stores the token and calls loginToNexmo, and
 * a later LOGIN reason registers the manager's push token for push notifications. Only the reason
 * is inspected; the status is ignored.
 */
package com.lanlenex.oscar.util.call;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoClient;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoConnectionListener;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.VirtualTokenResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class VirtualCallConnectionListener implements NexmoConnectionListener, Consumer<Response> {

    public final VirtualCallManager manager;

    public VirtualCallConnectionListener(VirtualCallManager manager) {
        this.manager = manager;
    }


    @Override
    public void onConnectionStatusChange(NexmoConnectionListener.ConnectionStatus status,
                                         NexmoConnectionListener.ConnectionStatusReason reason) {
        switch (reason) {
            case TOKEN_EXPIRED:
                manager.requestVirtualToken();
                break;
            case LOGIN: {
                // Once logged in, register the known push token with Nexmo
                String pushToken = manager.pushToken;
                // Nothing is registered if no push token is known yet or if the client was never
                // built, which is the case when virtual calls are disabled in the project config.
                if (pushToken != null) {
                    NexmoClient nexmoClient = manager.nexmoClient;
                    if (nexmoClient != null) {
                        nexmoClient.enablePushNotifications(pushToken, new NexmoRequestListener<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                            }

                            @Override
                            public void onError(NexmoApiError error) {
                                // A failed registration is only reported to Crashlytics; the login
                                // itself stays in place.
                                FirebaseCrashlytics.getInstance().recordException(new Exception(error.getMessage()));
                            }
                        });
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void accept(Response response) {
        // Store the new virtual call token and log in to Nexmo with it
        String token = ((VirtualTokenResponse) response.getData()).getToken();
        manager.session.usersPrefs.edit().putString("virtualCallJWT", token).apply();

        manager.loginToNexmo();
    }

}
