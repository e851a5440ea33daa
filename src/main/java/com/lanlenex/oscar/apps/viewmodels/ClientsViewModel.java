/*
 * Loads the clients linked to the signed-in account and exposes them from the local user table.
 * refreshClients asks the server for clients of the session user and hands the result to a
 * SettingsEventHandler built on the repository, while observeClients reads the stored clients from
 * userDao. The constructor runs one refresh with no callback, and openClientAlerts observes the
 * clients for an activity only when the settings include the clientAlerts tab.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.ScreenObserver;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class ClientsViewModel extends BaseViewModel {
    public List<FullUser> users = new ArrayList<>();
    public UserRepository clientRepository;

    public ClientsViewModel(@NonNull Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;

        this.accountManager    = appComponent.accountManagerHelperProvider.get();
        this.networkClient     = appComponent.apiRepositoryProvider.get();
        this.executor          = appComponent.appExecutorsProvider.get();
        this.preferences       = appComponent.projectConfigHolderProvider.get();
        this.clientRepository  = appComponent.userRepositoryProvider.get();

        // Runs right after the repositories are set, since refreshClients reads clientRepository;
        // null means no follow-up action is passed.
        this.refreshClients(null);

    }

    public LiveData<List<FullUser>> observeClients() {
        return this.clientRepository.userDao.getClients();

    }

    public void refreshClients(final Runnable onSuccess) {
        UserRepository repository = this.clientRepository;
        ApiRepository api = repository.network;
        // Only the session's own user id is sent, as a one-element array.
        String[] userIds = {api.userSession.getUserId()};
        api.applySchedulers(api.apiService.getClients(api.userSession.getCookie(), userIds))
                .subscribe(new SettingsEventHandler(repository, onSuccess, 17), CallErrorHandlers.ignoreCallsResponse);
    }

    public void openClientAlerts(MainActivity activity) {
        // Does nothing unless the clientAlerts tab is present and activity is non-null; then the
        // activity and a ScreenObserver are passed to f on the clients' LiveData.
        if (this.preferences.getConfig().hasTab("clientAlerts")) {
            if (activity != null) {
                this.observeClients().observe(activity, new ScreenObserver(this, activity, 4));
            }

        }
    }

}
