/*
 * Receipts a member sends for a message; the value follows the type in the event name.
 */
package com.obrenor.clientcore.model.enums;

public enum EMessageMarkers {
    DELIVERED(":delivered"),
    SEEN(":seen");

    private final String value;

    EMessageMarkers(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
