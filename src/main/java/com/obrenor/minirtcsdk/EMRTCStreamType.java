/*
 * The media engine's stream directions; the value goes to the engine (0 = none).
 */
package com.obrenor.minirtcsdk;

public enum EMRTCStreamType {
    STREAM_TYPE_NONE(0),
    STREAM_TYPE_SEND(1),
    STREAM_TYPE_RECEIVE(2),
    STREAM_TYPE_SEND_RECEIVE(3);

    private final int value;

    EMRTCStreamType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
