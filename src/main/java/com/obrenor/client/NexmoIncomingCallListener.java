/*
 * Told of each call that comes in to the logged-in user.
 */
package com.obrenor.client;

public interface NexmoIncomingCallListener {
    void onIncomingCall(NexmoCall call);
}
