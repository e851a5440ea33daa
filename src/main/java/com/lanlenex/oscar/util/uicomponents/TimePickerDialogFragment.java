/*
 * Shows a time dialog seeded from navigation arguments and reports the chosen hour and minute to
 * the activity-scoped MedicationViewModel. The fragment is its own OnTimeSetListener, so onTimeSet
 * wraps the time with requestCode for medicationEvent.setValue. onDismiss calls
 * loadingEvent.postEvent on every dismissal.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.viewmodel.MedicationViewModel;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public MedicationViewModel viewModel;
    public int requestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity()).get(MedicationViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        TimePickerFragmentArgs args = TimePickerFragmentArgs.fromBundle(getArguments());
        int hour = args.getHour();
        int minute = args.getMinute();
        // Read here, before the dialog exists, so onTimeSet can always pair the chosen time with
        // it.
        requestCode = args.getRequestCode();
        return new TimePickerDialog(
                getActivity(),
                this,
                hour,
                minute,
                DateFormat.is24HourFormat(getActivity())
        );
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs after OK and after cancel alike, so loadingEvent.postEvent(TRUE) is called even when no
        // time was chosen.
        super.onDismiss(dialog);
        viewModel.loadingEvent.postEvent(Boolean.TRUE);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        MedicationTime time = new MedicationTime(hourOfDay, minute);
        Pair<Integer, MedicationTime> pair = new Pair<>(requestCode, time);
        viewModel.medicationEvent.setValue(new Event<>(pair));
    }
}
