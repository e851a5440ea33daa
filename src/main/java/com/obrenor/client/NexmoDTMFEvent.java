/*
 * Models a DTMF event that holds a digit string and a duration. It is created from a core
 * DTMFEvent or rebuilt from a Parcel through CREATOR. Writing and reading the parcel share one
 * fixed order: superclass fields, then digit, then duration.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.DTMFEvent;

public class NexmoDTMFEvent extends NexmoEvent {
    private static final String TAG = NexmoDTMFEvent.class.getSimpleName();

    private final String digit;
    private final int duration;

    public NexmoDTMFEvent(final DTMFEvent payload, final String fromMemberId, final NexmoEventEmbeddedInfo embeddedInfo, final NexmoConversation conversation) {
        // The event type is fixed to DTMF, and the core payload supplies both the sequence id and
        // the timestamp.
        super(NexmoEventType.DTMF, payload.getSequenceId(), payload.getTimestamp(), fromMemberId, embeddedInfo, conversation);
        this.digit = payload.getDigit();
        this.duration = payload.getDuration();
    }

    public String getDigit() {
        return this.digit;
    }

    public int getDuration() {
        return this.duration;
    }

    @Override
    public String toString() {
        return "NexmoDTMFEvent{" +
                "digit=" + this.digit +
                ", duration=" + this.duration +
                '}';
    }

    private NexmoDTMFEvent(final Parcel in) {
        // Must mirror writeToParcel step for step. Changing the order on one side alone shifts
        // every later read.
        super(in);
        this.digit = in.readString();
        this.duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.digit);
        dest.writeInt(this.duration);
    }

    /**
     * Android uses this creator to rebuild instances. It delegates to the private Parcel
     * constructor, which is the only way to build one from a parcel.
     */
    public static final Parcelable.Creator<NexmoDTMFEvent> CREATOR = new Parcelable.Creator<NexmoDTMFEvent>() {
        @Override
        public NexmoDTMFEvent createFromParcel(final Parcel source) {
            return new NexmoDTMFEvent(source);
        }

        @Override
        public NexmoDTMFEvent[] newArray(final int size) {
            return new NexmoDTMFEvent[size];
        }
    };
}
