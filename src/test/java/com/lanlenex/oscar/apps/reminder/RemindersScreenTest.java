/*
 * The reminders app, opened as its home tile opens it: it lists the user's reminders from the
 * server (in landscape too, in the landscape row layout); a new one is refused offline, without a
 * name or at a past time, and with a name, a later day from the date picker and a time from the
 * time picker it is created on the server and listed.
 */
package com.lanlenex.oscar.apps.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.apps.medications.MedsApp;
import com.lanlenex.oscar.testing.AppStart;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class RemindersScreenTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    private static String firstReminderName(ReminderFragment list) {
        for (Object item : list.reminderAdapter.getCurrentList()) {
            ReminderAdapter.ReminderItem row = (ReminderAdapter.ReminderItem) item;
            if (row.reminder != null) return row.reminder.getName();
        }
        return null;
    }

    @Test
    public void ownRemindersAreListed() throws Exception {
        ReminderFragment list = MedsApp.open("reminders", null);
        assertEquals(MedsApp.userId, list.viewModel.userToken);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "Take blood pressure pills".equals(firstReminderName(list)));
        assertEquals("Take blood pressure pills", firstReminderName(list));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void remindersAreListedInLandscape() throws Exception {
        ReminderFragment list = MedsApp.open("reminders", null);
        MedsApp.frame();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> firstReminderName(list) != null);
        MedsApp.frame();
        ReminderAdapter.ReminderItemViewHolder row = null;
        for (int p = 0; row == null && p < 10; p++) {
            if (list.reminderList.findViewHolderForAdapterPosition(p) instanceof ReminderAdapter.ReminderItemViewHolder) {
                row = (ReminderAdapter.ReminderItemViewHolder) list.reminderList.findViewHolderForAdapterPosition(p);
            }
        }
        assertEquals(com.lanlenex.oscar.databinding.ReminderItemBinding.class, row.binding.getClass());
        assertEquals("Take blood pressure pills", row.binding.checkBox.getText().toString());
    }

    @Test
    public void carerSeesAndAddsToTheSeniorsReminders() throws Exception {
        ReminderFragment list = MedsApp.openAs("ben", "reminders", "u-anna");
        assertEquals("u-anna", list.viewModel.userToken);
        assertEquals("RemoteRemindersList", list.getScreenName());
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "Take blood pressure pills".equals(firstReminderName(list)));
        assertEquals("Take blood pressure pills", firstReminderName(list));

        list.addButton.performClick();
        AppStart.settle();
        EditReminderFragment form = MedsApp.shown();
        form.nameInput.setText("Drink water");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        form.setDateTime(tomorrow);
        form.footerText.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules").length() == 2);
        JSONArray annas = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        assertEquals("Drink water", annas.getJSONObject(annas.length() - 1).getString("name"));
    }

    @Test
    public void newReminderIsRefusedOfflineUnnamedOrPastThenCreated() throws Exception {
        ReminderFragment list = MedsApp.open("reminders", null);
        list.addButton.performClick();
        AppStart.settle();
        EditReminderFragment form = MedsApp.shown();
        ConnectivityManager connectivity = (ConnectivityManager) form.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        form.footerText.performClick();
        assertEquals(form.getString(R.string.cant_create_reminder), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

        form.footerText.performClick();
        assertNotNull(form.nameInput.getError());
        form.nameInput.setText("Call the doctor");
        form.minute -= 2;
        form.footerText.performClick();
        assertEquals(form.getString(R.string.reminder_date_in_past), ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        form.dateText.performClick();
        MedsApp.frame();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.getDatePicker().updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedsApp.frame();
        form.timeText.performClick();
        MedsApp.frame();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(10, 15);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedsApp.frame();
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), form.day);
        assertEquals(10, form.hour);

        form.footerText.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules").length() == 2);
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        assertEquals(2, tasks.length());
        JSONObject created = tasks.getJSONObject(1);
        assertEquals("Call the doctor", created.getString("name"));
        Calendar at = tomorrow;
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 15);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(at.getTimeInMillis(), com.lanlenex.oscar.util.DateUtils.parseDate(created.getString("start")).getTime());
        assertTrue(created.getJSONArray("schedules").length() == 0);
        // back on the list, which shows it beside the seed's
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> MedsApp.shown() == list && list.reminderAdapter.getCurrentList().stream()
                .anyMatch(item -> item.reminder != null && item.reminder.getName().equals("Call the doctor")));
        assertTrue(MedsApp.shown() == list && list.reminderAdapter.getCurrentList().stream()
                .anyMatch(item -> item.reminder != null && item.reminder.getName().equals("Call the doctor")));
    }
}
