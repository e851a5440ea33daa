/*
 * Value object for the location attached to a Message: longitude, latitude, name and address, all
 * kept as strings and fixed at construction. It travels inside the Message parcel through
 * writeParcelable, so writeToParcel and the private Parcel constructor must keep the same
 * four-string order. Its value-based equals and hashCode let Message compare and hash locations by
 * content.
 */
package com.obrenor.clientcore.model.events.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.utils.logger.Log;

import java.io.Serializable;
import java.util.Objects;

/**
 * A location part of {@link com.obrenor.clientcore.model.events.message.Message}
 */
public class MessageLocation implements Serializable, Parcelable {

    private static final String TAG = MessageLocation.class.getName();
    /**
     * Coordinates stay as text with no parsing or range check, so any string, including null, is
     * accepted.
     */
    private final String longitude;
    private final String latitude;
    private final String name;
    private final String address;

    /**
     * Uses Objects.equals on all four fields, so matching nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MessageLocation)) {
            return false;
        }

        MessageLocation location = (MessageLocation) o;

        if(!Objects.equals(this.longitude, location.longitude)) {
            return false;
        }
        if(!Objects.equals(this.latitude, location.latitude)) {
            return false;
        }
        if(!Objects.equals(this.name, location.name)) {
            return false;
        }
        return Objects.equals(this.address, location.address);
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * For example, longitude "a" (hash 97) with the other three fields null gives 97 × 31^3 =
     * 2889727.
     */
    @Override
    public int hashCode() {

        int result = (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessageLocation{\n " +
                "longitude:" + longitude + "\n" +
                "latitude:" + latitude + "\n" +
                "name:" + name + "\n" +
                "address:" + address + "\n" +
                "}";
    }

    /**
     * Four strings in a fixed order; the Parcel constructor depends on this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(name);
        dest.writeString(address);
    }

    public MessageLocation(String longitude, String latitude, String name, String address) {

        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.address = address;

        Log.d(TAG, toString());
    }

    /**
     * Reads in the written order, and a null string that was written comes back as null.
     */
    private MessageLocation(Parcel in) {
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.name = in.readString();
        this.address = in.readString();

        Log.d(TAG, "parcel ctr: " + toString());
    }

    /**
     * Message's Parcel constructor reaches this through readParcelable to rebuild the location.
     */
    public static final Creator<MessageLocation> CREATOR = new Creator<MessageLocation>() {
        @Override
        public MessageLocation createFromParcel(Parcel in) {
            return new MessageLocation(in);
        }

        @Override
        public MessageLocation[] newArray(int size) {
            return new MessageLocation[size];
        }
    };
}
