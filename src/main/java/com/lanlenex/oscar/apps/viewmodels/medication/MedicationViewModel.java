/*
 * View-model state for one medication: the Medication itself, a saved copy, a name and a list of
 * MedicationTime schedules. The list is also exposed through schedulesLiveData. The medication and
 * reminder repositories and the base services come from the application's AppComponent. Callers
 * decide create versus update through isNewMedication.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.List;

public class MedicationViewModel extends BaseViewModel {

    public static final MedicationTime DEFAULT_SCHEDULE = new MedicationTime(8, 0);
    /**
     * Derived from the hour field of DEFAULT_SCHEDULE. For example, an hour of 8 gives 16 hours
     * left in the day.
     */
    public static final int REMAINING_HOURS  = 24 - DEFAULT_SCHEDULE.hour;
    public MedicationRepository medicationRepository;
    public ReminderRepository reminderRepository;

    public MutableLiveData<List<MedicationTime>> schedulesLiveData = new MutableLiveData<>();
    public List<MedicationTime> schedules;
    public Medication medication;
    public Medication savedMedication;
    public String medicationName;

    /**
     * The Application must be an OscarApplication, or the cast throws ClassCastException.
     */
    public MedicationViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        networkClient = appComponent.apiRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        medicationRepository = appComponent.medicationRepositoryProvider.get();
        reminderRepository = appComponent.reminderRepositoryProvider.get();
    }

    /**
     * True only for a medication that is set but has no id yet. A null medication gives false, and
     * so does a stored one with an id.
     */
    public final boolean isNewMedication() {
        return medication != null && medication.getId() == null;
    }

}
