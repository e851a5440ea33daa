/*
 * Stand-in of the OpenTok SDK's MuteForcedInfo (the real SDK has native code): whether a
 * moderator's force-mute is active.
 */
package com.opentok.android;

public class MuteForcedInfo {
    private final boolean active;

    public MuteForcedInfo(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }
}
