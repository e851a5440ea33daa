/*
 * A member of a conversation as the conversation service describes it: the member id, the
 * conversation, the user, the state and the channel (its two ends). A member can also be made
 * from the member event that announced it.
 */
package com.obrenor.clientcore.model.member;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.user.User;

import java.io.Serializable;
import java.util.Locale;

public class Member implements Serializable {
    @SerializedName("id")
    private final String memberId;

    @SerializedName("conversation_id")
    private final String conversationId;

    @SerializedName("user")
    private final User user;

    @SerializedName("state")
    private final String state;

    @SerializedName("channel")
    private final Channel channel;

    public Member(String memberId, String conversationId, User user, String state, Channel channel) {
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.user = user;
        this.state = state;
        this.channel = channel;
    }

    public Member(MemberEvent memberEvent) {
        this(memberEvent.getMemberId(), memberEvent.getConversationId(), memberEvent.getUser(),
                memberEvent.getState() != null ? memberEvent.getState().name() : null, memberEvent.getChannel());
    }

    public String getMemberId() {
        return memberId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public User getUser() {
        return user;
    }

    /** The state's name (JOINED, INVITED, LEFT), as EMemberState.valueOf reads it. */
    public String getState() {
        return state != null ? state.toUpperCase(Locale.ROOT) : null;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "Member{id='" + memberId + "', state='" + state + "', user=" + user + '}';
    }

    /** The channel a member is reached through: its type and its two ends. */
    public static class Channel implements Serializable {
        @SerializedName("type")
        private final String type;

        @SerializedName("from")
        private final Direction from;

        @SerializedName("to")
        private final Direction to;

        public Channel(String type, Direction from, Direction to) {
            this.type = type;
            this.from = from;
            this.to = to;
        }

        public String getType() {
            return type;
        }

        public Direction getFrom() {
            return from;
        }

        public Direction getTo() {
            return to;
        }
    }
}
