/*
 * Reads hour, minute and requestCode for TimePickerDialogFragment from a Bundle into a map behind
 * typed getters. fromBundle either fills all three keys or throws. equals, hashCode and toString
 * read the same three values through the getters.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class TimePickerFragmentArgs {
    public final HashMap values;

    public TimePickerFragmentArgs() {
        this.values = new HashMap();
    }

    public int getHour() {
        // The hour is passed unchanged to TimePickerDialog, which expects 0 to 23.
        return (int) this.values.get("hour");
    }

    public int getMinute() {
        // A missing key unboxes null and throws NullPointerException.
        return (int) this.values.get("minute");
    }

    public int getRequestCode() {
        // Paired with the chosen time in onTimeSet.
        return (int) this.values.get("requestCode");
    }

    @SuppressWarnings("unchecked")
    public static TimePickerFragmentArgs fromBundle(Bundle bundle) {
        TimePickerFragmentArgs __result = new TimePickerFragmentArgs();
        // The first missing key of hour, minute and requestCode stops parsing with an
        // IllegalArgumentException naming it.
        if (a0.hasArgument(TimePickerFragmentArgs.class, bundle, "hour")) {
            int hour = bundle.getInt("hour");
            __result.values.put("hour", hour);
        } else {
            throw new IllegalArgumentException("Required argument \"hour\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("minute")) {
            int minute = bundle.getInt("minute");
            __result.values.put("minute", minute);
        } else {
            throw new IllegalArgumentException("Required argument \"minute\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("requestCode")) {
            int requestCode = bundle.getInt("requestCode");
            __result.values.put("requestCode", requestCode);
        } else {
            throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TimePickerFragmentArgs.class != object.getClass()) {
            return false;
        }
        TimePickerFragmentArgs that = (TimePickerFragmentArgs) object;
        // Key presence is compared on both sides before the values.
        if (this.values.containsKey("hour") != that.values.containsKey("hour")) {
            return false;
        }
        if (getHour() != that.getHour()) {
            return false;
        }
        if (this.values.containsKey("minute") != that.values.containsKey("minute")) {
            return false;
        }
        if (getMinute() != that.getMinute()) {
            return false;
        }
        if (this.values.containsKey("requestCode") != that.values.containsKey("requestCode")) {
            return false;
        }
        if (getRequestCode() != that.getRequestCode()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For hour 1, minute 2 and requestCode 3 the result goes 32, 994, 30817, so equal argument
        // sets always hash alike.
        result = 31 * result + getHour();
        result = 31 * result + getMinute();
        result = 31 * result + getRequestCode();
        return result;
    }

    @Override
    public String toString() {
        return "TimePickerDialogFragmentArgs{"
                + "hour=" + getHour()
                + ", minute=" + getMinute()
                + ", requestCode=" + getRequestCode()
                + "}";
    }

}
