/*
 * Client-side event for a message posted to a conversation. It pairs the base event data with a
 * NexmoMessage and a per-state record of which members received or saw it. Deleting goes through
 * the core conversation client and reports back to the caller's listener, with core errors turned
 * into NexmoApiError. Marking and recording delivered or seen status are handed to NexmoEvent
 * helpers, which all work on the one eventState map. Only the base fields and the message are
 * written to a Parcel.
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
import com.obrenor.utils.logger.Log;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Represents a message event
 */
public class NexmoMessageEvent extends NexmoEvent {
    private static final String TAG = NexmoMessageEvent.class.getName();
    private final NexmoMessage message;
    /**
     * Lists of member/message bundles keyed by message state, shared by the mark and update
     * helpers; the shown code never reassigns it after construction.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    /**
     * Deletes this message event from its conversation.
     */
    public void delete(final NexmoRequestListener<Void> listener) {
        // Asks the core client to delete this event by its id, conversation id and sending member
        // id. The outcome arrives later through the callback and is forwarded to listener, so
        // listener must be non-null.
        Log.d(TAG, TAG + ":delete()");

        NexmoClient.get().getCoreConversationClient().deleteEvent(getId(), getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");
                listener.onSuccess(result);
            }

            @Override
            public void onError(CoreConversationApiError coreApiError) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + coreApiError.toString());
                // Core errors are converted with NexmoApiError.fromCoreError so the caller only
                // sees client error types.
                listener.onError(NexmoApiError.fromCoreError(coreApiError));
            }
        });
    }

    /** @hide */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the base fields and the message are compared; eventState is left out, so events
        // that differ only in delivery or seen records are equal, which matches hashCode.
        if (!super.equals(o)) return false;

        NexmoMessageEvent that = (NexmoMessageEvent) o;

        return Objects.equals(message, that.message);
    }

    /**
     * Returns the live map itself, so callers see later updates made through the update methods.
     */
    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }

    /**
     * The NexmoMessage for the event
     *
     * @return NexmoMessage
     */
    public NexmoMessage getMessage() {
        return message;
    }

    /** @hide */
    @Override
    public int hashCode() {
        return super.hashCode() * 31 + message.hashCode();
    }

    /**
     * Marks this message as delivered.
     */
    public void markAsDelivered(NexmoRequestListener listener) {
        // Both mark methods pass the same eventState map and the MESSAGE type to the base helper
        // and differ only in the state requested.
        super.markEventState(listener, eventState, EMessageType.MESSAGE, EMessageState.DELIVERED);
    }

    /**
     * Marks this message as seen.
     */
    public void markAsSeen(NexmoRequestListener listener) {
        super.markEventState(listener, eventState, EMessageType.MESSAGE, EMessageState.SEEN);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG).append("{");
        sb.append(super.toString()).append('\'');
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public void updateAsDelivered(String userName, String messageId) {
        // Records that userName reached messageId by adding a bundle under DELIVERED through the
        // base helper; updateAsSeen does the same under SEEN.
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(userName, messageId);
        super.updateEventState(eventState, EMessageState.DELIVERED, memberForMessageStateBundle);
    }

    public void updateAsSeen(String userName, String messageId) {
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(userName, messageId);
        super.updateEventState(eventState, EMessageState.SEEN, memberForMessageStateBundle);
    }

    /** @hide */
    public NexmoMessageEvent(
            int sequenceNumber,
            String timestamp,
            String convId,
            NexmoEventEmbeddedInfo embeddedInfo,
            NexmoMessage message,
            NexmoConversation conversation,
            ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState
    ) {
        super(NexmoEventType.MESSAGE, sequenceNumber, timestamp, convId, embeddedInfo, conversation);
        this.message = message;
        // A null map is replaced with an empty one, so the mark and update helpers always get a
        // map from events built here.
        if (null == eventState) {
            this.eventState = new ConcurrentHashMap<>();
        } else {
            this.eventState = eventState;
        }

    }

    /** @hide */
    @Override
    public int describeContents() {
        return 0;
    }

    /** @hide */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the base fields, only the message is written; eventState is not part of the
        // parcel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.message, flags);
    }

    /** @hide */
    private NexmoMessageEvent(Parcel in) {
        super(in);
        this.message = in.readParcelable(NexmoMessage.class.getClassLoader());
        this.eventState = new ConcurrentHashMap<>();
        // Logs the rebuilt event at debug level, including its message.
        Log.d(TAG, "parcel ctr: " + this.toString());
    }

    public static final Parcelable.Creator<NexmoMessageEvent> CREATOR = new Parcelable.Creator<NexmoMessageEvent>() {
        @Override
        public NexmoMessageEvent createFromParcel(Parcel source) {
            return new NexmoMessageEvent(source);
        }

        @Override
        public NexmoMessageEvent[] newArray(int size) {
            return new NexmoMessageEvent[size];
        }
    };
}
