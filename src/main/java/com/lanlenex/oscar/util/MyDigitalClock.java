/*
 * View whose text is the current time, in 24-hour form when the system setting says so and
 * otherwise in 12-hour form with AM/PM. While the view is attached, a content observer registered
 * on the whole system settings tree re-reads that setting on any change, and a runnable sets the
 * calendar to now, formats it with the current pattern and reposts itself after
 * DateUtils.nextTickDelay. Detaching removes the pending tick and sets a flag that makes any
 * tick still running return without reposting, which ends the loop.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;


import java.util.Calendar;

import androidx.appcompat.widget.AppCompatTextView;

public class MyDigitalClock extends AppCompatTextView {
    public static final String TIME_FORMAT_12H = DateUtils.adaptPattern("h:mm a");
    public static final String TIME_FORMAT_24H = DateUtils.adaptPattern("k:mm");
    public boolean detached;
    public Calendar calendar;
    public String timeFormat;
    public ClockSettingsObserver observer;
    public Handler handler;
    public Runnable tickRunnable;

    public MyDigitalClock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        detached = false;
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        var clockSettingsObserver = new ClockSettingsObserver();
        this.observer = clockSettingsObserver;
        if (get24HourMode()) {
            this.timeFormat = TIME_FORMAT_24H;
        } else {
            this.timeFormat = TIME_FORMAT_12H;
        }
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    public class ClockSettingsObserver extends ContentObserver {
        public ClockSettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // Only the pattern is swapped here; the text picks it up at the next tick, not
            // immediately.
            MyDigitalClock.updateTimeFormat(MyDigitalClock.this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        // notifyForDescendants is true on the settings root, so a change to any system setting
        // fires the observer, not just the time-format setting.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        updateTimeFormat(this);
        this.handler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                // A tick that fires after detach exits without reposting; onAttachedToWindow
                // builds a new handler and runnable to restart the loop.
                if (detached) {
                    return;
                }
                MyDigitalClock.this.calendar.setTimeInMillis(System.currentTimeMillis());
                MyDigitalClock.this.setText(DateFormat.format(MyDigitalClock.this.timeFormat, MyDigitalClock.this.calendar));
                MyDigitalClock.this.invalidate();
                long safe = DateUtils.nextTickDelay();
                MyDigitalClock.this.handler.postDelayed(MyDigitalClock.this.tickRunnable, safe);
            }
        };
        // The first run is synchronous, so the time is shown as soon as the view attaches rather
        // than after the first delay.
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed and the flag stops any tick still running.
        handler.removeCallbacks(tickRunnable);
        getContext().getContentResolver().unregisterContentObserver(observer);
        detached = true;
    }

    public static void updateTimeFormat(MyDigitalClock myDigitalClock) {
        if (myDigitalClock.get24HourMode()) {
            myDigitalClock.timeFormat = TIME_FORMAT_24H;
        } else {
            myDigitalClock.timeFormat = TIME_FORMAT_12H;
        }
    }
}
