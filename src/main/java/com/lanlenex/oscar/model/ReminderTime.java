/*
 * The time of day of a reminder, stored in the reminder_hour and reminder_minutes columns and read
 * from the JSON keys hour and minutes.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;

public class ReminderTime {
    @SerializedName("hour")
    private int hour;
    @SerializedName("minutes")
    private int minutes;

    public ReminderTime() {
    }

    public ReminderTime(int hour, int minutes) {
        this.hour = hour;
        this.minutes = minutes;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
