/*
 * View whose text is today's date, such as weekday, day and month with the first letter and the
 * month capitalised, refreshed at each coming local midnight. The pattern is the fixed "EEEE d
 * MMMM", or in debug mode the locale's best pattern for EEEMMd, both passed through
 * DateUtils.adaptPattern. While attached, a settings observer recomputes the pattern on any
 * system settings change, and a runnable formats the date, capitalises it, then reposts itself for
 * midnight; as that delay stops during deep sleep, the date-changed broadcast also runs it at once.
 * Detaching removes the pending callback, the receiver and the observer.
 */
package com.lanlenex.oscar.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;


import com.lanlenex.oscar.OscarApplication;

import java.util.Calendar;
import java.util.Locale;

import androidx.appcompat.widget.AppCompatTextView;

public class MyDigitalDate extends AppCompatTextView {
    public static final int DEFAULT_INT = 0;
    public boolean detached;
    public String datePattern;
    public Calendar calendar;
    /**
     * Fixed at construction from the default locale at that moment; a later locale change does not
     * update it.
     */
    public String bestPattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMd");
    public Handler handler;
    public Runnable tickRunnable;
    public DateSettingsObserver observer;
    private final BroadcastReceiver dateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tickRunnable != null && !detached) {
                handler.removeCallbacks(tickRunnable);
                tickRunnable.run();
            }
        }
    };

    public MyDigitalDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        DateSettingsObserver sav = new DateSettingsObserver();
        this.observer = sav;
        // The pattern must be set before onAttachedToWindow runs the first tick, because the tick
        // formats with datePattern.
        updatePattern();
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    public class DateSettingsObserver extends ContentObserver {
        public DateSettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // This recomputes only the pattern; the shown text stays until the next midnight tick
            // or a re-attach.
            updatePattern();
        }
    }

    public final void updatePattern() {
        if (OscarApplication.debugMode) {
            datePattern = DateUtils.adaptPattern(bestPattern);
        } else {
            datePattern = DateUtils.adaptPattern("EEEE d MMMM");
        }
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        var crs = getContext().getContentResolver();
        var suri = android.provider.Settings.System.CONTENT_URI;
        crs.registerContentObserver(suri, true, observer);
        this.handler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                if (detached) {
                    return;
                }
                MyDigitalDate.this.calendar.setTimeInMillis(System.currentTimeMillis());
                String dateString = DateFormat.format(MyDigitalDate.this.datePattern, MyDigitalDate.this.calendar).toString();

                // 32 is the space character, and the month is taken to start after the second
                // space: "mardi 3 mars" has spaces at 5 and 7, so index 8 becomes 'M', giving
                // "Mardi 3 Mars". With fewer than two spaces, secondSpace is -1, so monthStart is
                // 0 and only the first letter changes.
                var firstSpace = dateString.indexOf(32);
                var secondSpace = dateString.indexOf(32, firstSpace + 1);

                //  First letter must be capital
                StringBuilder builder = new StringBuilder(dateString);
                builder.setCharAt(0, Character.toUpperCase(dateString.charAt(0)));

                var monthStart = secondSpace + 1;
                //  Month letter must be capital
                builder.setCharAt(monthStart, Character.toUpperCase(dateString.charAt(monthStart)));

                var formattedDate = builder.toString();

                setText(formattedDate);
                MyDigitalDate.this.invalidate();

                var cal = Calendar.getInstance();
                long now = cal.getTimeInMillis();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long end = cal.getTimeInMillis();
                // delta is the time elapsed since today's midnight: at 18:00 it is 64,800,000 ms,
                // so the next run is 86,400,000 - 64,800,000 = 21,600,000 ms (6 h) later.
                long delta = now - end;
                long millisInDay = 24*60*60*1000; // 24 hours in millisecond

                // Next update at the coming midnight
                MyDigitalDate.this.handler.postDelayed(MyDigitalDate.this.tickRunnable, millisInDay - delta);
            }
        };
        // The first run is synchronous, so the date appears as soon as the view attaches.
        tickRunnable.run();
        getContext().registerReceiver(dateReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tickRunnable != null) {
            // Removing the queued midnight tick ends the loop; the detached flag also stops any
            // tick that still fires.
            handler.removeCallbacks(tickRunnable);
        }
        getContext().unregisterReceiver(dateReceiver);
        getContext().getContentResolver().unregisterContentObserver(observer);
        detached = true;
    }
}
