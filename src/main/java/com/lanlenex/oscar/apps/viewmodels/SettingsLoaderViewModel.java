/*
 * Supplies a ChatSyncManager and UserPreferences, both taken from the application's AppComponent
 * in the constructor together with the account manager, network client, executor and preferences.
 * The Application passed in must be an OscarApplication, or the cast throws ClassCastException.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class SettingsLoaderViewModel extends BaseViewModel {
    public ChatSyncManager repository;
    public UserPreferences sessionManager;

    public SettingsLoaderViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.repository = appComponent.chatSyncManagerProvider.get();
        this.sessionManager = appComponent.userPreferencesProvider.get();
    }
}
