/*
 * A member's media switched on or off ("member:media"): whether audio now flows.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

public class MediaEvent extends Event {
    private final boolean audioEnabled;

    public MediaEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, boolean audioEnabled) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.audioEnabled = audioEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
