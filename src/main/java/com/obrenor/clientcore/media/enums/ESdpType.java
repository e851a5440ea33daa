/*
 * The kind of an SDP sent to the service; the value is its name there.
 */
package com.obrenor.clientcore.media.enums;

public enum ESdpType {
    OFFER("offer"),
    ANSWER("answer");

    private final String value;

    ESdpType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
