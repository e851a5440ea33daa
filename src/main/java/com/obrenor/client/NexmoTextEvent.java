/*
 * Represents a text message event in a conversation, carrying the message text and a map of
 * members grouped by message state. Delete requests go to the core conversation client, and mark
 * requests pass the shared state map to inherited helpers. Incoming receipts are recorded locally
 * through updateAsDelivered and updateAsSeen, which add a member bundle under the matching state
 * in that same map. Parcelling writes the inherited fields first and then the text, and the
 * private Parcel constructor reads them back in that order.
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

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoTextEvent extends NexmoEvent {
    private static final String TAG = NexmoTextEvent.class.getName();

    private Collection<NexmoDeliveredEvent> deliveredEvents;
    private Collection<NexmoSeenEvent> seenEvents;
    private final String text;
    private NexmoConversation conversation;
    /**
     * Keyed by message state, with each value listing the members recorded for that state; the
     * public constructor substitutes an empty map when it is given null.
     */
    private ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState;

    /**
     * Asks the core client to delete this event, identified by its id, conversation id and sender
     * member id. The listener is invoked without a null check, so it must be non-null, and core
     * errors are converted with NexmoApiError.fromCoreError before they reach it.
     */
    public void delete(final NexmoRequestListener listener) {
        Log.d(TAG, TAG + ":delete()");
        NexmoClient.get().getCoreConversationClient().deleteEvent(getId(), getConversationId(), getFromMemberId(), new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, TAG + ":delete:onSuccess()");
                listener.onSuccess(result);

            }

            @Override
            public void onError(CoreConversationApiError e) {
                Log.d(TAG, TAG + ":delete:onError() with error: " + e.toString());
                listener.onError(NexmoApiError.fromCoreError(e));
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain NexmoTextEvent,
        // even with the same fields; text is compared null-safely.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoTextEvent that = (NexmoTextEvent) o;
        return Objects.equals(text, that.text);
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes are seen by the mark and
     * update methods.
     */
    public Map<EMessageState, List<MemberForMessageStateBundle>> getEventState() {
        return eventState;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with an inherited hash of 7 and null text, the result is 31 * 7 + 0 = 217.
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public void markAsDelivered(NexmoRequestListener listener) {
        // Hands the shared state map to the inherited helper with type TEXT and state DELIVERED;
        // markAsSeen does the same with SEEN.
        markEventState(listener, eventState, EMessageType.TEXT,EMessageState.DELIVERED);
    }

    public void markAsSeen(NexmoRequestListener listener) {
        markEventState(listener,eventState, EMessageType.TEXT, EMessageState.SEEN);
    }

    @Override
    public String toString() {
        return TAG + "{" + super.toString() + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public void updateAsDelivered(String userId, String displayName) {
        // Wraps the user id and display name in a bundle and records it under DELIVERED in the
        // state map; updateAsSeen does the same under SEEN.
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(userId, displayName);
        updateEventState(eventState,EMessageState.DELIVERED, memberForMessageStateBundle);
    }

    public void updateAsSeen(String userId, String displayName) {
        MemberForMessageStateBundle memberForMessageStateBundle = new MemberForMessageStateBundle(userId, displayName);
        updateEventState(eventState,EMessageState.SEEN, memberForMessageStateBundle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The text must stay the last value written, because the Parcel constructor reads it right
        // after the inherited fields.
        dest.writeString(text);
    }

    public NexmoTextEvent(int id, String conversationId, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, String text, NexmoConversation conversation, ConcurrentHashMap<EMessageState, List<MemberForMessageStateBundle>> eventState) {
        super(NexmoEventType.TEXT, id, conversationId, fromMemberId, embeddedInfo,conversation);
        this.text = text;
        if(eventState == null){
            this.eventState = new ConcurrentHashMap<>();
        }else{
            this.eventState = eventState;
        }

    }

    private NexmoTextEvent(Parcel source) {
        super(source);
        this.text = source.readString();
        this.eventState = new ConcurrentHashMap<>();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NexmoTextEvent> CREATOR = new Parcelable.Creator<NexmoTextEvent>() {

        @Override
        public NexmoTextEvent createFromParcel(Parcel source) {
            return new NexmoTextEvent(source);
        }

        @Override
        public NexmoTextEvent[] newArray(int size) {
            return new NexmoTextEvent[size];
        }
    };
}
