/*
 * Receives each frame the socket delivers, as the JSON array of event name and payload.
 */
package com.obrenor.clientcore.network.socket.event_listener;

import org.json.JSONArray;

public interface IEventsListener {
    void onEvent(JSONArray data);
}
