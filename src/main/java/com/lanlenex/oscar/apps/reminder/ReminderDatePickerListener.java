/*
 * Connects a date picker to an EditReminderFragment. onResult copies the chosen Date's year, month
 * and day into the fragment's fields and shows the date formatted in its text view, while invoke
 * re-enables the fragment's date and time inputs.
 */
package com.lanlenex.oscar.apps.reminder;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public final class ReminderDatePickerListener implements ValueCallback, BiAction {
    @NonNull
    public final EditReminderFragment fragment;

    public ReminderDatePickerListener(@NonNull EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object arg0, Object arg1) {
        Date date = (Date) arg1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        fragment.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a March date stores 2 in month.
        fragment.month = calendar.get(Calendar.MONTH);
        fragment.day = calendar.get(Calendar.DAY_OF_MONTH);
        fragment.dateText.setText(DateUtils.formatDate(date, false));
    }

    @Override
    public void invoke(Object o) {
        fragment.setDateTimeEnabled(true);
    }
}
