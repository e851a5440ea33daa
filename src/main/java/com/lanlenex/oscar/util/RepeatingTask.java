/*
 * Base for repeating work driven by an Android Handler. start() clears paused, builds a new
 * runnable and runs it at once. stop() removes that runnable's pending posts from the handler and
 * sets paused. Subclasses supply getDelay() and tick().
 */
package com.lanlenex.oscar.util;

import android.os.Handler;

import java.util.Calendar;

public abstract class RepeatingTask {
    public Calendar calendar;
    public Handler handler;
    public boolean paused;
    public Runnable tickRunnable;

    public abstract long getDelay();

    public abstract void tick();

    public RepeatingTask() {
        paused = false;
        // The no-argument Handler binds to the Looper of the thread that constructs it, so
        // instances must be created on a thread that has one.
        handler = new Handler();
        calendar = Calendar.getInstance();
    }

    public void start() {
        paused = false;
        (tickRunnable = new androidx.activity.f(this, 28)).run();
    }

    public void stop() {
        Runnable runnable = tickRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        paused = true;
    }
}
