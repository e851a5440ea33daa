/*
 * Represents a reminder's hour and minute, built either directly or from a schedule whose times
 * are in UTC and are converted to the device's zone. Gson maps the hour and minute from the short
 * keys h and m.
 */
package com.lanlenex.oscar.apps.medications;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.ReminderSchedule;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MedicationTime {
  public boolean enabled;
  @SerializedName("h")
  public int hour;

  @SerializedName("m")
  public int minute;

  public MedicationTime(int hour, int minute) {
    this.hour = hour;
    this.minute = minute;
    this.enabled = true;
  }

  public static MedicationTime fromSchedule(ReminderSchedule reminderSchedule) {
    // Only the first hour entry and the first minute entry are used; a schedule with either list
    // missing or empty yields null.
    if (reminderSchedule.getHour() == null || reminderSchedule.getHour().isEmpty()
        || reminderSchedule.getMinute() == null || reminderSchedule.getMinute().isEmpty()
    ) {
      return null;
    }
    return convertTime(
        (Integer) reminderSchedule.getHour().get(0),
        (Integer) reminderSchedule.getMinute().get(0),
        TimeZone.getTimeZone("UTC"), TimeZone.getDefault()
    );
  }

  public static MedicationTime convertTime(int hour, int minute, TimeZone from, TimeZone to) {
    Calendar cal = Calendar.getInstance(from);
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, minute);

    // The instant is fixed on today's date in the from zone, so today's offset is applied,
    // daylight saving included. For example, 23:30 UTC into a UTC+2 zone formats as 01 and 30, and
    // the day change is dropped.
    Date dateUtc = cal.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat();
    sdf.setTimeZone(to);
    sdf.applyPattern("HH");
    int hours = Integer.parseInt(sdf.format(dateUtc));
    sdf.applyPattern("mm");
    int minutes = Integer.parseInt(sdf.format(dateUtc));
    MedicationTime result = new MedicationTime(hours, minutes);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || MedicationTime.class != o.getClass()) {
      return false;
    }
    MedicationTime time = (MedicationTime) o;
    if (hour != time.hour) {
      return false;
    }
    if (minute != time.minute) {
      return false;
    }
    return enabled == time.enabled;
  }

  @Override
  public int hashCode() {
    int result = hour;
    result = 31 * result + minute;
    result = 31 * result + (enabled ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Time{"
        + "hourOfDay=" + hour
        + ", minute=" + minute
        + '}';
  }
}
