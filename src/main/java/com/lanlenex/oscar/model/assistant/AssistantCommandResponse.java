/*
 * A command the assistant server answered with: the event to handle and its parameters.
 */
package com.lanlenex.oscar.model.assistant;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AssistantCommandResponse {
    @SerializedName("event")
    private String event;
    @SerializedName("parameters")
    private JsonObject parameters;

    public String getEvent() {
        return event;
    }
}
