/*
 * A member started or stopped typing; getTypeDescription gives the socket event name of a state.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.user.User;

public class TypingEvent extends Event {
    private final ETypingState state;

    public TypingEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, ETypingState state) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.state = state;
    }

    public ETypingState getState() {
        return state;
    }

    public static String getTypeDescription(ETypingState state) {
        return state == ETypingState.ON ? "text:typing:on" : "text:typing:off";
    }
}
