/*
 * Network connectivity states, each holding an int code equal to its declaration position.
 */
package com.obrenor.minirtcsdk.devicelayer;

public enum ENetworkState {
    NONE(0),
    CONNECTED(1),
    DISCONNECTED(2);

    private final int value;

    ENetworkState(final int newValue) {
        value = newValue;
    }

    public final int getValue() { return value; };

    /**
     * Looks a code up by position, so 2 gives DISCONNECTED, while -1 or 3 falls back to NONE.
     */
    public ENetworkState getState(int value) {
        return value >= NONE.getValue() && value < ENetworkState.values().length ? ENetworkState.values()[value] : ENetworkState.NONE;
    }
}
