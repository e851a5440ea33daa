/*
 * Holds a user session id and its embedded info, and writes both to a Parcel and reads them back
 * in the same order.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.user.UserSessionEmbeddedInfo;

import java.io.Serializable;

public class NexmoUserSession implements Serializable, Parcelable {
    private static final String TAG = NexmoUserSession.class.getName();
    private final String id;
    private final UserSessionEmbeddedInfo embeddedInfo;

    public NexmoUserSession(String id, UserSessionEmbeddedInfo embeddedInfo) {
        this.id = id;
        this.embeddedInfo = embeddedInfo;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The embedded info is written as a nested parcelable, so the reading side must supply a
        // class loader that can find UserSessionEmbeddedInfo.
        dest.writeParcelable(embeddedInfo, flags);
    }

    public NexmoUserSession(Parcel source) {
        this.id = source.readString();
        // The reads mirror the writes: the id comes first, then the embedded info through the
        // UserSessionEmbeddedInfo class loader.
        this.embeddedInfo = source.readParcelable(UserSessionEmbeddedInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<NexmoUserSession> CREATOR = new Parcelable.Creator<NexmoUserSession>() {

        @Override
        public NexmoUserSession createFromParcel(Parcel source) {
            return new NexmoUserSession(source);
        }

        @Override
        public NexmoUserSession[] newArray(int size) {
            return new NexmoUserSession[size];
        }
    };
}
