/*
 * Loads the medication list from the remote API, filtered by a search term, and stores the result
 * locally. The request is built with the session token, passed through applySchedulers and
 * subscribed with a kind-0 DispatchingListener for success. That listener hands the list to the
 * medication repository on its executor, while failures go to CallErrorHandlers.logStackTrace. The
 * subscription is kept in disposables.
 */
package com.lanlenex.oscar.apps.viewmodels.medication;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class MedicationListViewModel extends BaseViewModel {

    public static final int INITIAL_STATE = 0;
    public ApiRepository apiService;
    public MedicationRepository medicationRepository;

    public MedicationListViewModel(Application application) {
        super (application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        networkClient = appComponent.apiRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        medicationRepository = appComponent.medicationRepositoryProvider.get();
        // apiService is taken from the same provider as networkClient.
        apiService = appComponent.apiRepositoryProvider.get();
    }

    public void loadMedications(String searchTerm) {
        ApiRepository apiService = this.apiService;
        // Success goes to DispatchingListener kind 0, and errors go to the shared logStackTrace.
        // Nothing is posted to this view model on either path.
        io.reactivex.rxjava3.disposables.Disposable subscribe = apiService
                .applySchedulers(apiService.apiService.getMedications(apiService.userSession.getCookie(), searchTerm))
                .subscribe(
                        new DispatchingListener(this, 0),
                        CallErrorHandlers.logStackTrace);

        // The subscription is kept in disposables, which onCleared clears.
        disposables.add(subscribe);
    }
}
