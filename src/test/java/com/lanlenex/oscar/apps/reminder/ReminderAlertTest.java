/*
 * A reminder's alarm: a reminder later today from the server is set in AlarmManager at its time;
 * when the alarm fires while the app is open, the reminder screen comes to the front; its Done
 * finishes the reminder and its Remind later moves it 15 minutes on, each closing the screen.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.apps.medications.MedsApp;
import com.lanlenex.oscar.receivers.ReminderReceiver;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.DateUtils;

import org.json.JSONArray;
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

    /** The reminder NAME's alarm, set by the reminders app at its time AT, fired while the app is open. */
    private static com.lanlenex.oscar.apps.ReminderAlertFragment alert(String name, long at) throws Exception {
        // the alarm is set once the reminders from the server reach the local database
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> alarmOf(name) != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(name);
        assertEquals(at, alarm.getTriggerAtMs());
        new ReminderReceiver().onReceive(MedsApp.activity.getApplicationContext(), shadowOf(alarm.operation).getSavedIntent());
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> MedsApp.shown() instanceof com.lanlenex.oscar.apps.ReminderAlertFragment);
        return MedsApp.shown();
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmOf(String name) {
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) MedsApp.activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent set = shadowOf(a.operation).getSavedIntent();
            if (set.getComponent() != null && set.getComponent().getClassName().equals(ReminderReceiver.class.getName())
                    && name.equals(set.getStringExtra("reminder"))) alarm = a;
        }
        return alarm;
    }

    // One test: after another test in this JVM, pausing the reminders screen fails with "Receiver
    // not registered" for its connectivity receiver (state the app keeps across tests).
    @Test
    public void alarmBringsTheReminderToTheFrontWhereDoneFinishesItAndRemindLaterMovesIt() throws Exception {
        long at = (System.currentTimeMillis() / 60_000 + 60) * 60_000;
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MedsApp.ask("POST", "/api/v2/tasks/create", new JSONObject().put("name", "Water the plants").put("start", DateUtils.formatDate(new java.util.Date(at))));
        MedsApp.ask("POST", "/api/v2/tasks/create", new JSONObject().put("name", "Walk").put("start", DateUtils.formatDate(new java.util.Date(at))));
        MedsApp.open("reminders", null);

        com.lanlenex.oscar.apps.ReminderAlertFragment alert = alert("Water the plants", at);
        assertEquals("Water the plants", alert.userNameView.getText().toString());
        alert.doneButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> !(MedsApp.shown() instanceof com.lanlenex.oscar.apps.ReminderAlertFragment));
        assertFalse(MedsApp.shown() instanceof com.lanlenex.oscar.apps.ReminderAlertFragment);
        com.lanlenex.oscar.apps.ReminderAlertFragment walk = alert("Walk", at);
        long tapped = System.currentTimeMillis();
        walk.snoozeButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> !(MedsApp.shown() instanceof com.lanlenex.oscar.apps.ReminderAlertFragment));
        assertFalse(MedsApp.shown() instanceof com.lanlenex.oscar.apps.ReminderAlertFragment);

        // the moves reach the server: Done's finish, and Remind later's 15 minutes from its tap
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> {
            JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
            long start = DateUtils.parseDate(tasks.getJSONObject(2).getString("start")).getTime();
            return tasks.getJSONObject(1).getBoolean("finished") && start >= tapped + 899_000 && start <= System.currentTimeMillis() + 900_000;
        });
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        assertTrue(tasks.getJSONObject(1).getBoolean("finished"));
        long moved = DateUtils.parseDate(tasks.getJSONObject(2).getString("start")).getTime();
        assertTrue(tasks.getJSONObject(2).getString("start"), moved >= tapped + 899_000 && moved <= System.currentTimeMillis() + 900_000);
    }
}
