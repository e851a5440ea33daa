/*
 * Call (rtc) events; the id is the socket event name.
 */
package com.obrenor.clientcore.model.enums;

public enum ERTCState {
    ANSWER("rtc:answer"),
    HANGUP("rtc:hangup"),
    TRANSFER("rtc:transfer"),
    TERMINATE("rtc:terminate");

    private final String id;

    ERTCState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
