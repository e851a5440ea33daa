/*
 * Receives what a push of the conversation service holds: an incoming call, a new event of a
 * conversation (text, image, message, custom, member), or an error of the lookups it needed.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;

public interface NexmoPushEventListener {
    void onIncomingCall(NexmoCall call);

    void onNewEvent(NexmoEvent event);

    void onError(NexmoApiError apiError);
}
