/*
 * Models an EVENT_DELETED event that records, as initialEventId, the id of the earlier event it
 * refers to. Instances come from the public constructor or are rebuilt through CREATOR from a
 * Parcel, where the superclass fields come before the id. Equality, hashing and toString extend
 * the superclass versions with that id.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

/**
 * The type Nexmo deleted event.
 */
public class NexmoDeletedEvent extends NexmoEvent {
    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = NexmoDeletedEvent.class.getName();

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
        // The getClass comparison means an instance of a subclass never equals this one, even when
        // it has the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        NexmoDeletedEvent event = (NexmoDeletedEvent) o;

        // initialEventId is dereferenced here, so equals needs it to be non-null. hashCode,
        // toString and writeToParcel need the same.
        return initialEventId.equals(event.initialEventId);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Standard 31-multiplier combine: a superclass hash of 7 and an id of 5 give 31*7+5 = 222.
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
        sb.append(", initialEvent=");
        sb.append(initialEventId.toString());
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    private NexmoDeletedEvent(final Parcel in) {
        super(in);
        // Read as a plain int right after the superclass fields, matching writeToParcel, then
        // boxed into the Integer field.
        initialEventId = in.readInt();
        // Logs the restored event through toString, which also includes the superclass toString.
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Unboxes the Integer, so the id goes into the parcel as an int after the superclass data.
        dest.writeInt(initialEventId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NexmoDeletedEvent> CREATOR = new Parcelable.Creator<NexmoDeletedEvent>() {
        @Override
        public NexmoDeletedEvent createFromParcel(final Parcel source) {
            return new NexmoDeletedEvent(source);
        }

        @Override
        public NexmoDeletedEvent[] newArray(final int size) {
            return new NexmoDeletedEvent[size];
        }
    };

    /**
     * Instantiates a new Nexmo deleted event.
     *
     * @param nexmoEventId  the nexmo event id
     * @param timestamp     the timestamp
     * @param fromMemberId  the from member id
     * @param embeddedInfo  the embedded info
     * @param initEventId the init event
     * @param conversation the conversation
     */
    public NexmoDeletedEvent(final int nexmoEventId,
                             final String timestamp,
                             final String fromMemberId,
                             final NexmoEventEmbeddedInfo embeddedInfo,
                             final Integer initEventId,
                             final NexmoConversation conversation) {
        super(NexmoEventType.EVENT_DELETED, nexmoEventId, timestamp, fromMemberId, embeddedInfo, conversation);
        // The type is always EVENT_DELETED. The referenced event id is stored exactly as passed
        // in.
        this.initialEventId = initEventId;
    }
}
