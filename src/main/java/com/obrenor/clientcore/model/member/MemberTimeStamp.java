/*
 * Immutable record of when a member joined, left and was invited, each kept as the raw timestamp
 * string that Gson reads from the joined, left and invited keys. Any of the three may be null, and
 * equals and hashCode treat null as a value of its own. The object moves between components as a
 * Parcelable in the fixed order joined, left, invited, and both constructors log the new instance.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * MemberTimeStamp is a data structure that contains joined, invited and left timestamps.
 *
 */
public class MemberTimeStamp implements Serializable, Parcelable {
    private static final String TAG = MemberTimeStamp.class.getName();

    @SerializedName("joined")
    private final String joinedTimestamp;

    @SerializedName("left")
    private final String leftTimestamp;

    @SerializedName("invited")
    private final String invitedTimestamp;

    public MemberTimeStamp(String joinedTimestamp,
                           String leftTimestamp,
                           String invitedTimestamp) {
        this.joinedTimestamp = joinedTimestamp;
        this.leftTimestamp = leftTimestamp;
        this.invitedTimestamp = invitedTimestamp;

        Log.d(TAG, this.toString());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof also accepts subclasses and is false for null, so no separate null check is
        // needed.
        if (!(o instanceof MemberTimeStamp)) return false;
        MemberTimeStamp that = (MemberTimeStamp) o;
        // Compares plain strings, so two timestamps for the same instant written in different
        // formats count as different.
        return  Objects.equals(this.invitedTimestamp, that.invitedTimestamp) &&
                Objects.equals(this.joinedTimestamp, that.joinedTimestamp) &&
                Objects.equals(this.leftTimestamp, that.leftTimestamp);
    }

    /**
     * To get invited timestamp.
     *
     * @return {@link String} invited timestamp
     */
    public String getInvitedTimestamp() {
        return invitedTimestamp;
    }

    /**
     * To get joined timestamp.
     *
     * @return {@link String} joined timestamp
     */
    public String getJoinedTimestamp() {
        return joinedTimestamp;
    }

    /**
     * To get left timestamp.
     *
     * @return {@link String} left timestamp
     */
    public String getLeftTimestamp() {
        return leftTimestamp;
    }

    @Override
    public int hashCode() {
        // Combines invited, left and joined with the usual 31 multiplier, counting null as 0. For
        // example, invited "a" (hash 97) with the other two null gives 97*31*31 = 93217. The
        // fields are the same ones equals compares, so equal objects always hash alike.
        int result = invitedTimestamp != null ? invitedTimestamp.hashCode() : 0;
        result = 31 * result + (leftTimestamp != null ? leftTimestamp.hashCode() : 0);
        result = 31 * result + (joinedTimestamp != null ? joinedTimestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MemberTimeStamp{" +
                ", joinedTimestamp='" + joinedTimestamp + '\'' +
                ", leftTimestamp='" + leftTimestamp + '\'' +
                ", invitedTimestamp='" + invitedTimestamp + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as joined, left, invited; the Parcel constructor reads in the same order, so
        // reordering only one side would swap timestamps without any error.
        dest.writeString(joinedTimestamp);
        dest.writeString(leftTimestamp);
        dest.writeString(invitedTimestamp);
    }

    /**
     * Member timestamp ctr for use in parcelable ctr only.
     */
    private MemberTimeStamp(Parcel in) {
        joinedTimestamp = in.readString();
        leftTimestamp = in.readString();
        invitedTimestamp = in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Required by Android's Parcelable contract; it rebuilds instances through the private Parcel
     * constructor.
     */
    public static final Creator<MemberTimeStamp> CREATOR = new Creator<MemberTimeStamp>() {
        @Override
        public MemberTimeStamp createFromParcel(Parcel in) {
            return new MemberTimeStamp(in);
        }

        @Override
        public MemberTimeStamp[] newArray(int size) {
            return new MemberTimeStamp[size];
        }
    };
}
