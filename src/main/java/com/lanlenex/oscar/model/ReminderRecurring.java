/*
 * The recurrence of a medication reminder: the day it ends and one schedule a time of day, each
 * given in UTC as the server keeps them. Reminder.generateFinalized turns it into the reminder's
 * repetition and finish date.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.apps.medications.MedicationTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReminderRecurring {
    @SerializedName("end")
    private Date end;
    @SerializedName("schedules")
    private List<ReminderSchedule> schedules = new ArrayList<>();

    /**
     * One daily schedule per enabled time, converted from the device's zone to UTC.
     */
    public static ReminderRecurring createFromTime(Date end, List<MedicationTime> times) {
        ReminderRecurring recurring = new ReminderRecurring();
        recurring.end = end;
        for (MedicationTime time : times) {
            if (time.enabled) {
                MedicationTime utc = MedicationTime.convertTime(time.hour, time.minute, TimeZone.getDefault(), TimeZone.getTimeZone("UTC"));
                recurring.schedules.add(new ReminderSchedule(Collections.singletonList(utc.hour), Collections.singletonList(utc.minute)));
            }
        }
        return recurring;
    }

    public Date getEnd() {
        return end;
    }

    public List<ReminderSchedule> getSchedules() {
        return schedules;
    }
}
