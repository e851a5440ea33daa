/*
 * Runs on the Timer's background thread at each tick and hands the work to CallTimer's main-thread
 * executor.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import java.util.TimerTask;

public class CallTimerTask extends TimerTask {

    public final CallTimer timer;

    public CallTimerTask(CallTimer timer) {
        this.timer = timer;
    }

    public void run() {
        timer.executor.mainThread.execute(new androidx.activity.f(this, 21));
    }
}
