/*
 * Base of the conversation service's events: the conversation, the event's sequence id in it,
 * the member that sent it, when, and the sending user the service embeds with it (may be null).
 * The same fields come from a socket frame, a push or a page of events.
 */
package com.obrenor.clientcore.model.events;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.user.User;

import java.io.Serializable;

public class Event implements Serializable {
    @SerializedName("cid")
    private final String conversationId;

    @SerializedName("id")
    private final Integer sequenceId;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("timestamp")
    private final String timestamp;

    @SerializedName("from_user")
    private final User eventEmbeddedInfo;

    public Event(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User eventEmbeddedInfo) {
        this.conversationId = conversationId;
        this.sequenceId = sequenceId;
        this.fromMemberId = fromMemberId;
        this.timestamp = timestamp;
        this.eventEmbeddedInfo = eventEmbeddedInfo;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Integer getSequenceId() {
        return sequenceId;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public User getEventEmbeddedInfo() {
        return eventEmbeddedInfo;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{cid='" + conversationId + "', id=" + sequenceId + ", from='" + fromMemberId + "', timestamp='" + timestamp + "'}";
    }
}
