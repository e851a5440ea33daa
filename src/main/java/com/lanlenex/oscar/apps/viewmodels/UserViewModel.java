/*
 * Gives screens access to a locally stored user, with dependencies taken from the
 * OscarApplication's AppComponent.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class UserViewModel extends BaseViewModel {

    public LocalUserRepository userRepository;

    public UserViewModel(Application application) {
        super(application);
        OscarApplication oscarApplication = (OscarApplication) application;
        AppComponent applicationComponent = (AppComponent) oscarApplication.appComponent;
        this.accountManager = applicationComponent.accountManagerHelperProvider.get();
        this.networkClient = applicationComponent.apiRepositoryProvider.get();
        this.executor = applicationComponent.appExecutorsProvider.get();
        this.preferences = applicationComponent.projectConfigHolderProvider.get();
        this.userRepository = applicationComponent.userRepository2Provider.get();
    }

    /**
     * Returns the DAO's LiveData directly, so observers see the stored FullUser and any later
     * change to it. No network request is made here.
     */
    public LiveData<FullUser> getUser(String userId) {
        return userRepository.userDao.getByIdLive(userId);
    }
}
