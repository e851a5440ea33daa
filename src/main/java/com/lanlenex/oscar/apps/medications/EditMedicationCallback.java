/*
 * Serves EditMedicationFragment as two kinds of callback. As a ValueCallback, onResult takes an
 * Integer request code and a Date. For code -1 it writes a normalized start date, and for code -2
 * a normalized finish date, into the view model's medication, then calls notifyPropertyChanged(0);
 * it ignores other codes. As an Action, invoke with type 0 wires the form and reminder-type
 * spinners to a loaded Medication, and any other type calls setItemsChecked(-1, true).
 */
package com.lanlenex.oscar.apps.medications;

import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.helper.BiAction;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public final class EditMedicationCallback implements ValueCallback, BiAction {
    public final int type;

    public final EditMedicationFragment fragment;

    public EditMedicationCallback(EditMedicationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object code, Object value) {
        EditMedicationFragment fragmentAux = this.fragment;
        // Both casts run before the switch, so a null code fails on unboxing and a value that is
        // not a Date fails the cast, whatever the code is.
        int requestCode = (Integer) code;
        Date dateAux = (Date) value;

        switch (requestCode) {
            case -1: {
                // Start date
                MedicationViewModel viewModel = fragmentAux.viewModel;
                if (viewModel.medication != null) {
                    Date startDate;
                    // A day other than today is moved to its midnight; for example, 15:30 on a
                    // later day becomes 00:00:00 of that day. Today keeps the exact picked time,
                    // and milliseconds are never cleared.
                    if (!DateUtils.isToday(dateAux)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateAux);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        startDate = calendar.getTime();
                    } else {
                        startDate = dateAux;
                    }

                    viewModel.medication.setStartAt(startDate);
                    viewModel.notifyPropertyChanged(0);
                }

                return;
            }
            case -2: {
                // Finish date, at the end of the selected day
                MedicationViewModel viewModel = fragmentAux.viewModel;
                if (viewModel.medication != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateAux);
                    // Example: any time picked on a day becomes 23:59:59 of that day, so the
                    // finish covers the whole selected day.
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    viewModel.medication.setFinishAt(calendar.getTime());
                    viewModel.notifyPropertyChanged(0);
                }

                return;
            }
        }
    }

    @Override
    public void invoke(Object value) {
        switch (this.type) {
            case 0:
                EditMedicationFragment fragmentAux = this.fragment;
                Medication medication = (Medication) value;
                // The form's fields show the loaded medication.
                fragmentAux.viewModel.notifyPropertyChanged(0);
                // Listeners are attached before setSelection, so the selection callbacks that
                // follow reach FormSpinnerListener and ReminderTypeSpinnerListener, which copy the
                // chosen values into viewModel.medication.
                fragmentAux.binding.sForm.setOnItemSelectedListener(new FormSpinnerListener(fragmentAux));
                fragmentAux.binding.sReminderRepeat.setOnItemSelectedListener(new ReminderTypeSpinnerListener(fragmentAux));
                ListSpinnerAdapter formAdapter = (ListSpinnerAdapter) fragmentAux.binding.sForm.getAdapter();
                MedicationFormData formData = medication.getFormData();
                // indexOf relies on MedicationFormData.equals; when no item matches it returns -1,
                // and that -1 is passed to setSelection unchanged.
                int formIndex = formAdapter.items.indexOf(formData);
                fragmentAux.binding.sForm.setSelection(formIndex);
                ListSpinnerAdapter reminderTypeAdapter = (ListSpinnerAdapter) fragmentAux.binding.sReminderRepeat.getAdapter();
                String reminderType = medication.getReminderType();
                int reminderTypeIndex = reminderTypeAdapter.items.indexOf(reminderType);
                fragmentAux.binding.sReminderRepeat.setSelection(reminderTypeIndex);
                break;
            default:
                this.fragment.setItemsChecked(-1, true);
                break;
        }
    }
}
