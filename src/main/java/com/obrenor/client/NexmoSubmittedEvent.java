/*
 * Receipt event reporting that a message was submitted, pointing back to that message through
 * initialEventId. The class extends the shared event base with only that id and includes it in
 * equality, hashing and the string form. Parceling writes the base fields and then the id, and the
 * private Parcel constructor restores them in that same order.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoSubmittedEvent extends NexmoEvent {
    private static final String TAG = NexmoSubmittedEvent.class.getName();
    private final Integer initialEventId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so a submitted receipt is never equal to a delivered, seen or
        // rejected one, even with identical data.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoSubmittedEvent that = (NexmoSubmittedEvent) o;

        if (!initialEventId.equals(that.initialEventId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the base hash with the id's hash using the multiplier 31, so equal events
        // always produce equal hashes.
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
        // The base must write its fields before the id, because the Parcel constructor reads them
        // through super(in) before calling readInt.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.initialEventId);
    }

    public NexmoSubmittedEvent(int eventId, String timestamp, String fromMember, NexmoEventEmbeddedInfo embeddedInfo, Integer initialEventId, NexmoConversation conversation) {
        // The event type is fixed to EVENT_SUBMITTED; callers choose only the data fields.
        super(NexmoEventType.EVENT_SUBMITTED, eventId, timestamp, fromMember, embeddedInfo, conversation);
        this.initialEventId = initialEventId;
    }

    private NexmoSubmittedEvent(Parcel in) {
        super(in);
        // The value is read as a primitive int and boxed, so instances rebuilt from a parcel
        // always carry a non-null id.
        this.initialEventId = in.readInt();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public static final Parcelable.Creator<NexmoSubmittedEvent> CREATOR = new Parcelable.Creator<NexmoSubmittedEvent>() {
        @Override
        public NexmoSubmittedEvent createFromParcel(Parcel source) {
            return new NexmoSubmittedEvent(source);
        }

        @Override
        public NexmoSubmittedEvent[] newArray(int size) {
            return new NexmoSubmittedEvent[size];
        }
    };
}
