/*
 * The rules the medication screens rest on: the daily strip counts weeks and days from
 * WeekHelper's base day, and the week it opens on must hold today; a dose time stored in UTC on
 * the server comes back as the device's local time (and a schedule without a time gives none).
 */
package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.model.ReminderSchedule;

import org.junit.Test;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class MedicationScheduleRulesTest {

    @Test
    public void weekStripOpensOnTheWeekHoldingToday() {
        WeekHelper helper = new WeekHelper();
        WeekHelper.WeekRange week = WeekHelper.getWeekRange(helper.weekNumber);
        Date today = new Date();
        Calendar end = Calendar.getInstance();
        end.setTime(week.end);
        end.add(Calendar.DAY_OF_YEAR, 1);

        assertFalse(today.before(week.start));
        assertTrue(today.before(end.getTime()));
        // The day strip's first cell of that week is at most six days before today.
        int firstDay = helper.getCurrentWeekStartOffset();
        assertTrue(firstDay <= helper.dayOffset && helper.dayOffset - firstDay < 7);
    }

    @Test
    public void weekRangeSpansSevenDaysFromTheFirstDayOfTheWeek() {
        WeekHelper.WeekRange week = WeekHelper.getWeekRange(300);
        Calendar start = Calendar.getInstance();
        start.setTime(week.start);
        assertEquals(start.getFirstDayOfWeek(), start.get(Calendar.DAY_OF_WEEK));
        start.add(Calendar.DAY_OF_YEAR, 6);
        Calendar end = Calendar.getInstance();
        end.setTime(week.end);
        assertEquals(start.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void dayOffsetsCountWholeDaysFromTheBaseDay() {
        WeekHelper helper = new WeekHelper();
        Calendar day = WeekHelper.getBaseCalendar();
        assertEquals(0, helper.dayOffsetOf(day.getTime()));
        day.add(Calendar.DAY_OF_YEAR, 10);
        day.add(Calendar.HOUR_OF_DAY, 5);
        assertEquals(10, helper.dayOffsetOf(day.getTime()));
    }

    @Test
    public void doseTimeFromTheServerIsShownInLocalTime() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            MedicationTime time = MedicationTime.fromSchedule(
                    new ReminderSchedule(Collections.singletonList(7), Collections.singletonList(45)));
            assertEquals(13, time.hour);
            assertEquals(15, time.minute);
            assertNull(MedicationTime.fromSchedule(new ReminderSchedule(Collections.emptyList(), Collections.singletonList(0))));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
