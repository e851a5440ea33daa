/*
 * Medication view model with no logic of its own. It only exposes a loading flag and two paired
 * event streams, each carrying an Integer together with a MedicationTime or a Date, for posters and
 * observers to share.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.apps.medications.MedicationTime;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.events.PairEventLiveData;

import java.util.Date;

public class MedicationViewModel extends BaseViewModel {

    public EventLiveData<Boolean> loadingEvent = new EventLiveData<>();
    public PairEventLiveData<Integer, MedicationTime> medicationEvent = new PairEventLiveData<>();
    public PairEventLiveData<Integer, Date> dateEvent = new PairEventLiveData<>();

    public MedicationViewModel(Application app) {
        super(app);
    }
}
