/*
 * Receipt event reporting that a message was rejected, pointing back to that message through
 * initialEventId. It adds this one id to the shared event base and includes it in equality,
 * hashing and the string form. The id is appended to the parcel after the base fields, so the
 * private Parcel constructor restores base state first and reads the id last.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoRejectedEvent extends NexmoEvent {
    private static final String TAG = NexmoRejectedEvent.class.getName();
    private final Integer initialEventId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a rejected receipt never equals a receipt of another
        // kind even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoRejectedEvent that = (NexmoRejectedEvent) o;

        if (!initialEventId.equals(that.initialEventId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Builds on the base hash, then mixes in the referenced id with a factor of 31, matching
        // the fields compared in equals.
        result = 31 * result + initialEventId.hashCode();
        return result;
    }

    public final Integer initialEventId() {
        return initialEventId;
    }

    @Override
    public String toString() {

        //@formatter:off
        return new StringBuilder()
                .append(TAG).append("{")
                .append('\'').append(super.toString()).append('\'')
                .append(", initialEventId='").append(initialEventId.toString()).append('\'')
                .append('}')
                .toString();
        //@formatter:on

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must go first because the Parcel constructor calls super(in) before reading
        // the trailing int.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.initialEventId);
    }

    public NexmoRejectedEvent(int eventId, String timestamp, String fromMember, NexmoEventEmbeddedInfo embeddedInfo, Integer initialEventId, NexmoConversation conversation) {
        // The event type is fixed to EVENT_REJECTED, so callers supply only the data.
        super(NexmoEventType.EVENT_REJECTED, eventId, timestamp, fromMember, embeddedInfo, conversation);
        this.initialEventId = initialEventId;
    }

    private NexmoRejectedEvent(Parcel in) {
        super(in);
        // Read as a primitive int and auto-boxed, so an event restored from a parcel always has a
        // non-null initialEventId.
        this.initialEventId = in.readInt();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public static final Parcelable.Creator<NexmoRejectedEvent> CREATOR = new Parcelable.Creator<NexmoRejectedEvent>() {
        @Override
        public NexmoRejectedEvent createFromParcel(Parcel source) {
            return new NexmoRejectedEvent(source);
        }

        @Override
        public NexmoRejectedEvent[] newArray(int size) {
            return new NexmoRejectedEvent[size];
        }
    };
}
