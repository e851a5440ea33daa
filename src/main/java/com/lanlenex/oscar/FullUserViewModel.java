/*
 * Activity-scoped view model of the signed-in user's home: it keeps the last contact list shown on
 * the senior home and in admin mode (contacts, filled by their observers and kept across fragment
 * re-creation) and hands out the current user as LiveData from the local user table. The
 * collaborators come from the application's AppComponent, so the Application must be an
 * OscarApplication.
 */
package com.lanlenex.oscar;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.List;

public class FullUserViewModel extends BaseViewModel {
    public ContactRepository contactRepository;
    public LocalUserRepository userRepository;
    public UserPreferences userPreferences;
    public List<ContactItem> contacts;
    public FullUser currentUser;

    public FullUserViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.contactRepository = appComponent.contactRepositoryProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
        this.userPreferences = appComponent.userPreferencesProvider.get();
    }

    public LiveData<FullUser> getUserLiveData() {
        return userRepository.getCurrentUser();
    }
}
