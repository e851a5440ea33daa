/*
 * A DTMF tone a member sent in a call: the digit and how long it lasted (ms).
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

public class DTMFEvent extends Event {
    private final String digit;
    private final int duration;

    public DTMFEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, String digit, int duration) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.digit = digit;
        this.duration = duration;
    }

    public String getDigit() {
        return digit;
    }

    public int getDuration() {
        return duration;
    }
}
