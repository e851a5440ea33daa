/*
 * A member's state change in a conversation (joined, invited, left): which member, of which
 * user, through which channel, whether the member has audio (a call leg), and the client
 * reference of the request (knocking or add-with-media) that made it, if any.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;

public class MemberEvent extends Event {
    private final String memberId;
    private final EMemberState state;
    private final User user;
    private final Member.Channel channel;
    private final boolean audioEnabled;
    private final String clientRef;

    public MemberEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo,
                       String memberId, EMemberState state, User user, Member.Channel channel, boolean audioEnabled, String clientRef) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.memberId = memberId;
        this.state = state;
        this.user = user;
        this.channel = channel;
        this.audioEnabled = audioEnabled;
        this.clientRef = clientRef;
    }

    public String getMemberId() {
        return memberId;
    }

    public EMemberState getState() {
        return state;
    }

    public User getUser() {
        return user;
    }

    public Member.Channel getChannel() {
        return channel;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public String getClientRef() {
        return clientRef;
    }
}
