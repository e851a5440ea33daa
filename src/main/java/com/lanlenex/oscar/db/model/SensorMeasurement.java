/*
 * One health measurement of a kind (type) taken on the device: its id, when it was created, the day
 * and time it belongs to, its value and whether it has reached the server; a row of
 * sensor_measurements keyed by id and type.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.annotations.SerializedName;

public class SensorMeasurement {
    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private String measurementID;
    @SerializedName("created")
    private long created;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("value")
    private double value;
    private boolean uploaded;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeasurementID() {
        return measurementID;
    }

    public void setMeasurementID(String measurementID) {
        this.measurementID = measurementID;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
