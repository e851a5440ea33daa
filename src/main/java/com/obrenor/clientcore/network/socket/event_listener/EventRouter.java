/*
 * Handles socket.io packet events by casting the first argument to c, taking its d field as a
 * JSONArray, and passing that array to the IEventsListener.
 */
package com.obrenor.clientcore.network.socket.event_listener;

import com.obrenor.utils.logger.Log;

import io.socket.emitter.Emitter;
import io.socket.parser.Packet;

import org.json.JSONArray;

public class EventRouter implements Emitter.Listener {

    private static final String TAG = EventRouter.class.getCanonicalName();
    private final IEventsListener eventsListener;

    public EventRouter(IEventsListener eventListener) {
        this.eventsListener = eventListener;
    }

    @Override
    public void call(Object... args) {
        Log.d(TAG, "EventRouter:call() invoked. eventsListener: " + eventsListener);
        // A call with no arguments, or packet data that is not a JSONArray, throws here, and the listener
        // is not called.
        JSONArray data = (JSONArray) ((Packet) args[0]).data;
        eventsListener.onEvent(data);
    }
}
