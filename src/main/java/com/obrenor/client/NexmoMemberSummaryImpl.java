/*
 * Immutable summary of one conversation member: the user, member id, conversation id and current
 * membership state. It can be filled from a core MemberSummary plus a separately supplied
 * conversation id, from a core MemberEvent that already carries its conversation id, or from a
 * Parcel. In every path the core state is mapped to NexmoMemberState. Equality and hashing cover
 * all four fields, and the state crosses a Parcel as its enum ordinal.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.member.MemberSummary;

import java.util.Objects;

/** @hide */
class NexmoMemberSummaryImpl implements NexmoMemberSummary {
    private final NexmoUser user;
    private final String memberId;
    private final String conversationId;
    private final NexmoMemberState currentState;

    public NexmoMemberSummaryImpl(NexmoUser user, String memberId, String conversationId, NexmoMemberState currentState) {
        this.user = user;
        this.memberId = memberId;
        this.conversationId = conversationId;
        this.currentState = currentState;
    }

    public NexmoMemberSummaryImpl(MemberSummary coreMemberSummary, String conversationId) {
        // A core summary exposes its state as a string, so EMemberState.valueOf turns it into a
        // constant before mapping. valueOf throws IllegalArgumentException when the string names
        // no constant. The conversation id is taken from the caller, not from the summary.
        this(new NexmoUser(coreMemberSummary.getUser()),
                coreMemberSummary.getMemberId(),
                conversationId,
                NexmoMemberState.fromCoreMemberState(EMemberState.valueOf(coreMemberSummary.getState()))
        );
    }

    public NexmoMemberSummaryImpl(MemberEvent coreMemberEvent) {
        // A member event already holds both the conversation id and a typed core state, so no
        // string parsing is needed on this path.
        this(new NexmoUser(coreMemberEvent.getUser()),
                coreMemberEvent.getMemberId(),
                coreMemberEvent.getConversationId(),
                NexmoMemberState.fromCoreMemberState(coreMemberEvent.getState())
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NexmoMemberSummaryImpl that = (NexmoMemberSummaryImpl) o;
        // The state is compared with == because it is an enum constant; the other fields use
        // Objects.equals, so a null matches only a null.
        return Objects.equals(user, that.user) && Objects.equals(memberId, that.memberId) && Objects.equals(conversationId, that.conversationId) && currentState == that.currentState;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public NexmoMemberState getCurrentState() {
        return currentState;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public NexmoUser getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return Objects.hash(user, memberId, conversationId, currentState);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NexmoMemberSummary{");
        sb.append("user=").append(user);
        sb.append(", memberId='").append(memberId).append('\'');
        sb.append(", conversationId='").append(conversationId).append('\'');
        sb.append(", currentState=").append(currentState);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.memberId);
        dest.writeString(this.conversationId);
        // The state is stored as its ordinal, so the constant order of NexmoMemberState must be
        // the same when reading; for example, a written 2 is decoded as values()[2].
        dest.writeInt(this.currentState.ordinal());
    }

    public NexmoMemberSummaryImpl(Parcel in) {
        this.user = in.readParcelable(NexmoUser.class.getClassLoader());
        this.memberId = in.readString();
        this.conversationId = in.readString();
        // Reads follow the same order as writeToParcel; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.currentState = NexmoMemberState.values()[in.readInt()];
    }

    public static final Parcelable.Creator<NexmoMemberSummaryImpl> CREATOR = new Parcelable.Creator<NexmoMemberSummaryImpl>() {
        public NexmoMemberSummaryImpl createFromParcel(Parcel source) {
            return new NexmoMemberSummaryImpl(source);
        }

        public NexmoMemberSummaryImpl[] newArray(int size) {
            return new NexmoMemberSummaryImpl[size];
        }
    };
}
