/*
 * Holds one contact and its admin state for the contact screen, using repositories taken from the
 * AppComponent. refreshContact reloads the user from LocalUserRepository, and CallbackDispatcher
 * kind 0 applies the fetched result. canRequestAdmin decides from the project config and adminStats
 * whether an admin request may be offered.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.functions.Action;

public class ContactViewModel extends BaseViewModel {

    public LocalUserRepository contactRepository;
    public GroupChatRepository userRepository;
    public ContactRepository adminRepository;

    public ContactItem contact;
    public UserPreferences settings;

    public UserAdminStats adminStats;

    public ContactViewModel(Application application) {
        super(application);

        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;

        this.accountManager = component.accountManagerHelperProvider.get();
        this.networkClient = component.apiRepositoryProvider.get();
        this.executor = component.appExecutorsProvider.get();
        this.preferences = component.projectConfigHolderProvider.get();

        this.contactRepository = component.userRepository2Provider.get();
        this.userRepository = component.groupChatRepositoryProvider.get();
        this.adminRepository = component.contactRepositoryProvider.get();
        this.settings = component.userPreferencesProvider.get();
    }

    public final void refreshContact(boolean isFavourite, Action callback) throws Exception {
        // Requires contact to be set. The boolean is what CallbackDispatcher writes as the admin
        // flag when the user arrives. callback runs right away without waiting for the fetch, and
        // any failure in it is only printed.
        contactRepository.fetchUser(contact.getId(), new CallbackDispatcher(this, isFavourite, contactRepository, 0));

        try {
            callback.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean canRequestAdmin() {
        if (!preferences.getConfig().isAdminRequestEnabled()) return false;
        if (adminStats == null) return false;
        // For example, isAdmin false and hasAdmin true gives false; only stats with neither flag
        // set allow a request.
        return !adminStats.isAdmin && !adminStats.hasAdmin;
    }
}
