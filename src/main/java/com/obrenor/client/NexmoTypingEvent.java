/*
 * Represents a typing-indicator event whose only extra data is a typing state, passed to the
 * parent with type TYPING; equality, hashing, text form and parcelling each extend the inherited
 * versions with that state.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

public class NexmoTypingEvent extends NexmoEvent {
    private static final String TAG = NexmoTypingEvent.class.getName();

    private final NexmoTypingState state;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NexmoTypingEvent that = (NexmoTypingEvent) o;
        // Compares the two states by reference identity rather than equals().
        return state == that.state;
    }

    public NexmoTypingState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The state is dereferenced directly, so hashing requires a non-null state.
        result = 31 * result + state.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return TAG + "{" + '\'' + super.toString() + '\'' +
                ", state='" + state + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The state goes through Java serialization after the inherited fields, and the Parcel
        // constructor reads it back in the same position with readSerializable and a cast.
        dest.writeSerializable(state);
    }

    public NexmoTypingEvent(int id, String conversationId, String fromMemberId, NexmoEventEmbeddedInfo embeddedInfo, NexmoTypingState state, NexmoConversation conversation) {
        // The event type is fixed to TYPING for every instance built here.
        super(NexmoEventType.TYPING, id, conversationId, fromMemberId, embeddedInfo,conversation);
        this.state = state;
    }

    private NexmoTypingEvent(Parcel source) {
        super(source);
        this.state = (NexmoTypingState) source.readSerializable();
        Log.d(TAG, "parcel ctr: " + toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NexmoTypingEvent> CREATOR = new Parcelable.Creator<NexmoTypingEvent>() {

        @Override
        public NexmoTypingEvent createFromParcel(Parcel source) {
            return new NexmoTypingEvent(source);
        }

        @Override
        public NexmoTypingEvent[] newArray(int size) {
            return new NexmoTypingEvent[size];
        }
    };
}
