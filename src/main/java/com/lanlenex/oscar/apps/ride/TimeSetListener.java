/*
 * Receives the time chosen in a TimePickerDialog, stores the hour and minute on the fragment and
 * calls setTime, which updates the label and the planned start.
 */
package com.lanlenex.oscar.apps.ride;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NewRideFragment fragment;

    public TimeSetListener(final NewRideFragment newRideFragment) {
        this.fragment = newRideFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Kept on the fragment so the stored hour and minute match the ride's planned start.
        fragment.hourOfDay = hour;
        fragment.minuteOfHour = minute;

        fragment.setTime(hour, minute);
    }
}
