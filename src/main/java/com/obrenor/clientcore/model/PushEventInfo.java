/*
 * What a push of the conversation service carries besides the event: the event itself (for the
 * duplicate check) and the push's type.
 */
package com.obrenor.clientcore.model;

import com.obrenor.clientcore.model.events.Event;

public class PushEventInfo {
    private final String eventType;
    private final Event event;

    public PushEventInfo(String eventType, Event event) {
        this.eventType = eventType;
        this.event = event;
    }

    public String getEventType() {
        return eventType;
    }

    public Event getEvent() {
        return event;
    }
}
