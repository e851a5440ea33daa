/*
 * A member of a conversation or call as the client hands it out: the member id, the user, the
 * state and the channel (null when the service sent none). The state follows the member events
 * of its conversation.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.member.Member;

public class NexmoMember {
    private final String memberId;
    private final NexmoUser user;
    private final NexmoChannel channel;
    private NexmoMemberState state;

    public NexmoMember(Member member) {
        this.memberId = member.getMemberId();
        this.user = member.getUser() != null ? new NexmoUser(member.getUser()) : null;
        this.channel = member.getChannel() != null ? new NexmoChannel(member.getChannel()) : null;
        try {
            this.state = member.getState() != null ? NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(member.getState())) : NexmoMemberState.UNKNOWN;
        } catch (IllegalArgumentException e) {
            this.state = NexmoMemberState.UNKNOWN;
        }
    }

    public String getMemberId() {
        return memberId;
    }

    public NexmoUser getUser() {
        return user;
    }

    public NexmoChannel getChannel() {
        return channel;
    }

    public NexmoMemberState getState() {
        return state;
    }

    void setState(NexmoMemberState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "NexmoMember{memberId='" + memberId + "', user=" + user + ", state=" + state + '}';
    }
}
