/*
 * Shows a date dialog whose start values come from navigation arguments and, on OK, reports the
 * chosen date to the activity-scoped MedicationViewModel. onCreate fetches the view model before
 * onCreateDialog builds the dialog. The OK handler keeps nothing locally: it calls
 * loadingEvent.postEvent and then dateEvent.setValue with the date (its midnight) tagged by requestCode.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.viewmodel.MedicationViewModel;

import java.time.LocalDate;

public class DatePickerDialogFragment extends DialogFragment {
    public static final int DEFAULT_CODE = 0;
    public MedicationViewModel viewModel;
    public int requestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of that activity that asks for
        // MedicationViewModel gets this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(MedicationViewModel.class);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerFragmentArgs args = DatePickerFragmentArgs.fromBundle(getArguments());
        int year = args.getYear();
        int month = args.getMonth();
        int day = args.getDay();
        requestCode = args.getRequestCode();
        // The listener is null because the positive button is replaced below with a handler that
        // reads the picker directly; month here is the platform's 0-based value.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(),null, year, month, day);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getActivity().getString(android.R.string.ok),
                (dialogInterface, i) -> {
                    DatePicker datePicker = dialog.getDatePicker();
                    LocalDate date = LocalDate.of(
                            datePicker.getYear(),
                            datePicker.getMonth() + 1,
                            datePicker.getDayOfMonth()
                    );
                    viewModel.loadingEvent.postEvent(Boolean.TRUE);
                    viewModel.dateEvent.setValue(new Event<>(new Pair(requestCode, java.util.Date.from(date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))));
                }
        );
        // Only the OK handler touches the view model; cancel goes to
        // DialogClickListener.DATE_PICKER_NO_OP instead.
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getActivity().getString(android.R.string.cancel),
                DialogClickListener.DATE_PICKER_NO_OP
        );
        return dialog;
    }

}
