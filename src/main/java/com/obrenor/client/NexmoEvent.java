/*
 * Base of the conversation events the client hands out: the kind, the event id in its
 * conversation, when, the sending member, what the service embedded (the sending user) and the
 * conversation. Receipts (delivered/seen) are sent with markEventState and recorded per state
 * with updateEventState. Parcels carry the fields in that order, with the conversation's id in
 * place of the conversation (a parcelled event has no conversation object).
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.member.MemberForMessageStateBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NexmoEvent implements Parcelable {
    private final NexmoEventType type;
    private final int id;
    private final String timestamp;
    private final String fromMemberId;
    private final NexmoEventEmbeddedInfo embeddedInfo;
    private final transient NexmoConversation conversation;
    private final String conversationId;

    protected NexmoEvent(NexmoEventType type, int id, String timestamp, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoConversation conversation) {
        this.type = type;
        this.id = id;
        this.timestamp = timestamp;
        this.fromMemberId = fromMemberId;
        this.embeddedInfo = embeddedInfo;
        this.conversation = conversation;
        this.conversationId = conversation != null ? conversation.getConversationId() : null;
    }

    protected NexmoEvent(Parcel in) {
        this.type = NexmoEventType.values()[in.readInt()];
        this.id = in.readInt();
        this.timestamp = in.readString();
        this.fromMemberId = in.readString();
        this.embeddedInfo = in.readParcelable(NexmoEventEmbeddedInfo.class.getClassLoader());
        this.conversationId = in.readString();
        this.conversation = null;
    }

    public NexmoEventType getEventType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getFromMemberId() {
        return fromMemberId;
    }

    public NexmoEventEmbeddedInfo getEmbeddedInfo() {
        return embeddedInfo;
    }

    public NexmoConversation getConversation() {
        return conversation;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sends the user's receipt (delivered or seen) for this event as its own member; the state is
     * recorded for the user once the service accepts it.
     */
    protected void markEventState(final NexmoRequestListener listener, final ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState, EMessageType messageType, final EMessageState state) {
        NexmoMember myMember = conversation != null ? conversation.getMyMember() : null;
        if (myMember == null) {
            listener.onError(NexmoApiError.fromCoreError(CoreConversationApiError.generalError("markEventState", "not a member of the conversation")));
            return;
        }
        ICoreAPIActionListener<Void> coreListener = new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                NexmoUser user = myMember.getUser();
                if (user != null) {
                    updateEventState(eventState, state, new MemberForMessageStateBundle(user.getId(), user.getDisplayName()));
                }
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                listener.onError(NexmoApiError.fromCoreError(apiError));
            }
        };
        if (state == EMessageState.SEEN) {
            NexmoClient.get().getCoreConversationClient().markAsSeen(conversationId, myMember.getMemberId(), id, messageType, coreListener);
        } else {
            NexmoClient.get().getCoreConversationClient().markAsDelivered(conversationId, myMember.getMemberId(), id, messageType, coreListener);
        }
    }

    /** Adds the member to those recorded for the state. */
    protected void updateEventState(ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState, EMessageState state, MemberForMessageStateBundle member) {
        eventState.computeIfAbsent(state, key -> new ArrayList<>()).add(member);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoEvent that = (NexmoEvent) o;
        return id == that.id && type == that.type && Objects.equals(timestamp, that.timestamp)
                && Objects.equals(fromMemberId, that.fromMemberId) && Objects.equals(conversationId, that.conversationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, timestamp, fromMemberId, conversationId);
    }

    @Override
    public String toString() {
        return "type=" + type + ", id=" + id + ", timestamp='" + timestamp + "', fromMemberId='" + fromMemberId + "', conversationId='" + conversationId + '\'';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeInt(id);
        dest.writeString(timestamp);
        dest.writeString(fromMemberId);
        dest.writeParcelable(embeddedInfo, flags);
        dest.writeString(conversationId);
    }
}
