/*
 * Prepares a draft ride for the signed-in user and holds the repository and session it needs.
 * createNewRide replaces newRide with a new Ride whose driver and creator are the current session
 * user, created at the current time and planned to start five minutes later. rideCreatedEvent and
 * ridePlanned are exposed for callers, but nothing here sets them.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Calendar;
import java.util.Date;

public class NewRideViewModel extends BaseViewModel {
    public static final int DEFAULT_LEAD_MINUTES = 0;
    public EventLiveData<Boolean> rideCreatedEvent;
    public Ride newRide;
    public RideRepository rideRepository;
    public boolean ridePlanned;
    public UserPreferences sessionManager;

    public NewRideViewModel(Application application) {
        super(application);
        this.rideCreatedEvent = new EventLiveData<>();
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.rideRepository = appComponent.rideRepositoryProvider.get();
        this.sessionManager = appComponent.userPreferencesProvider.get();
    }

    public void createNewRide() {
        this.newRide = new Ride();
        // getUserId is called once for the driver and again for the creator, so both take the
        // session's value at this moment.
        this.newRide.setDriverID(this.sessionManager.getUserId());
        this.newRide.setCreatedBy(this.sessionManager.getUserId());
        this.newRide.setCreatedAt(new Date());
        Calendar instance = Calendar.getInstance();
        // Adding minutes rolls over hour and day boundaries. For example,
        // 14:58 becomes 15:03 and 23:57 becomes 00:02 on the next day.
        instance.add(Calendar.MINUTE, 5);
        this.newRide.setPlannedStartAt(instance.getTime());
    }
}
