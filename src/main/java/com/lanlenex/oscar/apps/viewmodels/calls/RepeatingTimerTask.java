/*
 * On each timer tick, hands a runnable built from this task to the shared networkIO executor, so
 * the work runs there instead of on the Timer thread.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import java.util.TimerTask;

public class RepeatingTimerTask extends TimerTask {
    public final CallTimerHolder callTimers;

    public RepeatingTimerTask(CallTimerHolder callTimers) {
        this.callTimers = callTimers;
    }

    @Override
    public void run() {
        callTimers.executor.networkIO.execute(new androidx.activity.d(this, 29));
    }
}
