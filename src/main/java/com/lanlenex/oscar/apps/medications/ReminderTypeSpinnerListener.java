/*
 * Copies the selected reminder-type string into the view model's medication, and ignores the
 * selection while no medication is loaded; the adapter item at the position must be a String.
 */
package com.lanlenex.oscar.apps.medications;

import com.lanlenex.oscar.model.Medication;

public class ReminderTypeSpinnerListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public ReminderTypeSpinnerListener(EditMedicationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        String item =
                (String) fragment.binding.sReminderRepeat.getAdapter().getItem(position);

        Medication medication = fragment.viewModel.medication;
        if(medication != null) {
            medication.setReminderType(item);
        }
    }
}
