/*
 * Reminder times go into alarm intents and the database as DateUtils's ISO text and are read
 * back with parse: the instant must survive a change of the device's time zone. Screen-saver
 * times that do not parse give null, and the day checks follow the device's calendar.
 */
package com.lanlenex.oscar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void reminderTimeSurvivesTheAlarmIntentAcrossTimeZones() throws ParseException {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            Date when = new Date(1_700_000_000_123L);
            String text = DateUtils.formatDate(when);
            assertEquals("2023-11-14T22:13:20.123Z", text);
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            assertEquals(when, DateUtils.parse(text));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void badScreenSaverTimeGivesNull() {
        assertNull(DateUtils.parse("later", "HH:mm"));
        Calendar start = Calendar.getInstance();
        start.setTime(DateUtils.parse("22:30", "HH:mm"));
        assertEquals(22, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
    }

    @Test
    public void dayChecksFollowTheDeviceCalendar() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(DateUtils.isToday(new Date()));
        assertFalse(DateUtils.isToday(yesterday.getTime()));
        assertTrue(DateUtils.isYesterday(yesterday.getTimeInMillis()));
        assertFalse(DateUtils.isYesterday(System.currentTimeMillis()));
    }
}
