/*
 * The media engine's connection states of an rtc leg, by the engine's status code; getState
 * gives null for a code it doesn't know.
 */
package com.obrenor.clientcore.model.enums;

public enum EMediaConnectionState {
    CONNECTING(0), CONNECTED(1), DISCONNECTED(2), FAILED(3), CLOSED(4);

    private final int value;

    EMediaConnectionState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EMediaConnectionState getState(int value) {
        for (EMediaConnectionState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
