/*
 * A push of the conversation service as the app gets it back from processNexmoPush: its type
 * (the event name) and its payload as JSON.
 */
package com.obrenor.clientcore.model;

import org.json.JSONObject;

public class NexmoPushPayload {
    private final String eventType;
    private final JSONObject payload;

    public NexmoPushPayload(String eventType, JSONObject payload) {
        this.eventType = eventType;
        this.payload = payload;
    }

    public String getEventType() {
        return eventType;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
