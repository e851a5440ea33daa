/*
 * Carries a member id and a message timestamp string between Android components, through either a
 * Parcel or Java serialization. Instances are immutable. The timestamp stays a string and is
 * turned into a Date only when getCreationDate is called. The Parcel path writes memberId and then
 * timestamp, and CREATOR reads them back in that same order.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.DateUtils;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Date;

/**
 * MemberForMessageStateBundle bundles the minimal data needed to convey a message state:
 * a member id and a message timestamp.
 */
public class MemberForMessageStateBundle implements Serializable, Parcelable {
    private static final String TAG = MemberForMessageStateBundle.class.getName();

    private final String memberId;

    private final String timestamp;

    /**
     * To get the message creation date.
     *
     * @return {@link Date} object
     */
    public Date getCreationDate() {
        // Parses the stored string each time it is called; nothing is cached on this object.
        return DateUtils.getDateFromString(timestamp);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "MemberForMessageStateBundle{" +
                "memberId='" + memberId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    /**
     * Member ctr for use in parcelable ctr only.
     */
    private MemberForMessageStateBundle(Parcel in) {
        // Reads must mirror writeToParcel, memberId first and then timestamp; if either side is
        // reordered, the timestamp ends up in memberId.
        memberId = in.readString();
        timestamp =  in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public MemberForMessageStateBundle(String memberId, String timestamp) {
        Log.d(TAG, "MemberForMessageStateBundle:MemberForMessageStateBundle() invoked with" +
                " memberId: " + memberId +
                " timestamp: " + timestamp);
        this.memberId = memberId;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(timestamp);
    }

    /**
     * Android needs this public static CREATOR field to rebuild the object from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<MemberForMessageStateBundle> CREATOR = new Creator<MemberForMessageStateBundle>() {
        @Override
        public MemberForMessageStateBundle createFromParcel(Parcel in) {
            return new MemberForMessageStateBundle(in);
        }

        @Override
        public MemberForMessageStateBundle[] newArray(int size) {
            return new MemberForMessageStateBundle[size];
        }
    };
}
