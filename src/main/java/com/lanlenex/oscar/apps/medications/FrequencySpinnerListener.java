/*
 * Applies a newly selected reminder frequency. It stores the count on the view model's medication,
 * then resizes a copy of the current schedule list to match and hands the new list to
 * schedulesLiveData. Resizing either trims entries from the end or appends evenly spaced times.
 * Existing entries are never moved, only kept or removed.
 */
package com.lanlenex.oscar.apps.medications;

import com.lanlenex.oscar.apps.viewmodels.medication.MedicationViewModel;
import com.lanlenex.oscar.model.Medication;

import java.util.ArrayList;
import java.util.List;

public class FrequencySpinnerListener extends ListSpinnerAdapter.SelectionListener {
    public final EditMedicationFragment fragment;

    public FrequencySpinnerListener(EditMedicationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // The adapter item must be an Integer, and a null item fails on unboxing.
        int item =
                (int) fragment.binding.sReminderFrequency.getAdapter().getItem(position);
        MedicationViewModel viewModel = fragment.viewModel;
        Medication medication = viewModel.medication;
        if (medication != null) {
            medication.setReminderFrequency(item);
            List<MedicationTime> currentSchedules = viewModel.schedulesLiveData.getValue();
            // With no current list nothing is resized, although the frequency was already saved
            // above.
            if (currentSchedules != null) {
                int reminderFrequency = viewModel.medication.getReminderFrequency();
                List<MedicationTime> newSchedules = new ArrayList<>(currentSchedules);

                if (newSchedules.size() > reminderFrequency) {
                    while(newSchedules.size() > reminderFrequency) {
                        int lastPosition = newSchedules.size() - 1;
                        newSchedules.remove(lastPosition);
                    }
                } else {
                    // New schedules are spread evenly over the available hours
                    // For the rest hours
                    int interval = MedicationViewModel.REMAINING_HOURS;
                    if (reminderFrequency >= MedicationViewModel.REMAINING_HOURS) {
                        // For the whole day
                        interval = 24;
                    }
                    // Example: a 24-hour window with frequency 4 gives 24 * 60 / 4 = 360 minutes;
                    // the frequency must be nonzero here because it is the divisor.
                    interval = interval*60/reminderFrequency;
                    // This is reached when the count already equals the frequency; the method then
                    // returns without posting a new list.
                    if (newSchedules.size() >= reminderFrequency) return;
                    MedicationTime defaultSchedule;

                    if (reminderFrequency >= MedicationViewModel.REMAINING_HOURS) {
                        defaultSchedule = new MedicationTime(0, 0);
                    } else {
                        defaultSchedule = MedicationViewModel.DEFAULT_SCHEDULE;
                    }

                    // New entry i is placed i intervals after the default start, counting from
                    // slot 0. With one existing entry, the example above and a 00:00 default, the
                    // new entries fall at 06:00, 12:00 and 18:00.
                    for (int i = newSchedules.size(); reminderFrequency > i; ++i) {
                        MedicationTime schedule =
                                new MedicationTime(defaultSchedule.hour, defaultSchedule.minute);
                        int totalMinutes = schedule.minute + i*interval;
                        schedule.minute = totalMinutes % 60;
                        schedule.hour = totalMinutes/60 + schedule.hour;

                        // Times past the end of the day are clamped to 23:59 instead of wrapping
                        // to the next day.
                        if (schedule.hour > 23) {
                            schedule.hour = 23;
                            schedule.minute = 59;
                        }

                        newSchedules.add(schedule);
                    }
                }
                viewModel.schedulesLiveData.postValue(newSchedules);
            }
        }
    }
}
