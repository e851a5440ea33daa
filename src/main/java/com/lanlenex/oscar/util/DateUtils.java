/*
 * Date formatting and parsing for the whole app. The ISO form (UTC, milliseconds, 'Z') is what the
 * server and the database store: formatDate(Date) writes it and parseDate(String) reads it back.
 * The forms with a pattern, a context or flags are for display in the device's locale and zone.
 * Checks (isToday, isYesterday, isInPast) compare against the device clock at call time.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.lanlenex.oscar.model.remote.FullUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DISPLAY_DATE = "d MMM yyyy";
    public static final String DISPLAY_TIME = "HH:mm";
    // Call requests refresh their relative times once a minute.
    public static final long REFRESH_INTERVAL = 60000;

    public static final Calendar calendar = Calendar.getInstance();
    public static final Calendar startOfToday = startOfDay(System.currentTimeMillis());

    public static Calendar startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The best local form of a skeleton such as "h:mm a" or "EEEE d MMMM". */
    public static String adaptPattern(String skeleton) {
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    public static String formatDate(Date date) {
        return isoFormat().format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** Display date, with the time after it when withTime; null gives an empty text. */
    public static String formatDate(Date date, boolean withTime) {
        if (date == null) {
            return "";
        }
        return formatDate(date, withTime ? DISPLAY_DATE + " " + DISPLAY_TIME : DISPLAY_DATE);
    }

    /** As formatDate(date, withTime), with the weekday in front when withWeekday. */
    public static String formatDate(Date date, boolean withTime, boolean withWeekday) {
        if (date == null) {
            return "";
        }
        return (withWeekday ? formatDate(date, "EEE") + " " : "") + formatDate(date, withTime);
    }

    public static String formatDateTime(Date date, boolean withTime, boolean withWeekday) {
        return formatDate(date, withTime, withWeekday);
    }

    public static String formatTimestamp(Date date, boolean withTime) {
        return formatDate(date, withTime);
    }

    /** The long date of the device's settings, then its time. */
    public static String formatDate(Context context, Date date) {
        return DateFormat.getLongDateFormat(context).format(date) + " " + formatTime(context, date);
    }

    /** Time in the device's 12 or 24 hour setting. */
    public static String formatTime(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    /** A message from today shows its time, an older one its date and time. */
    public static String formatMessageTime(Context context, Date date) {
        if (isToday(date)) {
            return formatTime(context, date);
        }
        return DateFormat.getMediumDateFormat(context).format(date) + " " + formatTime(context, date);
    }

    /** The paid-until date for display: the given ISO text, else the user's own. */
    public static String formatPaidUntil(String paidUntil, FullUser user) {
        String text = paidUntil != null ? paidUntil : user.getPaidUntil();
        try {
            return formatDate(parseDate(text), false);
        } catch (ParseException | NullPointerException e) {
            return text != null ? text : "";
        }
    }

    public static Date parseDate(String text) throws ParseException {
        return isoFormat().parse(text);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static Date parseTimestamp(String text) throws ParseException {
        return parseDate(text);
    }

    public static Date parse(String text) throws ParseException {
        return parseDate(text);
    }

    public static Date parse(String text, String pattern) {
        try {
            return parseDate(text, pattern);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static boolean isToday(Date date) {
        return startOfDay(date.getTime()).getTimeInMillis() == startOfDay(System.currentTimeMillis()).getTimeInMillis();
    }

    public static boolean isYesterday(long millis) {
        Calendar yesterday = startOfDay(System.currentTimeMillis());
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return startOfDay(millis).getTimeInMillis() == yesterday.getTimeInMillis();
    }

    public static boolean isInPast(Date date) {
        return date.getTime() < System.currentTimeMillis();
    }

    /** Milliseconds to the start of the next minute, so a clock ticks on the minute. */
    public static long nextTickDelay() {
        long now = System.currentTimeMillis();
        return 60000 - now % 60000;
    }

    public static long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }
}
