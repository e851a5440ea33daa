/*
 * Receives the date chosen in the picker opened by RideFieldClickListener, stores it in the
 * fragment's fields and applies it to the ride's planned start through setDate.
 */
package com.lanlenex.oscar.apps.ride;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NewRideFragment fragment;

    public DateSetListener(final NewRideFragment newRideFragment) {
        this.fragment = newRideFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        fragment.dayOfMonth = day;
        // DatePicker months are 0-based and the fragment keeps them 1-based: 0 is stored as 1, and
        // setDate subtracts 1 again.
        fragment.month = month + 1;
        fragment.year = year;

        fragment.setDate(day, fragment.month, fragment.year);
    }
}
