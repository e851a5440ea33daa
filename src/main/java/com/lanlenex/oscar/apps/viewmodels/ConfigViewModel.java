/*
 * Supplies UserPreferences and an AppHelper to configuration screens, along with the account
 * manager, network client, executor and preferences from the application's AppComponent. Unlike
 * the other fields, settingsManager comes from appComponent.createSyncManager() rather than from a
 * provider. loadingEvent tells observers while deleteAccount waits for the server.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class ConfigViewModel extends BaseViewModel {
    public static final int DEFAULT_MODE = 0;
    public EventLiveData<Boolean> loadingEvent = new EventLiveData<>();
    public UserPreferences sessionManager;
    public AppHelper settingsManager;

    public ConfigViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.sessionManager = appComponent.userPreferencesProvider.get();
        // Takes whatever createSyncManager returns on each construction instead of an instance
        // from a provider.
        this.settingsManager = appComponent.appHelper();
    }

    /**
     * The delete button's handler: deletes the signed-in account at the server, then signs this
     * device out as the account settings' logout does; loadingEvent shows the wait meanwhile.
     */
    public void deleteAccount(android.view.View view) {
        com.lanlenex.oscar.activities.BaseActivity activity = (com.lanlenex.oscar.activities.BaseActivity)
                androidx.fragment.app.FragmentManager.findFragment(view).requireActivity();
        loadingEvent.postEvent(true);
        networkClient.applySchedulers(networkClient.apiService.deleteAccount(sessionManager.getCookie(), sessionManager.getUserId()))
                .subscribe(body -> { loadingEvent.postEvent(false); settingsManager.logout(activity, true); },
                        error -> loadingEvent.postEvent(false));
    }
}
