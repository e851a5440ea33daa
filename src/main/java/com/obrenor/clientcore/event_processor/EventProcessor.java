/*
 * Turns the frames of one socket event name into events for one listener: the socket manager
 * finds the processor by getEventName(), notifyIncomingEvent parses the frame (a JSON array of
 * name and payload) with the subclass's parseIncomingEvent and hands a non-null result to the
 * listener.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;

import org.json.JSONArray;

public abstract class EventProcessor<T> {
    private final String eventName;
    private final ICoreEventListener<T> coreEventListener;

    public EventProcessor(String eventName, ICoreEventListener<T> coreEventListener) {
        this.eventName = eventName;
        this.coreEventListener = coreEventListener;
    }

    public String getEventName() {
        return eventName;
    }

    public abstract T parseIncomingEvent(JSONArray multiPartyEventJsonArray);

    public void notifyIncomingEvent(JSONArray multiPartyEventJsonArray) {
        T event = parseIncomingEvent(multiPartyEventJsonArray);
        if (event != null && coreEventListener != null) {
            coreEventListener.onEvent(event);
        }
    }
}
