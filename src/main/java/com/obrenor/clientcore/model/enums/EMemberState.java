/*
 * A member's state; the description is the socket event that reports it (member:joined, ...).
 */
package com.obrenor.clientcore.model.enums;

public enum EMemberState {
    JOINED("member:joined"),
    INVITED("member:invited"),
    LEFT("member:left"),
    UNKNOWN("member:unknown");

    private final String description;

    EMemberState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
