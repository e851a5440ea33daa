/*
 * SIP leg events; the description follows "sip:" in the socket event name.
 */
package com.obrenor.clientcore.model.enums;

public enum ESipState {
    RINGING("ringing"),
    ANSWERED("answered"),
    HANGUP("hangup"),
    STATUS("status");

    private final String description;

    ESipState(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
