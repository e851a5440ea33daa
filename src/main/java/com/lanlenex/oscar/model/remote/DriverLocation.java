/*
 * A point on a ride (latitude, longitude and when it was taken), built from a map position. Parcels as its
 * JSON form.
 */
package com.lanlenex.oscar.model.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.mapper.JsonMapper;
import java.util.Date;

public class DriverLocation implements Parcelable {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("time")
    private Date time;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public static DriverLocation createFromLatLng(LatLng latLng) {
        DriverLocation location = new DriverLocation();
        location.lat = latLng.latitude;
        location.lon = latLng.longitude;
        location.time = new Date();
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<DriverLocation> CREATOR = new Creator<DriverLocation>() {
        @Override
        public DriverLocation createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), DriverLocation.class);
        }

        @Override
        public DriverLocation[] newArray(int size) {
            return new DriverLocation[size];
        }
    };
}
