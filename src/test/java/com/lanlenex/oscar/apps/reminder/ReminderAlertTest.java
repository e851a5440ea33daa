/*
 * A reminder's alarm: a reminder later today from the server is set in AlarmManager at its time;
 * when the alarm fires while the app is open, the reminder screen comes to the front.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.medications.MedsApp;
import com.lanlenex.oscar.receivers.ReminderReceiver;
import com.lanlenex.oscar.testing.AppStart;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class ReminderAlertTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void alarmAtTheReminderTimeBringsTheReminderToTheFront() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        long at = (System.currentTimeMillis() / 60_000 + 60) * 60_000;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        MedsApp.ask("POST", "/api/v2/tasks/create", new JSONObject().put("name", "Water the plants").put("start", iso.format(at)));
        MedsApp.open("reminders", null);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) MedsApp.activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent set = shadowOf(a.operation).getSavedIntent();
            if (set.getComponent() != null && set.getComponent().getClassName().equals(ReminderReceiver.class.getName())) alarm = a;
        }
        assertNotNull(alarm);
        assertEquals(at, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Water the plants", fired.getStringExtra("reminder"));

        new ReminderReceiver().onReceive(MedsApp.activity.getApplicationContext(), fired);
        AppStart.settle();
        com.lanlenex.oscar.apps.ReminderAlertFragment alert = MedsApp.shown();
        assertNotNull(alert.getView());
    }
}
