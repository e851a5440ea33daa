/*
 * A reminder in the list, as its user changes it: tapping its time opens it in the editor and
 * saving sends the new name and time, the list showing it in place of the old; the red part the swipe pulls out deletes a one-off reminder
 * (yes/no), or, for a repeating one (its later days dated), only that occurrence or the whole series; the deleted ones'
 * alarms go with them.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.apps.medications.MedsApp;
import com.lanlenex.oscar.testing.AppStart;
import com.lanlenex.oscar.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class EditReminderTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** The row of the reminder named NAME (the first one, or with NTH the nth). */
    private static ReminderAdapter.ReminderItemViewHolder row(ReminderFragment list, String name, int nth) {
        MedsApp.frame();
        List<ReminderAdapter.ReminderItem> items = list.reminderAdapter.getCurrentList();
        for (int p = 0; p < items.size(); p++) {
            if (items.get(p).reminder != null && items.get(p).reminder.getName().equals(name) && nth-- == 0) {
                list.reminderList.scrollToPosition(p);
                MedsApp.frame();
                return (ReminderAdapter.ReminderItemViewHolder) list.reminderList.findViewHolderForAdapterPosition(p);
            }
        }
        return null;
    }

    private static List<String> starts(String name) throws Exception {
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        List<String> starts = new ArrayList<>();
        for (int i = 0; i < tasks.length(); i++) {
            if (tasks.getJSONObject(i).getString("name").equals(name)) starts.add(tasks.getJSONObject(i).getString("start"));
        }
        return starts;
    }

    /** The trigger times of the alarms the app has set for the reminder NAME. */
    private static List<Long> alarms(String name) {
        List<Long> at = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(MedsApp.activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (name.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("reminder"))) at.add(a.getTriggerAtMs());
        }
        return at;
    }

    private static void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.settle();
    }

    @Test
    public void reminderIsEditedFromTheList() throws Exception {
        ReminderFragment list = MedsApp.open("reminders", null);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> row(list, "Take blood pressure pills", 0) != null);
        row(list, "Take blood pressure pills", 0).binding.actionText.performClick();
        AppStart.settle();
        EditReminderFragment form = MedsApp.shown();
        assertEquals("Take blood pressure pills", form.nameInput.getText().toString());

        form.nameInput.setText("Take the yellow pills");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        form.setDateTime(tomorrow);
        form.footerText.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> starts("Take the yellow pills").size() == 1 && starts("Take blood pressure pills").isEmpty()
                && alarms("Take blood pressure pills").isEmpty());

        List<String> starts = starts("Take the yellow pills");
        assertEquals(1, starts.size());
        assertEquals(tomorrow.getTimeInMillis() / 60_000, DateUtils.parseDate(starts.get(0)).getTime() / 60_000);
        assertTrue(starts("Take blood pressure pills").isEmpty());
        assertTrue(alarms("Take blood pressure pills").isEmpty());
        // the list shows the edited reminder once, and no longer the old one
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> row(list, "Take the yellow pills", 0) != null && row(list, "Take blood pressure pills", 0) == null);
        assertNotNull(row(list, "Take the yellow pills", 0));
        assertNull(row(list, "Take the yellow pills", 1));
        assertNull(row(list, "Take blood pressure pills", 0));
    }

    @Test
    public void oneOccurrenceOrTheWholeReminderIsDeleted() throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis((System.currentTimeMillis() / 60_000 + 60) * 60_000);
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MedsApp.ask("POST", "/api/v2/tasks/create", new JSONObject().put("name", "Walk").put("start", iso.format(at.getTime()))
                .put("schedules", new JSONArray().put(new JSONObject().put("hour", new JSONArray().put(at.get(Calendar.HOUR_OF_DAY)))
                        .put("minute", new JSONArray().put(at.get(Calendar.MINUTE))))));
        ReminderFragment list = MedsApp.open("reminders", null);
        List<String> walks = starts("Walk");
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> alarms("Walk").size() == walks.size() && row(list, "Walk", 2) != null);
        assertEquals(walks.size(), alarms("Walk").size());
        // a later day than tomorrow shows its date as the reminder form writes one
        assertEquals(DateUtils.formatDate(DateUtils.parseDate(walks.get(2)), false), row(list, "Walk", 2).binding.timeText.getText().toString());

        row(list, "Walk", 1).binding.contentLayout.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> starts("Walk").size() == walks.size() - 1
                && !alarms("Walk").contains(DateUtils.parseDate(walks.get(1)).getTime() / 60_000 * 60_000));
        List<String> left = starts("Walk");
        assertEquals(walks.size() - 1, left.size());
        assertFalse(left.contains(walks.get(1)));
        assertFalse(alarms("Walk").contains(DateUtils.parseDate(walks.get(1)).getTime() / 60_000 * 60_000));

        row(list, "Walk", 0).binding.contentLayout.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> starts("Walk").isEmpty() && alarms("Walk").isEmpty() && row(list, "Walk", 0) == null);
        assertTrue(starts("Walk").isEmpty());
        assertTrue(alarms("Walk").isEmpty());
        assertNull(row(list, "Walk", 0));

        row(list, "Take blood pressure pills", 0).binding.contentLayout.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> starts("Take blood pressure pills").isEmpty() && alarms("Take blood pressure pills").isEmpty()
                && row(list, "Take blood pressure pills", 0) == null);
        assertTrue(starts("Take blood pressure pills").isEmpty());
        assertTrue(alarms("Take blood pressure pills").isEmpty());
        assertNull(row(list, "Take blood pressure pills", 0));
    }
}
