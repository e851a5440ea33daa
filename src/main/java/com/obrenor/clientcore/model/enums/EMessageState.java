/*
 * States of a message event; the description follows the type in the socket event name ("" for a new one, ":seen", ...). DELETED is the event:delete family.
 */
package com.obrenor.clientcore.model.enums;

public enum EMessageState {
    NEW(""),
    SUBMITTED(":submitted"),
    DELIVERED(":delivered"),
    SEEN(":seen"),
    REJECTED(":rejected"),
    UNDELIVERABLE(":undeliverable"),
    DELETED(":delete");

    private final String description;

    EMessageState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
