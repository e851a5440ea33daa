/*
 * Models an EVENT_DELIVERED event that points to the event that was delivered through
 * initialEventId. Instances are made by the public constructor or restored through CREATOR from a
 * Parcel that holds the superclass fields followed by the id. equals, hashCode and toString each
 * build on the NexmoEvent result and then add the id.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

/**
 * The type Nexmo delivered event.
 */
public class NexmoDeliveredEvent extends NexmoEvent {
    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = NexmoDeliveredEvent.class.getName();

    /*
    Backing Properties
     */
    private final Integer initialEventId;

    /**
     * Initial event id integer.
     *
     * @return the integer
     */
    public final Integer initialEventId() {
        return initialEventId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match is required, so subclasses never compare equal to a plain delivered
        // event.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoDeliveredEvent event = (NexmoDeliveredEvent) o;

        // Dereferences initialEventId, so equality needs a non-null id. hashCode, toString and
        // parcel writing need the same.
        return initialEventId.equals(event.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines with multiplier 31. For example, a superclass hash of 10 and an id of 3 give
        // 313.
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TAG);
        sb.append("{");
        sb.append('\'');
        sb.append(super.toString());
        sb.append('\'');
        sb.append(", initialEventId='");
        sb.append(initialEventId.toString());
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    private NexmoDeliveredEvent(final Parcel in) {
        super(in);
        // Must be read after super(in) consumed the superclass fields, mirroring the write order
        // in writeToParcel.
        initialEventId = in.readInt();
        // Logs the fully restored event, including the superclass part that toString pulls in.
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Integer is unboxed and written as an int, which the Parcel constructor reads back
        // with readInt.
        dest.writeInt(initialEventId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NexmoDeliveredEvent> CREATOR = new Parcelable.Creator<NexmoDeliveredEvent>() {
        @Override
        public NexmoDeliveredEvent createFromParcel(final Parcel source) {
            return new NexmoDeliveredEvent(source);
        }

        @Override
        public NexmoDeliveredEvent[] newArray(final int size) {
            return new NexmoDeliveredEvent[size];
        }
    };

    /**
     * Instantiates a new Nexmo delivered event.
     *
     * @param nexmoEventId  the nexmo event id
     * @param timestamp     the timestamp
     * @param fromMemberId  the from member id
     * @param embeddedInfo  the embedded info
     * @param initEventId the init event
     * @param conversation the conversation
     */
    public NexmoDeliveredEvent(final int nexmoEventId,
                               final String timestamp,
                               final String fromMemberId,
                               final NexmoEventEmbeddedInfo embeddedInfo,
                               final Integer initEventId,
                               final NexmoConversation conversation) {
        // The type is always EVENT_DELIVERED, and the referenced id is kept as given.
        super(NexmoEventType.EVENT_DELIVERED, nexmoEventId, timestamp, fromMemberId, embeddedInfo, conversation);
        this.initialEventId = initEventId;
    }
}
