/*
 * One schedule entry of a reminder's repetition JSON, in UTC: the hours and minutes it fires at,
 * and for weekly, monthly and yearly reminders the day of the week, the day of the month and the
 * month (0 for January). A list left null places no limit.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReminderSchedule {
    @SerializedName("hour")
    private List<Integer> hour;
    @SerializedName("minute")
    private List<Integer> minute;
    @SerializedName("dayOfWeek")
    public List<Integer> dayOfWeek;
    @SerializedName("date")
    public List<Integer> date;
    @SerializedName("month")
    public List<Integer> month;

    public ReminderSchedule(List<Integer> hour, List<Integer> minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public List<Integer> getHour() {
        return hour;
    }

    public List<Integer> getMinute() {
        return minute;
    }
}
