/*
 * Immutable value holding a member's id, state string and User, filled by Gson from the id, state
 * and user keys or built directly. It crosses process boundaries as a Parcelable, with the User
 * written inside it as a nested Parcelable, and it also supports Java serialization. equals and
 * hashCode both use all three fields, so two summaries match only when id, state and user all
 * match.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.user.User;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * The type Member summary.
 */
public class MemberSummary implements Serializable, Parcelable {
    private static final String TAG = Member.class.getName();

    @SerializedName("id")
    private final String memberId;

    @SerializedName("state")
    private final String state;

    @SerializedName("user")
    private final User user;


    /**
     * Instantiates a new member summary.
     *
     * @param memberId the member id
     * @param state    the member state
     * @param user     the user
     */
    public MemberSummary(String memberId,
                         String state,
                         User user) {
        this.memberId = memberId;
        this.state = state;
        this.user = user;

        // toString runs after all three fields are set, so the log shows the final values.
        Log.d(TAG, this.toString());
    }

    /**
     * Gets member id.
     *
     * @return the member id
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * Gets user.
     *
     * @return the user
     */
    public User getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberSummary that = (MemberSummary) o;
        // Objects.equals treats two nulls as equal; the user check relies on User's own equals, so
        // the result is only as precise as that method.
        return Objects.equals(memberId, that.memberId) &&
                Objects.equals(state, that.state) &&
                Objects.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal summaries always produce the
        // same hash, provided User keeps its own hashCode consistent with its equals.
        return Objects.hash(memberId, state, user);
    }

    @Override
    public String toString() {
        return "ConversationMember{" +
                "memberId='" + memberId + '\'' +
                ", state='" + state + '\'' +
                ", user=" + user +
                '}';
    }
    public MemberSummary(Parcel in) {
        memberId = in.readString();
        state = in.readString();
        // The User class loader lets the Parcel find the concrete class while unmarshalling; the
        // read order id, state, user must match writeToParcel.
        user = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(state);
        // Passes the caller's flags through, so the nested User is written under the same parcel
        // conditions as this object.
        dest.writeParcelable(user, flags);
    }

    public static final Creator<MemberSummary> CREATOR = new Creator<MemberSummary>() {
        @Override
        public MemberSummary createFromParcel(Parcel in) {
            return new MemberSummary(in);
        }

        @Override
        public MemberSummary[] newArray(int size) {
            return new MemberSummary[size];
        }
    };
}
