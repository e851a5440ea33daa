/*
 * Handles two button clicks of EditMedicationFragment, chosen by type. Type 0 starts start-date
 * picking for the medication in the view model. Any other type shows a confirmation dialog whose
 * positive button is an ActionClickListener for the fragment with code 4.
 */
package com.lanlenex.oscar.apps.medications;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.ActionClickListener;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Medication;

public final class EditMedicationClickListener implements View.OnClickListener {
    public final int type;

    public final EditMedicationFragment fragment;

    public EditMedicationClickListener(EditMedicationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(
            View view
    ) {
        switch (this.type) {
            case 0:
                // Pick the start date of the medication
                EditMedicationFragment fragmentAux = this.fragment;
                Medication medication = fragmentAux.viewModel.medication;
                // A null start date is passed when no medication is loaded; -1 is the request code
                // that EditMedicationCallback.onResult handles as the start date.
                fragmentAux.scheduleReminder(medication != null ? medication.getStartAt() : null, -1);
                break;
            default:
                // Ask for confirmation before removing the medication
                EditMedicationFragment fragmentAux2 = this.fragment;
                // This only shows the dialog; nothing changes until one of its buttons' listeners
                // runs, and the negative button uses the shared
                // DialogClickListener.MEDICATION_EDIT_DISMISS.
                new MaterialAlertDialogBuilder(fragmentAux2.getActivity())
                        .setTitle(R.string.empty)
                        .setMessage(R.string.remove_medication_message)
                        .setPositiveButton(R.string.yes_remove, new ActionClickListener(fragmentAux2, 4))
                        .setNegativeButton(
                                android.R.string.cancel,
                                DialogClickListener.EDIT_MEDICATION_DISMISS
                        ).create().show();
        }
    }
}
