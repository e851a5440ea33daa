/*
 * A location sent in a message: longitude, latitude and an optional name and address, made from
 * the core model or from values. Parcelable (written in that order) and serializable.
 */
package com.obrenor.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.clientcore.model.events.message.MessageLocation;

import java.io.Serializable;
import java.util.Objects;

public class NexmoMessageLocation implements Serializable, Parcelable {
    private final String longitude;
    private final String latitude;
    private final String name;
    private final String address;

    public NexmoMessageLocation(MessageLocation location) {
        this(location.getLongitude(), location.getLatitude(), location.getName(), location.getAddress());
    }

    public NexmoMessageLocation(String longitude, String latitude, String name, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;
    }

    private NexmoMessageLocation(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NexmoMessageLocation)) return false;
        NexmoMessageLocation that = (NexmoMessageLocation) o;
        return Objects.equals(longitude, that.longitude) && Objects.equals(latitude, that.latitude)
                && Objects.equals(name, that.name) && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(longitude, latitude, name, address);
    }

    @Override
    public String toString() {
        return "NexmoMessageLocation{longitude='" + longitude + "', latitude='" + latitude + "', name='" + name + "', address='" + address + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(name);
        dest.writeString(address);
    }

    public static final Creator<NexmoMessageLocation> CREATOR = new Creator<NexmoMessageLocation>() {
        @Override
        public NexmoMessageLocation createFromParcel(Parcel in) {
            return new NexmoMessageLocation(in);
        }

        @Override
        public NexmoMessageLocation[] newArray(int size) {
            return new NexmoMessageLocation[size];
        }
    };
}
