/*
 * Copies the form of the selected MedicationFormData into the view model's medication, and does
 * nothing while no medication is loaded; the adapter item at the position must be a
 * MedicationFormData.
 */
package com.lanlenex.oscar.apps.medications;

import com.lanlenex.oscar.model.Medication;

public class FormSpinnerListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public FormSpinnerListener(EditMedicationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        MedicationFormData item =
                (MedicationFormData) fragment.binding.sForm.getAdapter().getItem(position);

        Medication medication = fragment.viewModel.medication;
        if(medication != null) {
            medication.setForm(item.form);
        }
    }
}
