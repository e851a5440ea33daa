/*
 * Handles a failed socket connection for a SocketService: it clears the connecting flag, fails and
 * drops every subscriber, inspects each error argument, signs out when authorization was refused,
 * and finally disposes the service's disposables.
 */
package com.lanlenex.oscar.network;

import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;

public final class ConnectErrorListener
        implements Emitter.Listener {
    public final SocketService service;

    public ConnectErrorListener(SocketService socketService) {
        this.service = socketService;
    }

    @Override
    public final void call(Object... args) {
        SocketService currentService = this.service;
        currentService.setConnecting(false);
        // A copy is iterated so onError callbacks that change subscriptions do not disturb the
        // loop.
        Iterator<Subscriber> subscriptionIterator = new ArrayList(
                currentService.subscriptions).iterator();
        for (; subscriptionIterator.hasNext(); ) {
            Subscriber listener = subscriptionIterator.next();
            listener.onError(new SocketIOException("EVENT CONNECT ERROR"));
        }
        currentService.subscriptions.clear();
        Object[] errorArgs = args;
        int length = errorArgs.length;
        // Exceptions are only logged; any other argument must be a JSONObject with a message, and
        // a failed cast or lookup is logged and skipped.
        for (int ii = 0; ii < length; ++ii) {
            Object object = errorArgs[ii];
            if ((object instanceof Exception)) {
                ((Exception) object).printStackTrace();
            } else {
                String str;
                try {
                    str = ((JSONObject) object).getString("message");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    continue;
                }

                boolean foo = "AuthorizationFailed".equals(str);
                // An AuthorizationFailed message both disconnects the service and clears the
                // stored token through setAuthToken(null).
                if (foo) {
                    currentService.disconnect();
                    currentService.accountManager.setAuthToken(null);
                }
            }
        }
        currentService.disposables.dispose();
    }
}
