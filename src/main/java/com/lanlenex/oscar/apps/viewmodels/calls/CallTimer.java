/*
 * Drives a once-per-second tick for a call: start schedules a TimerTask on a java.util.Timer, each
 * tick is forwarded to the main thread, and stop cancels both. The timer and task must be assigned
 * before start, and the running flag prevents double scheduling.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.Timer;
import java.util.TimerTask;

public class CallTimer {

    public EventLiveData<String> elapsedEvent = new EventLiveData<>();
    public EventLiveData<Boolean> statusEvent = new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<String> timeText = new androidx.lifecycle.MutableLiveData<>();
    public int tickCount = 0;

    public boolean running;
    public TimerTask timerTask;
    public Timer timerHandle;

    public Context context;
    public int elapsedSeconds;
    public ProjectConfigHolder preferences;
    public AppExecutors executor;

    public CallTimer(Context context, AppExecutors executor, ProjectConfigHolder preferences) {
        this.context = context;
        this.executor = executor;
        this.preferences = preferences;
    }

    public void start() {
        if (running) return;
        try {
            // The first tick runs at once, then one every 1000 ms. running becomes true only after
            // scheduling succeeds, so a failure leaves it false.
            timerHandle.schedule(timerTask, 0, 1000);
            running = true;
        } catch (Exception e) {
            // This includes the IllegalStateException thrown when stop has already cancelled the
            // task or Timer, so a restart needs a new Timer and a new task.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stop() {
        if (!running) return;
        if (timerTask != null)
            timerTask.cancel();
        if (timerHandle != null)
            timerHandle.cancel();
        running = false;
    }
}
