/*
 * NotificationReceiver's local nudges: the app's start sets the five-day reminder and the repeating
 * communication reminder; the five-day one, when it fires while the app is in the background,
 * posts the "not used" nudge, and a "noAccount" nudge its own text; in the foreground nothing is
 * posted.
 */
package com.lanlenex.oscar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;

public class NudgesTest extends AppTest {
    private static final int NUDGE = 136555713;

    private static void importance(Application app, int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        ((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(Collections.singletonList(process));
    }

    private static CharSequence nudgeText(Application app) {
        android.app.Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NUDGE);
        return posted == null ? null : shadowOf(posted).getContentText();
    }

    @Test
    public void theStartSetsTheRemindersAndTheNudgesPostOnlyInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.signIn("anna@oscar.test", "anna-pass");
        AppStart.launch();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        ShadowAlarmManager.ScheduledAlarm fiveDays = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            if (alarm.getIntervalMs() == 345600000L) {
                assertEquals("communication", shadowOf(alarm.operation).getSavedIntent().getStringExtra("type"));
            } else if ("5days".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("type"))) {
                fiveDays = alarm;
            }
        }

        importance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        fiveDays.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nudgeText(app));

        importance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        fiveDays.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_using_notification), nudgeText(app));
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("type", "noAccount"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_account_notification), nudgeText(app));
    }
}
