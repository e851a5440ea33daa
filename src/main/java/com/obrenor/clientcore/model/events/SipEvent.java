/*
 * A phone (SIP) leg event of a member: ringing, answered, hung up or a status change.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.user.User;

public class SipEvent extends Event {
    private final ESipState state;
    private final String memberId;

    public SipEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, ESipState state, String memberId) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.state = state;
        this.memberId = memberId;
    }

    public ESipState getState() {
        return state;
    }

    public String getMemberId() {
        return memberId;
    }
}
