/*
 * A member's state change in a conversation as the client hands it out: which member, of which
 * user, and the new state.
 */
package com.obrenor.client;

import com.obrenor.clientcore.model.events.MemberEvent;

public class NexmoMemberEvent extends NexmoEvent {
    private final String memberId;
    private final NexmoUser user;
    private final NexmoMemberState state;

    public NexmoMemberEvent(MemberEvent memberEvent, String fromMemberId, String memberId, NexmoConversation conversation) {
        super(NexmoEventType.MEMBER, memberEvent.getSequenceId() != null ? memberEvent.getSequenceId() : 0, memberEvent.getTimestamp(), fromMemberId,
                memberEvent.getEventEmbeddedInfo() != null ? new NexmoEventEmbeddedInfo(memberEvent.getEventEmbeddedInfo()) : null, conversation);
        this.memberId = memberId;
        this.user = memberEvent.getUser() != null ? new NexmoUser(memberEvent.getUser()) : null;
        this.state = NexmoMemberState.fromCoreMemberState(memberEvent.getState());
    }

    public String getMemberId() {
        return memberId;
    }

    public NexmoUser getUser() {
        return user;
    }

    public NexmoMemberState getState() {
        return state;
    }

    @Override
    public String toString() {
        return "NexmoMemberEvent{" + super.toString() + ", memberId='" + memberId + "', state=" + state + '}';
    }
}
