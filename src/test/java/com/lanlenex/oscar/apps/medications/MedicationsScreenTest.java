/*
 * The medications area, opened as its home tile opens it: the Daily tab shows the day's doses
 * under the week and date strips, the List tab the medications, each opening its form.
 */
package com.lanlenex.oscar.apps.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, qualifiers = "w360dp-h1200dp")
public class MedicationsScreenTest {

    @After
    public void stopServer() {
        AppStart.server.close();
    }

    private static Fragment tab(MedicationsFragment area) {
        return area.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void areaOpensOnDailyAndSwitchesToList() throws Exception {
        MedicationsFragment area = MedsApp.open("medications", null);
        DailyMedicationsFragment daily = (DailyMedicationsFragment) tab(area);
        assertEquals(MedsApp.userId, daily.medicationId);
        assertNotNull(daily.binding.remindersList.getAdapter());

        area.bottomNavigation.findViewById(R.id.list).performClick();
        AppStart.settle();
        ListMedicationsFragment list = (ListMedicationsFragment) tab(area);
        assertEquals(MedsApp.userId, list.patientId);
        assertTrue(list.medicationsList.getAdapter() != null);
    }

    @Test
    public void listShowsEachMedicationAndOpensItsForm() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        DailyMedicationsTest.seedDailyMedication();
        MedicationsFragment area = MedsApp.open("medications", null);
        area.bottomNavigation.findViewById(R.id.list).performClick();
        AppStart.settle();
        ListMedicationsFragment list = (ListMedicationsFragment) tab(area);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> list.adapter.getItemCount() == 1 && list.medicationsList.findViewHolderForAdapterPosition(0) != null);
        MedicationListAdapter.MedicationViewHolder row =
                (MedicationListAdapter.MedicationViewHolder) list.medicationsList.findViewHolderForAdapterPosition(0);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("01", row.counterView.getText().toString());
        assertEquals("Aspirin", row.nameView.getText().toString());

        row.itemView.performClick();
        AppStart.settle();
        EditMedicationFragment form = (EditMedicationFragment) tab(area);
        MedsApp.frame();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "Aspirin".equals(form.binding.nameEditText.getText().toString()) && form.reminderAdapter.getItemCount() == 1);
        assertEquals("Aspirin", form.binding.nameEditText.getText().toString());
        assertEquals(1, form.reminderAdapter.getItemCount());
    }

    @Test
    public void listRowShowsTheMedicationsRepeatType() throws Exception {
        AppStart.signIn("anna@oscar.test", "anna-pass");
        MedsApp.ask("POST", "/api/v2/medications/create", new org.json.JSONObject().put("name", "Vitamin D")
                .put("dosageForm", "pill").put("quantity", 1).put("repetitionType", "specificDays"));
        MedicationsFragment area = MedsApp.open("medications", null);
        area.bottomNavigation.findViewById(R.id.list).performClick();
        AppStart.settle();
        ListMedicationsFragment list = (ListMedicationsFragment) tab(area);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> list.medicationsList.findViewHolderForAdapterPosition(0) != null);
        MedicationListAdapter.MedicationViewHolder row =
                (MedicationListAdapter.MedicationViewHolder) list.medicationsList.findViewHolderForAdapterPosition(0);
        assertEquals("Vitamin D", row.nameView.getText().toString());
        assertEquals("On specific days", row.repeatView.getText().toString());
    }
}
