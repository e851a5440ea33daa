/*
 * Mute on or off; the id is the event type sent to the conversation service.
 */
package com.obrenor.clientcore.model.enums;

public enum ESuspendState {
    ON("audio:mute:on"),
    OFF("audio:mute:off");

    private final String id;

    ESuspendState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
