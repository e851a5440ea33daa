/*
 * Receipt event reporting that a message was seen, pointing back to that message through
 * initialEventId. It adds this one id to the shared event base and includes it in equality,
 * hashing and the string form. Parceling writes the base fields first and the id last, and the
 * private Parcel constructor reads them back in that order.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoSeenEvent extends NexmoEvent {
    private static final String TAG = NexmoSeenEvent.class.getName();
    private final Integer initialEventId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A getClass comparison, not instanceof, so a seen receipt only ever equals another
        // NexmoSeenEvent whose base fields and id also match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoSeenEvent that = (NexmoSeenEvent) o;

        if (!initialEventId.equals(that.initialEventId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Starts from the base event hash and folds in the referenced id with a factor of 31,
        // consistent with equals.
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
        // The trailing int depends on the base writing its fields first, mirroring super(in) in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.initialEventId);
    }

    public NexmoSeenEvent(int eventId, String timestamp, String fromMember, NexmoEventEmbeddedInfo embeddedInfo, Integer initialEventId, NexmoConversation conversation) {
        // The type is always EVENT_SEEN; nothing passed in changes it.
        super(NexmoEventType.EVENT_SEEN, eventId, timestamp, fromMember, embeddedInfo, conversation);
        this.initialEventId = initialEventId;
    }

    private NexmoSeenEvent(Parcel in) {
        super(in);
        // readInt returns a primitive that is boxed on assignment, so a restored event never has a
        // null id.
        this.initialEventId = in.readInt();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public static final Parcelable.Creator<NexmoSeenEvent> CREATOR = new Parcelable.Creator<NexmoSeenEvent>() {
        @Override
        public NexmoSeenEvent createFromParcel(Parcel source) {
            return new NexmoSeenEvent(source);
        }

        @Override
        public NexmoSeenEvent[] newArray(int size) {
            return new NexmoSeenEvent[size];
        }
    };
}
