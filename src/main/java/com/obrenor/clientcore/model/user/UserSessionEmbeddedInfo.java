/*
 * Wraps the single User found under the "user" key of a session's embedded JSON, giving
 * UserSession a typed holder that can be parcelled and serialized. Equality and hashing both defer
 * to the wrapped User, so two wrappers match exactly when their users do, including when both
 * users are null.
 */
package com.obrenor.clientcore.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

public class UserSessionEmbeddedInfo implements Serializable, Parcelable {
    private static final String TAG = UserSessionEmbeddedInfo.class.getName();

    @SerializedName("user")
    private final User user;

    public UserSessionEmbeddedInfo(User user) {
        Log.d(TAG, "UserSessionEmbeddedInfo ctr with user = " + user);
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check, unlike User's instanceof, so an instance of a subclass never
        // equals a plain instance.
        if (o == null || getClass() != o.getClass()) return false;
        UserSessionEmbeddedInfo that = (UserSessionEmbeddedInfo) o;
        return Objects.equals(user, that.user);
    }

    public User getUser() {
        return user;
    }

    @Override
    public int hashCode() {
        return user != null ? user.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserSessionEmbeddedInfo{" +
                "user=" + user +
                '}';
    }

    public static final Parcelable.Creator<UserSessionEmbeddedInfo> CREATOR = new Parcelable.Creator<UserSessionEmbeddedInfo>() {

        @Override
        public UserSessionEmbeddedInfo createFromParcel(Parcel in) {
            return new UserSessionEmbeddedInfo(in);
        }

        @Override
        public UserSessionEmbeddedInfo[] newArray(int size) {
            return new UserSessionEmbeddedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is written as a nested Parcelable, and a null user is carried through as null.
        // It is read back with User's class loader so that User.CREATOR can rebuild it.
        dest.writeParcelable(user, flags);
    }

    public UserSessionEmbeddedInfo(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        Log.d(TAG, "parcel ctr: " + this.toString());
    }
}
