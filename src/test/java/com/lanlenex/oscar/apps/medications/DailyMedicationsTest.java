/*
 * The Daily tab: a medication given at a time each day shows its dose on today's list; the week
 * header names the days of the date strip; a tap on a day's cell of the strip shows that day's
 * dose; ticking a dose sends it to the server as taken at that occurrence, and the row shows it done.
 */
package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.testing.AppStart;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w640dp-h360dp-land")
public class DailyMedicationsTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** A pill medication at this minute each day from now on, as the server holds it. */
    static Calendar seedDailyMedication() throws Exception {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return seedDailyMedication(now);
    }

    /** A pill medication at the time of NOW each day from NOW on, as the server holds it. */
    static Calendar seedDailyMedication(Calendar now) throws Exception {
        now.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject schedule = new JSONObject().put("hour", new JSONArray().put(now.get(Calendar.HOUR_OF_DAY)))
                .put("minute", new JSONArray().put(now.get(Calendar.MINUTE)));
        JSONObject reminder = new JSONObject().put("name", "Aspirin").put("start", iso.format(now.getTime()))
                .put("schedules", new JSONArray().put(schedule));
        MedsApp.ask("POST", "/api/v2/medications/create", new JSONObject().put("name", "Aspirin").put("dosageForm", "pill")
                .put("quantity", 1).put("repetitionType", "daily").put("start", iso.format(now.getTime()))
                .put("reminders", new JSONArray().put(reminder)));
        return now;
    }

    @Test
    public void dayStripShowsTheDayDosesAndTickingOneMarksItTaken() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        Calendar at = seedDailyMedication();
        MedicationsFragment area = MedsApp.open("medications", null);
        DailyMedicationsFragment daily = (DailyMedicationsFragment) area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView doses = daily.binding.remindersList;
        MedicationReminderAdapter adapter = (MedicationReminderAdapter) doses.getAdapter();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());
        MedicationReminder dose = (MedicationReminder) adapter.getCurrentList().get(0);
        assertEquals("Aspirin", dose.getMedication().getName());
        assertEquals(at.getTimeInMillis(), dose.getReminder().getDate());

        // The week header names the first and the last day the date strip shows.
        RecyclerView strip = daily.binding.medicationsList;
        String week = ((android.widget.TextView) daily.binding.schedulesList.getChildAt(0)).getText().toString();
        String first = ((android.widget.TextView) ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(1)).getText().toString();
        String last = ((android.widget.TextView) ((android.view.ViewGroup) strip.getChildAt(6)).getChildAt(1)).getText().toString();
        assertTrue(week + " / " + first + "-" + last, week.matches("\\S+ " + first + " – \\S+ " + last));

        // Tomorrow's cell on the date strip (on a week's last day, after the next week's arrow),
        // tapped: its day's dose is listed; then today's again.
        int today = daily.medicationViewModel.scheduler.dayOffset;
        boolean lastDay = today == daily.medicationViewModel.scheduler.getCurrentWeekStartOffset() + 6;
        if (lastDay) {
            daily.binding.rightIcon.performClick();
            AppStart.settle();
        }
        android.view.ViewGroup cell = (android.view.ViewGroup) strip.findViewHolderForAdapterPosition(today + 1).itemView;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getX() + cell.getWidth() / 2f, 1, 0));
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() > 0
                && ((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().getDate() == at.getTimeInMillis() + 24 * 3600_000L);
        long picked = ((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().getDate();
        assertEquals(at.getTimeInMillis() + 24 * 3600_000L, picked);
        assertEquals(((android.widget.TextView) cell.getChildAt(1)).getText().toString(), new SimpleDateFormat("dd", Locale.US).format(picked));
        if (lastDay) {
            daily.binding.leftIcon.performClick();
            AppStart.settle();
        }
        cell = (android.view.ViewGroup) strip.findViewHolderForAdapterPosition(today).itemView;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getX() + cell.getWidth() / 2f, 1, 0));
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() > 0
                && ((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().getDate() == at.getTimeInMillis()
                && doses.findViewHolderForAdapterPosition(0) != null);

        RecyclerView.ViewHolder row = doses.findViewHolderForAdapterPosition(0);
        ((MedicationReminderAdapter.ReminderViewHolder) row).doneCheckBox.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules")
                .getJSONObject(1).getBoolean("finished") && ((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().isDone());
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        JSONObject taken = tasks.getJSONObject(1);
        assertEquals("Aspirin", taken.getString("name"));
        assertTrue(taken.getBoolean("finished"));
        assertFalse(tasks.getJSONObject(2).getBoolean("finished"));
        assertTrue(((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().isDone());
    }

    @Test
    public void aDoseAtMidnightIsListedOnItsDay() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long at = seedDailyMedication(midnight).getTimeInMillis();
        MedicationsFragment area = MedsApp.open("medications", null);
        DailyMedicationsFragment daily = (DailyMedicationsFragment) area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        MedicationReminderAdapter adapter = (MedicationReminderAdapter) daily.binding.remindersList.getAdapter();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());
        assertEquals(at, ((MedicationReminder) adapter.getCurrentList().get(0)).getReminder().getDate());
    }
}
