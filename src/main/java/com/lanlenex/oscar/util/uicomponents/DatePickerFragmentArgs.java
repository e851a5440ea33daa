/*
 * Reads the four date picker arguments from a Bundle into a map and exposes them through typed
 * getters. fromBundle is the only shown path that fills the map, and it requires every key, so an
 * instance it builds always holds year, month, day and requestCode. equals, hashCode and toString
 * all go through the getters, so they compare and print the same four values.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class DatePickerFragmentArgs {
    /**
     * Raw map keyed by argument name, with boxed Integer values.
     */
    public final HashMap values;

    public DatePickerFragmentArgs() {
        this.values = new HashMap();
    }

    public int getYear() {
        // Unboxes the stored Integer; a missing key yields null and a NullPointerException.
        return (int) this.values.get("year");
    }

    /**
     * Holds whatever month the bundle carried; DatePickerDialogFragment passes it straight to
     * DatePickerDialog, which counts months from 0.
     */
    public int getMonth() {
        return (int) this.values.get("month");
    }

    public int getDay() {
        return (int) this.values.get("day");
    }

    public int getRequestCode() {
        return (int) this.values.get("requestCode");
    }

    @SuppressWarnings("unchecked")
    public static DatePickerFragmentArgs fromBundle(Bundle bundle) {
        DatePickerFragmentArgs __result = new DatePickerFragmentArgs();
        // Keys are checked in the order year, month, day, requestCode, and the first missing one
        // ends parsing with an IllegalArgumentException naming it.
        if (a0.hasArgument(DatePickerFragmentArgs.class, bundle, "year")) {
            int year = bundle.getInt("year");
            __result.values.put("year", year);
        } else {
            throw new IllegalArgumentException("Required argument \"year\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("month")) {
            int month = bundle.getInt("month");
            __result.values.put("month", month);
        } else {
            throw new IllegalArgumentException("Required argument \"month\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("day")) {
            int day = bundle.getInt("day");
            __result.values.put("day", day);
        } else {
            throw new IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue");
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
        if (object == null || DatePickerFragmentArgs.class != object.getClass()) {
            return false;
        }
        DatePickerFragmentArgs that = (DatePickerFragmentArgs) object;
        // Each field checks key presence on both sides before comparing values.
        if (this.values.containsKey("year") != that.values.containsKey("year")) {
            return false;
        }
        if (getYear() != that.getYear()) {
            return false;
        }
        if (this.values.containsKey("month") != that.values.containsKey("month")) {
            return false;
        }
        if (getMonth() != that.getMonth()) {
            return false;
        }
        if (this.values.containsKey("day") != that.values.containsKey("day")) {
            return false;
        }
        if (getDay() != that.getDay()) {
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
        // Each step multiplies by 31 and adds the next field: for values 1, 2, 3 and 4 the result
        // goes 32, 994, 30817, 955331, so equal argument sets always hash alike.
        result = 31 * result + getYear();
        result = 31 * result + getMonth();
        result = 31 * result + getDay();
        result = 31 * result + getRequestCode();
        return result;
    }

    @Override
    public String toString() {
        return "DatePickerDialogFragmentArgs{"
                + "year=" + getYear()
                + ", month=" + getMonth()
                + ", day=" + getDay()
                + ", requestCode=" + getRequestCode()
                + "}";
    }

}
