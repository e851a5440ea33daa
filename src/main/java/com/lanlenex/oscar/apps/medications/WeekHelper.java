/*
 * Converts between calendar dates and day or week counts, measured from the fixed moment that
 * getBaseCalendar returns. The constructor records today's day offset and a week number.
 * getWeekRange turns a week number into a start Date and an end Date six days apart.
 * getCurrentWeekStartOffset passes the stored week number through getWeekRange and then back
 * through dayOffsetOf.
 */
package com.lanlenex.oscar.apps.medications;

import java.util.Calendar;
import java.util.Date;

public class WeekHelper {
    public int dayOffset;
    public int weekNumber;

    public WeekHelper() {
        Date today = new Date();
        dayOffset = dayOffsetOf(today);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        long time = calendar.getTimeInMillis();
        Calendar baseCalendar = getBaseCalendar();
        int firstDayOfWeek = baseCalendar.getFirstDayOfWeek();

        // Moves forward to the first day of the week for the calendar's locale, so weeks are
        // counted from a full week start rather than from the base day.
        while (baseCalendar.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
            baseCalendar.add(Calendar.DAY_OF_WEEK, 1);
        }

        long initialTime = baseCalendar.getTimeInMillis();
        // Counts whole elapsed weeks, truncated, plus one: 10 days after that week start gives 10
        // / 7 = 1, so weekNumber is 2.
        weekNumber = (int) (((time - initialTime)/1000/60/60/24/7) + 1);
    }

    public static Calendar getBaseCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    public static WeekRange getWeekRange(int weekNumber) {
        WeekRange weekRange = new WeekRange();
        long leastTime = ((long)weekNumber)*7*24*60*60*1000;
        if(weekNumber > 0) {
            leastTime += 1 * 60 * 60 * 1000;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(leastTime);
        calendar.add(Calendar.YEAR, 50);
        // Desviando do primeiro dia da semana
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        // A positive diff is turned into a negative one, so the calendar only moves back, to the
        // first day of the week on or before the current day; for example, diff 2 becomes -5.
        int diff = firstDayOfWeek - calendar.get(Calendar.DAY_OF_WEEK);

        if(diff > 0) {
            diff = diff - 7;
        }

        calendar.add(Calendar.DAY_OF_YEAR, diff);
        weekRange.start = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        weekRange.end = calendar.getTime();
        return weekRange;
    }

    public int getCurrentWeekStartOffset() {
        WeekRange weekRange = getWeekRange(weekNumber);
        return dayOffsetOf(weekRange.start);
    }

    public final int dayOffsetOf(Date date) {
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(date);
        long otherTime = otherCalendar.getTimeInMillis();

        Calendar initialCalendar = getBaseCalendar();
        long initialTime = initialCalendar.getTimeInMillis();
        // Division truncates toward zero, so any moment during the day after the base gives 1, and
        // a moment less than one day before the base gives 0.
        return (int) ((otherTime - initialTime)/1000/60/60/24);
    }

    public static class WeekRange
    {
        public Date start;
        public Date end;
    }

    static public class DayItem {
        public boolean selected;
        public Date date;

        public DayItem(Date date) {
            this.date = date;
        }
    }
}
