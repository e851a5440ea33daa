/*
 * Adding and editing a medication through its form: the checks on an empty name, no dose, a
 * start in the past and a finish before the start each refuse with their message; with a start
 * and end date from the date picker, a repetition and two times a day (one moved in the time
 * picker) the medication reaches the server; two added from the List tab each close the form back
 * onto the list. Editing one changes it there; removing one (after
 * the question) deletes it and its doses.
 */
package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.util.DateUtils;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class EditMedicationTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    private static void save(EditMedicationFragment form, int refusal) throws InterruptedException {
        Object before = form.viewModel.errorEvent.getValue();
        form.binding.saveButton.performClick();
        // the refusal is shown (a toast) from the view model's error event, posted from a worker
        for (int i = 0; refusal != 0 && i < 100 && form.viewModel.errorEvent.getValue() == before; i++) {
            Thread.sleep(10);
            MedsApp.frame();
        }
        if (refusal != 0) com.lanlenex.oscar.HomeScreen.waitForServer(() -> form.viewModel.errorEvent.getValue() != before);
        if (refusal != 0) assertEquals((Integer) refusal, form.viewModel.errorEvent.getValue().content);
    }

    private static void pickDate(Calendar day) {
        MedsApp.frame();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedsApp.frame();
    }

    @Test
    public void newMedicationIsCheckedThenSavedWithItsDatesRepetitionAndTimes() throws Exception {
        MedicationsFragment area = MedsApp.open("medications", null);
        area.addButton.performClick();
        AppStart.settle();
        EditMedicationFragment form = (EditMedicationFragment) tab(area);
        save(form, R.string.empty_name_validation);
        form.binding.nameEditText.setText("Ibuprofen");
        save(form, R.string.empty_dose_validation);
        form.binding.doseEditText.setText("2");
        save(form, R.string.start_date_in_past_validation);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        form.binding.startDateText.performClick();
        pickDate(tomorrow);
        form.binding.finishDateText.performClick();
        pickDate(Calendar.getInstance());
        save(form, R.string.finish_date_after_start_validation);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 10);
        form.binding.finishDateText.performClick();
        pickDate(end);

        // The form offers "every day" alone of the repetitions Medication declares.
        form.binding.sReminderRepeat.setSelection(Medication.getAvailableRepetitions().indexOf("everyDay"));
        form.binding.sForm.setSelection(1);
        form.binding.sReminderFrequency.setSelection(1);
        MedsApp.frame();
        assertEquals(2, form.reminderAdapter.getItemCount());
        form.binding.rvRemindersList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time).performClick();
        MedsApp.frame();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(9, 30);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MedsApp.frame();
        assertEquals(9, form.viewModel.schedulesLiveData.getValue().get(0).hour);

        save(form, 0);
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> medications().length() == 1);
        JSONObject saved = new JSONObject(MedsApp.ask("GET", "/api/v2/medications/get", null)).getJSONObject("data")
                .getJSONArray("medications").getJSONObject(0);
        assertEquals("Ibuprofen", saved.getString("name"));
        assertEquals(2, saved.getInt("quantity"));
        assertEquals("everyDay", saved.getString("repetitionType"));
        assertEquals("drop", saved.getString("dosageForm"));
        assertEquals(DateUtils.formatDate(tomorrow.getTime(), "yyyy-MM-dd"), saved.getString("start").substring(0, 10));
        assertEquals(DateUtils.formatDate(end.getTime(), "yyyy-MM-dd"), saved.getString("expiration").substring(0, 10));
        JSONArray doses = saved.getJSONArray("reminders").getJSONObject(0).getJSONArray("schedules");
        assertEquals(2, doses.length());
    }

    @Test
    public void twoMedicationsAddedFromTheListEachLandBackOnIt() throws Exception {
        MedicationsFragment area = MedsApp.open("medications", null);
        area.bottomNavigation.findViewById(R.id.list).performClick();
        AppStart.settle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        for (String name : new String[] {"Ibuprofen", "Aspirin"}) {
            area.addButton.performClick();
            AppStart.settle();
            EditMedicationFragment form = (EditMedicationFragment) tab(area);
            form.binding.nameEditText.setText(name);
            form.binding.doseEditText.setText("1");
            form.binding.startDateText.performClick();
            pickDate(tomorrow);
            save(form, 0);
            AppStart.settle();
            com.lanlenex.oscar.HomeScreen.waitForServer(() -> tab(area) instanceof ListMedicationsFragment);
            assertTrue(tab(area) instanceof ListMedicationsFragment);
        }
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ((ListMedicationsFragment) tab(area)).adapter.getItemCount() == 2);
        assertEquals(2, ((ListMedicationsFragment) tab(area)).adapter.getItemCount());
    }

    private static androidx.fragment.app.Fragment tab(MedicationsFragment area) {
        return area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Anna's seeded medication opened in its form from the List tab. */
    private static EditMedicationFragment openSeeded() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        DailyMedicationsTest.seedDailyMedication();
        MedicationsFragment area = MedsApp.open("medications", null);
        area.bottomNavigation.findViewById(R.id.list).performClick();
        AppStart.settle();
        ListMedicationsFragment list = (ListMedicationsFragment) area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> list.medicationsList.findViewHolderForAdapterPosition(0) != null);
        list.medicationsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();
        // the form opens inside the medications area
        return (EditMedicationFragment) area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static JSONArray medications() throws Exception {
        return new JSONObject(MedsApp.ask("GET", "/api/v2/medications/get", null)).getJSONObject("data").getJSONArray("medications");
    }

    @Test
    public void editedMedicationIsSavedUnderItsId() throws Exception {
        EditMedicationFragment form = openSeeded();
        String id = form.viewModel.medication.getId();
        form.binding.nameEditText.setText("Aspirin forte");
        form.binding.doseEditText.setText("3");
        save(form, 0);
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "Aspirin forte".equals(medications().getJSONObject(0).getString("name")));
        JSONObject saved = medications().getJSONObject(0);
        assertEquals(id, saved.getString("_id"));
        assertEquals("Aspirin forte", saved.getString("name"));
        assertEquals(3, saved.getInt("quantity"));
    }

    @Test
    public void aClearedDoseIsRefusedOnSave() throws Exception {
        EditMedicationFragment form = openSeeded();
        form.binding.doseEditText.setText("");
        save(form, R.string.empty_dose_validation);
    }

    @Test
    public void removedMedicationIsDeletedWithItsDoses() throws Exception {
        EditMedicationFragment form = openSeeded();
        form.binding.reminderContainer.performClick();
        MedsApp.frame();
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> medications().length() == 0
                && new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules").length() == 1);
        assertEquals(0, medications().length());
        JSONArray tasks = new JSONObject(MedsApp.ask("GET", "/api/v2/tasks", null)).getJSONObject("data").getJSONArray("schedules");
        assertEquals(1, tasks.length()); // the seed's own reminder alone
    }
}
