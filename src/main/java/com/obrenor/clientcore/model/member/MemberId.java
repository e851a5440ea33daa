/*
 * Wraps a single member id that Gson maps to and from the JSON key id, and that can also travel
 * through a Parcel or Java serialization. There is no public constructor, so instances come from
 * the Parcel path through CREATOR or from reflective creation such as Gson's.
 */
package com.obrenor.clientcore.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

/**
 * MemberId holds a member id, serialized under the "id" key.
 */
public class MemberId implements Serializable, Parcelable {
    private static final String TAG = MemberId.class.getName();

    @SerializedName("id")
    private final String memberId;

    @Override
    public String toString() {
        // Starts with the fully qualified class name held in TAG, not the simple name.
        return TAG + "{" +
                "memberId='" + memberId + '\'' +
                '}';
    }

    /**
     * Member ctr for use in parcelable ctr only.
     */
    private MemberId(Parcel in) {
        // Reads the one string that writeToParcel writes; the two must stay in step if fields are
        // added.
        memberId = in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    public String getId() {
        return memberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
    }

    public static final Creator<MemberId> CREATOR = new Creator<MemberId>() {
        @Override
        public MemberId createFromParcel(Parcel in) {
            return new MemberId(in);
        }

        @Override
        public MemberId[] newArray(int size) {
            return new MemberId[size];
        }
    };
}
