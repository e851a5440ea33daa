/*
 * Earmuff on or off; the id is the event type sent to the conversation service.
 */
package com.obrenor.clientcore.model.enums;

public enum EEarmuffState {
    ON("audio:earmuff:on"),
    OFF("audio:earmuff:off");

    private final String id;

    EEarmuffState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
