/*
 * An image shown in the gallery: its URL or file path, when it was made, and an optional
 * description. Parcelable, as the gallery's navigation arguments carry it.
 */
package com.lanlenex.oscar.model;

import java.util.Date;

public class DeviceImage implements android.os.Parcelable {
    private String url;
    private Date createdAt;
    private String description;

    public DeviceImage(String url, Date createdAt) {
        this.url = url;
        this.createdAt = createdAt;
    }

    public DeviceImage(String url, Date createdAt, String description) {
        this.url = url;
        this.createdAt = createdAt;
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(createdAt == null ? -1 : createdAt.getTime());
        dest.writeString(description);
    }

    public static final Creator<DeviceImage> CREATOR = new Creator<DeviceImage>() {
        @Override
        public DeviceImage createFromParcel(android.os.Parcel in) {
            String url = in.readString();
            long time = in.readLong();
            return new DeviceImage(url, time == -1 ? null : new Date(time), in.readString());
        }

        @Override
        public DeviceImage[] newArray(int size) {
            return new DeviceImage[size];
        }
    };
}
