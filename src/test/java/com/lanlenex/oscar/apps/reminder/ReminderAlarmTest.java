/*
 * A reminder's alarm goes through Android's AlarmManager (as Robolectric shadows it): scheduling
 * sets an alarm clock at the given wall-clock time, and cancelling with the same intent and id
 * removes it again.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.helper.AlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void alarmIsSetAtItsTimeAndCancelledByTheSameIntent() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent intent = new Intent("com.lanlenex.oscar.REMINDER").putExtra("id", "t-1");
        long at = System.currentTimeMillis() + 60_000;

        AlarmScheduler.getInstance().scheduleAlarm(context, intent, 42, at);
        assertEquals(at, alarms.getNextScheduledAlarm().getTriggerAtMs());

        AlarmScheduler.getInstance().cancelAlarm(context, new Intent("com.lanlenex.oscar.REMINDER").putExtra("id", "t-1"), 42);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
