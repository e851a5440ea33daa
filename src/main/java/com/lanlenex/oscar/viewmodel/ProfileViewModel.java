/*
 * Profile view model. On top of the base setup, its constructor reads the session user id from the
 * settings provider into userToken.
 */
package com.lanlenex.oscar.viewmodel;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;

public class ProfileViewModel extends BaseViewModel {

    public String userToken;
    public String userId;
    /**
     * Starts as the four-letter text "null", not a null reference, so a null check does not detect
     * that it is unset.
     */
    public String userEmail = "null";

    public ProfileViewModel(Application application) {
        super(application);

        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;

        accountManager = component.accountManagerHelperProvider.get();
        networkClient = component.apiRepositoryProvider.get();
        executor = component.appExecutorsProvider.get();
        preferences = component.projectConfigHolderProvider.get();

        // userToken receives getUserId(), and userId keeps its default.
        userToken = component.userPreferencesProvider.get().getUserId();
    }
}
