/*
 * Exposes a medication's reminder data as observable values, all taken from one WeekHelper. The
 * constructor fills the counts from the helper's week fields and sets the active flag. It then
 * loads the reminders for the day that lies dayOffset days after the helper's base calendar.
 * Because the constructor needs a medication name, instances come from the nested factory rather
 * than from the default view-model construction.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.medications.WeekHelper;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicationRemindersViewModel extends BaseViewModel {

    public String medicationName;
    public ReminderRepository reminderRepository;

    /**
     * Starts as an empty holder, and loadRemindersForDate replaces it with the DAO's result.
     */
    public LiveData<List<MedicationReminder>> reminders = new MutableLiveData<>();
    public MutableLiveData<Integer> supplyCount = new MutableLiveData<>();
    public MutableLiveData<Integer> dailyCount = new MutableLiveData<>();
    public MutableLiveData<Integer> remainingCount = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasReminders = new MutableLiveData<>();
    public MutableLiveData<Integer> remainingDoses = new MutableLiveData<>();
    public MutableLiveData<Integer> durationDays = new MutableLiveData<>();
    public WeekHelper scheduler;

    public MedicationRemindersViewModel(String medicationName, Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        networkClient = appComponent.apiRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        reminderRepository = appComponent.reminderRepositoryProvider.get();

        this.medicationName = medicationName;
        this.scheduler = new WeekHelper();

        // supplyCount and remainingCount both receive currentWeek, and dailyCount and
        // remainingDoses both receive getCurrentWeekStartOffset(). Calling updateCounts later
        // refreshes only the remaining pair.
        supplyCount.setValue(scheduler.weekNumber);
        dailyCount.setValue(scheduler.getCurrentWeekStartOffset());

        updateCounts();

        this.durationDays.setValue(scheduler.dayOffset);
        updateActiveFlag();

        int adherenceDay = scheduler.dayOffset;
        Calendar adherenceDate = WeekHelper.getBaseCalendar();
        // For example, a dayOffset of 3 loads the reminders of the third day after the base
        // calendar's date, and 0 loads the base day itself.
        adherenceDate.add(Calendar.DAY_OF_YEAR, adherenceDay);
        loadRemindersForDate(adherenceDate.getTime(), medicationName);
    }

    public final void updateCounts() {
        int totalDoses = scheduler.getCurrentWeekStartOffset();
        remainingCount.setValue(scheduler.weekNumber);
        remainingDoses.setValue(totalDoses);
    }

    public void loadRemindersForDate(Date date, String medicationName) {
        // Both bounds copy date and then overwrite the time-of-day fields. The start gets
        // 00:00:00.000 and the end gets 23:59:59.999, while the date fields keep date's values.
        // The query's bounds are exclusive, so the start is passed one millisecond early and a
        // reminder at exactly midnight is kept.
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.setTime(date);
        endOfDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(Calendar.MINUTE, 59);
        endOfDay.set(Calendar.SECOND, 59);
        endOfDay.set(Calendar.MILLISECOND, 999);
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTime(date);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        // The field is reassigned to a new object rather than updated, so anything still holding
        // the previous reminders object keeps it. notifyDataChanged(0) follows the swap.
        reminders = reminderRepository.dao.getMedicationRemindersLive(medicationName,
                startOfDay.getTimeInMillis() - 1, endOfDay.getTimeInMillis());
        notifyPropertyChanged(0);
    }

    public final void updateActiveFlag() {
        // A currentWeek of 0 gives false, and any other value, negative included, gives true.
        hasReminders.setValue(scheduler.weekNumber != 0);
    }

    /**
     * Passes medicationName to the view model's constructor, which a plain Application-only
     * factory could not supply.
     */
    public static class MedicationsViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

        public String medicationName;
        public Application application;

        public MedicationsViewModelFactory(Application application, String medicationName) {
            super(application);
            this.medicationName = medicationName;
            this.application = application;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom also accepts a superclass of MedicationRemindersViewModel as the
            // requested class. Anything unrelated throws IllegalArgumentException.
            if (MedicationRemindersViewModel.class.isAssignableFrom(modelClass)) {
                return (T) new MedicationRemindersViewModel(this.medicationName, this.application);
            }
            throw new IllegalArgumentException(
                    "Cannot cast " + modelClass.getCanonicalName() +
                            " to MedicationsViewModel");
        }
    }
}
