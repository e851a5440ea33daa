/*
 * What the conversation service embeds with an event: the user who sent it. Parcelable.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.user.User;

import java.util.Objects;

public class NexmoEventEmbeddedInfo implements Parcelable {
    private final NexmoUser user;

    public NexmoEventEmbeddedInfo(User user) {
        this.user = user != null ? new NexmoUser(user) : null;
    }

    private NexmoEventEmbeddedInfo(Parcel in) {
        this.user = in.readParcelable(NexmoUser.class.getClassLoader());
    }

    public NexmoUser getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoEventEmbeddedInfo)) return false;
        return Objects.equals(user, ((NexmoEventEmbeddedInfo) o).user);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(user);
    }

    @Override
    public String toString() {
        return "NexmoEventEmbeddedInfo{user=" + user + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
    }

    public static final Creator<NexmoEventEmbeddedInfo> CREATOR = new Creator<NexmoEventEmbeddedInfo>() {
        @Override
        public NexmoEventEmbeddedInfo createFromParcel(Parcel in) {
            return new NexmoEventEmbeddedInfo(in);
        }

        @Override
        public NexmoEventEmbeddedInfo[] newArray(int size) {
            return new NexmoEventEmbeddedInfo[size];
        }
    };
}
