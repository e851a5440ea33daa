/*
 * Hands the client's incoming calls and received conversations to the app's listeners on the
 * main thread, in the order they came.
 */
package com.obrenor.client;

import android.os.Handler;
import android.os.Looper;

class NexmoClientEventDispatcher {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static void dispatchIncomingCall(NexmoCall call, NexmoIncomingCallListener listener) {
        mainHandler.post(() -> listener.onIncomingCall(call));
    }

    static void dispatchReceiveConversationListener(NexmoConversation conversation, NexmoReceiveConversationListener listener) {
        mainHandler.post(() -> listener.onConversationReceived(conversation));
    }
}
