/*
 * Loads the user's rides from the server and stores them locally. loadRides sends getRides with
 * the session token and the stored user id. On success, RideResponseConsumer with type 0 queues
 * the returned list on RideRepository's disk executor. On failure, ErrorMessageConsumer with type
 * 0 receives the error.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class RidesViewModel extends BaseViewModel {
    public static final int FLAGS = 0;

    public static final int INITIAL_VALUE = 0;
    /**
     * Dependencies come from the application's AppComponent, so the Application must be an
     * OscarApplication. rideRepository and userPreferences are read later by loadRides and by the
     * consumers it creates.
     */
    public RideRepository rideRepository; public UserPreferences userPreferences; public RidesViewModel(Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        AppComponent applicationComponent = (AppComponent) oscarApplication.appComponent;
        this.accountManager = applicationComponent.accountManagerHelperProvider.get();
        this.networkClient = applicationComponent.apiRepositoryProvider.get();
        this.executor = applicationComponent.appExecutorsProvider.get();
        this.preferences = applicationComponent.projectConfigHolderProvider.get();
        LocalUserRepository userRepository = applicationComponent.userRepository2Provider.get();
        this.rideRepository = applicationComponent.rideRepositoryProvider.get();
        this.userPreferences = applicationComponent.userPreferencesProvider.get();
    }

    /**
     * The caller holds the returned Disposable. Disposing it before the response arrives means
     * nothing is stored.
     */
    public Disposable loadRides() {
        ApiRepository apiRepository = this.networkClient;
        String userId = this.userPreferences.getUserId();
        return apiRepository.applySchedulers(apiRepository.apiService.getRides(apiRepository.userSession.getCookie(), userId, null))
                .subscribe(new RideResponseConsumer(this,0), new ErrorMessageConsumer(this,0));
    }
}
