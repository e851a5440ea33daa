/*
 * Schedules a broadcast to ScreenSaverReceiver at a given time through AlarmScheduler. The
 * broadcast carries a flag saying whether the screen saver should be shown or hidden.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.screensaver.ScreenSaverReceiver;
import com.lanlenex.oscar.helper.AlarmScheduler;

import java.util.Date;
import java.util.Random;

public class ScreenSaverScheduler {
    public ProjectConfigHolder configHolder;

    public ScreenSaverScheduler(ProjectConfigHolder configHolder) {
        this.configHolder = configHolder;
    }

    public int scheduleScreenSaver(Context context, boolean show, Date when) {
        if (when == null) {
            // Returns 0 to signal that nothing was scheduled when no time is given.
            return 0;
        }

        Intent intent = new Intent(context, ScreenSaverReceiver.class);
        intent.putExtra("screen_saver_show", show);

        // A random request code is passed to the alarm and returned, so the caller can refer to
        // this particular alarm.
        int requestCode = new Random().nextInt();
        AlarmScheduler.getInstance().scheduleAlarm(
                context,
                intent,
                requestCode,
                when.getTime()
        );

        return requestCode;
    }

}
