/*
 * A reminder's alarm while the app is in the background: the notification with Done and Remind
 * later is posted (its full-screen intent opens the reminder screen) and the name is read aloud
 * (not for another user's alarm; no sound on a locked screen); Done marks it finished on the server;
 * Remind later moves a one-off reminder 15 minutes on, and a repeating one keeps its series with a
 * one-off copy; a read-aloud that times out moves it 30 seconds on. Done on the earlier of two
 * notifications still finishes its reminder.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.speech.tts.TextToSpeech;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.ReminderActivity;
import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.oscar.apps.medications.MedsApp;
import com.lanlenex.oscar.receivers.ReminderReceiver;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.DateUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class ReminderNotificationTest {
    private Context app;

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** As scheduled, then its alarm fired; returns the notification posted. */
    private Notification alarm(String name, boolean daily) throws Exception {
        scheduled(name, daily).send();
        MedsApp.frame();
        return notifications().get(0);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Anna's reminder NAME an hour on (daily when DAILY) set by the reminders app and the app sent
     * to the background; returns the alarm's operation.
     */
    private PendingIntent scheduled(String name, boolean daily) throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis((System.currentTimeMillis() / 60_000 + 60) * 60_000);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject task = new JSONObject().put("name", name).put("start", iso.format(at.getTime()));
        if (daily) task.put("schedules", new JSONArray().put(new JSONObject().put("hour", new JSONArray().put(at.get(Calendar.HOUR_OF_DAY)))
                .put("minute", new JSONArray().put(at.get(Calendar.MINUTE)))));
        MedsApp.ask("POST", "/api/v2/tasks/create", task);
        MedsApp.open("reminders", null);
        app = MedsApp.activity.getApplicationContext();

        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        // the alarm is set once the reminders from the server reach the local database
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> alarmOf(name) != null);
        return alarmOf(name);
    }

    private PendingIntent alarmOf(String name) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent set = shadowOf(a.operation).getSavedIntent();
            if (set.getComponent() != null && set.getComponent().getClassName().equals(ReminderReceiver.class.getName())
                    && name.equals(set.getStringExtra("reminder"))) return a.operation;
        }
        return null;
    }

    /**
     * Runs the read-aloud service the alarm started (fails when it started none), on a device whose
     * speech engine has its language (and reports it ready) and whose clips last CLIP_MILLIS.
     */
    private void readAloud(int clipMillis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clipMillis, 0));
        ShadowTextToSpeech.addLanguageAvailability(new Locale(Locale.getDefault().getLanguage()));
        Intent started;
        do {
            started = shadowOf((android.app.Application) app).getNextStartedService();
        } while (!ReminderAudioService.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        Robolectric.buildService(ReminderAudioService.class, started).create().startCommand(0, 1);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private boolean readAloudStarted() {
        for (Intent started; (started = shadowOf((android.app.Application) app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(ReminderAudioService.class.getName())) return true;
        }
        return false;
    }

    /** The reminder's occurrences on the server ({start, finished}). */
    private static JSONArray occurrences(String name) throws Exception {
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        JSONArray found = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getString("name").equals(name)) found.put(tasks.getJSONObject(i));
        }
        return found;
    }

    /** Whether the occurrence starts 15 minutes after a moment from TAPPED (Remind later's tap) until now. */
    private static boolean fifteenMinutesOn(JSONObject occurrence, long tapped) throws Exception {
        long start = DateUtils.parseDate(occurrence.getString("start")).getTime();
        return start >= tapped + 899_000 && start <= System.currentTimeMillis() + 900_000;
    }

    @Test
    public void alarmInTheBackgroundPostsTheNotificationWithDoneAndRemindLater() throws Exception {
        Notification notification = alarm("Water the plants", false);
        assertEquals("Water the plants", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.done), notification.actions[0].title.toString());
        assertEquals(app.getString(R.string.remind_later), notification.actions[1].title.toString());
    }

    @Test
    public void anotherUsersAlarmIsIgnoredAndALockedScreenGetsNoSound() throws Exception {
        PendingIntent alarm = scheduled("Water the plants", false);
        new ReminderReceiver().onReceive(app, new Intent(shadowOf(alarm).getSavedIntent()).putExtra("userId", "u-ben"));
        assertTrue(notifications().isEmpty());

        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        alarm.send();
        MedsApp.frame();
        assertEquals("Water the plants", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertFalse(readAloudStarted());
    }

    @Test
    public void theNameIsReadAloudAfterTheClip() throws Exception {
        alarm("Water the plants", false);
        readAloud(1000);
        AppStart.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Water the plants", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void theFullScreenIntentShowsTheReminderAndItsDoneClosesIt() throws Exception {
        Notification notification = alarm("Water the plants", false);
        Intent opened = shadowOf(notification.fullScreenIntent).getSavedIntent();
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, opened).setup().get();
        AppStart.settle();
        ReminderAlertFragment alert = (ReminderAlertFragment) screen.getSupportFragmentManager().findFragmentByTag("contact_dialog");
        assertEquals("Water the plants", alert.userNameView.getText().toString());
        alert.doneButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> screen.isFinishing() && occurrences("Water the plants").getJSONObject(0).getBoolean("finished"));
        assertTrue(screen.isFinishing());
        assertTrue(occurrences("Water the plants").getJSONObject(0).getBoolean("finished"));
    }

    @Test
    public void doneFromTheNotificationFinishesTheReminder() throws Exception {
        alarm("Water the plants", false).actions[0].actionIntent.send();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> occurrences("Water the plants").getJSONObject(0).getBoolean("finished") && notifications().isEmpty());
        assertTrue(occurrences("Water the plants").getJSONObject(0).getBoolean("finished"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void doneOnTheEarlierOfTwoNotificationsFinishesItsReminder() throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        MedsApp.ask("POST", "/api/v2/tasks/create", new JSONObject().put("name", "Feed the cat")
                .put("start", iso.format(new java.util.Date((System.currentTimeMillis() / 60_000 + 60) * 60_000))));
        PendingIntent water = scheduled("Water the plants", false);
        com.lanlenex.oscar.HomeScreen.waitFor(() -> alarmOf("Feed the cat") != null);
        alarmOf("Feed the cat").send();
        MedsApp.frame();
        water.send();
        MedsApp.frame();
        Notification cat = null;
        for (Notification n : notifications()) {
            if ("Feed the cat".equals(n.extras.getString(Notification.EXTRA_TEXT))) cat = n;
        }
        cat.actions[0].actionIntent.send();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> occurrences("Feed the cat").getJSONObject(0).getBoolean("finished"));
        assertTrue(occurrences("Feed the cat").getJSONObject(0).getBoolean("finished"));
    }

    @Test
    public void remindLaterMovesItFifteenMinutesOn() throws Exception {
        Notification notification = alarm("Water the plants", false);
        long tapped = System.currentTimeMillis();
        notification.actions[1].actionIntent.send();
        AppStart.settle();
        assertEquals(app.getString(R.string.reminder_snooze), ShadowToast.getTextOfLatestToast());
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> fifteenMinutesOn(occurrences("Water the plants").getJSONObject(0), tapped));
        JSONArray moved = occurrences("Water the plants");
        assertEquals(1, moved.length());
        assertTrue(moved.toString(), fifteenMinutesOn(moved.getJSONObject(0), tapped));
    }

    @Test
    public void aRepeatingReminderSnoozedKeepsItsSeries() throws Exception {
        Notification notification = alarm("Walk", true);
        JSONArray before = occurrences("Walk");
        long tapped = System.currentTimeMillis();
        notification.actions[1].actionIntent.send();
        AppStart.settle();
        // the occurrence leaves the series and its one-off copy is made: two saves
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> {
            JSONArray now = occurrences("Walk");
            return now.length() == before.length() && now.getJSONObject(0).getString("start").equals(before.getJSONObject(1).getString("start"))
                    && fifteenMinutesOn(now.getJSONObject(now.length() - 1), tapped);
        });
        JSONArray after = occurrences("Walk");
        assertEquals(before.length(), after.length());
        for (int i = 1; i < before.length(); i++) assertEquals(before.getJSONObject(i).getString("start"), after.getJSONObject(i - 1).getString("start"));
        assertTrue(after.toString(), fifteenMinutesOn(after.getJSONObject(after.length() - 1), tapped));
    }

    @Test
    public void aReadAloudThatTimesOutMovesItThirtySecondsOn() throws Exception {
        alarm("Water the plants", false);
        String before = occurrences("Water the plants").getJSONObject(0).getString("start");
        // a clip that plays on past the 30 s, started once the speech engine is ready (on another thread)
        readAloud(60_000);
        AppStart.settle();
        long timedOut = System.currentTimeMillis();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // the move goes through the database and the network: a slow machine may take a while
        com.lanlenex.oscar.HomeScreen.waitFor(() -> {
            try {
                return !occurrences("Water the plants").getJSONObject(0).getString("start").equals(before);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject moved = occurrences("Water the plants").getJSONObject(0);
        // 30 s from when the read-aloud timed out, however long the server took to get the move
        long start = DateUtils.parseDate(moved.getString("start")).getTime();
        assertTrue(moved.getString("start"), start > timedOut + 29_000 && start <= System.currentTimeMillis() + 30_000);
        assertFalse(moved.getBoolean("finished"));
    }
}
