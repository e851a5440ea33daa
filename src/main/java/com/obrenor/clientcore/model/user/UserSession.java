/*
 * Pairs a session id with embedded info carrying the session's User, as Gson maps it from a JSON
 * object whose nested part sits under "_embedded". The object is immutable, and equality and
 * hashing cover both the id and the embedded info. When sent through a Parcel, the nested info is
 * written as its own Parcelable so that its CREATOR rebuilds it on the other side.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class UserSession implements Serializable, Parcelable {
    private static final String TAG = UserSession.class.getName();

    @SerializedName("id")
    private final String id;

    @SerializedName("_embedded")
    private final UserSessionEmbeddedInfo userSessionEmbeddedInfo;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;

        if (!(o instanceof UserSession)) {
            return false;
        }
        UserSession userSessionsInfo = (UserSession) o;
        if (!Objects.equals(id, userSessionsInfo.id)) {
            return false;
        }
        // Compares the embedded info without risking a null dereference. Two nulls are equal, a
        // single null makes the objects unequal, and otherwise the check is delegated to
        // UserSessionEmbeddedInfo.equals.
        boolean areEqual = true;
        if (this.getUserSessionEmbeddedInfo() != null) {
            areEqual = this.getUserSessionEmbeddedInfo().equals(userSessionsInfo.getUserSessionEmbeddedInfo());
        } else if (userSessionsInfo.getUserSessionEmbeddedInfo() != null) {
            areEqual = false;
        }

        return areEqual;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (userSessionEmbeddedInfo != null ? userSessionEmbeddedInfo.hashCode() : 0);
        return result;
    }

    public String getId() {
        return id;
    }

    public UserSessionEmbeddedInfo getUserSessionEmbeddedInfo() {
        return userSessionEmbeddedInfo;
    }

    @Override
    public String toString() {
        return "UserSessions{" +
                "id=" + id +
                ", userSessionEmbeddedInfo=" + userSessionEmbeddedInfo +
                '}';
    }

    public static final Parcelable.Creator<UserSession> CREATOR = new Parcelable.Creator<UserSession>() {

        @Override
        public UserSession createFromParcel(Parcel in) {
            return new UserSession(in);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };

    public UserSession(String id, UserSessionEmbeddedInfo userSessionEmbeddedInfo) {
        this.id = id;
        this.userSessionEmbeddedInfo = userSessionEmbeddedInfo;
        Log.d(TAG, toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The id is written first and the embedded info second, and the private Parcel constructor
        // reads them back in the same order. A null embedded info is written as a null Parcelable.
        dest.writeParcelable(userSessionEmbeddedInfo, flags);
    }

    /**
     * Private, so the only way to rebuild a UserSession from a Parcel is through CREATOR.
     */
    private UserSession(Parcel in) {
        id = in.readString();
        // readParcelable is given UserSessionEmbeddedInfo's class loader so that the nested
        // object's CREATOR can be found when it is unmarshalled.
        userSessionEmbeddedInfo = in.readParcelable(UserSessionEmbeddedInfo.class.getClassLoader());

        Log.d(TAG, "parcel ctr: " + this.toString());
    }
}
