/*
 * Represents an event reporting that an earlier event could not be delivered, storing that earlier
 * event's id as an Integer alongside the inherited fields and type EVENT_UNDELIVERABLE. Equality,
 * hashing, text form and parcelling each add this id to the parent's behaviour.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoUndeliverableEvent extends NexmoEvent {
    private static final String TAG = NexmoUndeliverableEvent.class.getName();

    /**
     * Id of the event that could not be delivered; equals, hashCode, toString and writeToParcel
     * all dereference it, so each of them needs it to be non-null.
     */
    private final Integer initialEventId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoUndeliverableEvent that = (NexmoUndeliverableEvent) o;
        // Integer.equals compares values, so two boxed ids of 500 match even when they are
        // different objects.
        return initialEventId.equals(that.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    public final Integer initialEventId() {
        return initialEventId;
    }

    @Override
    public String toString() {
        return TAG + "{" + '\'' + super.toString() + '\'' +
                ", initialEventId='" + initialEventId.toString() + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The id is unboxed to a plain int here and boxed again by readInt in the Parcel
        // constructor, which reads it right after the inherited fields.
        dest.writeInt(initialEventId);
    }

    public NexmoUndeliverableEvent(int id, String conversationId, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, Integer initialEventId, NexmoConversation conversation) {
        super(NexmoEventType.EVENT_UNDELIVERABLE, id, conversationId, fromMemberId, embeddedInfo,conversation);
        this.initialEventId = initialEventId;
    }

    private NexmoUndeliverableEvent(Parcel source) {
        super(source);
        this.initialEventId = source.readInt();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NexmoUndeliverableEvent> CREATOR = new Parcelable.Creator<NexmoUndeliverableEvent>() {

        @Override
        public NexmoUndeliverableEvent createFromParcel(Parcel source) {
            return new NexmoUndeliverableEvent(source);
        }

        @Override
        public NexmoUndeliverableEvent[] newArray(int size) {
            return new NexmoUndeliverableEvent[size];
        }
    };
}
