/*
 * Keeps contact lists for one user and refreshes them with background work. The constructor takes
 * every dependency from the application's AppComponent. refreshContacts reads userId when it is
 * called and schedules three jobs without waiting for any of them. The first is a repository query
 * whose result goes to a ForwardingCallback, the second a runnable on executor2, and the third a
 * DataHelper query whose result goes to a ContactCallbackDispatcher. The callbacks are built
 * around this view model, and the results can arrive in any order.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.DataHelper;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.List;

public class ContactsViewModel extends BaseViewModel {
    public static final int DEFAULT_FILTER = 0;
    public ContactRepository repository;
    public LocalUserRepository contactStore;
    public MutableLiveData<List<ContactItem>> contactsLiveData = new MutableLiveData<>();
    public String userId;
    public FullUser currentUser;
    public List<ContactItem> contacts;
    public List<ContactItem> friends;
    public List<ContactItem> favorites;
    public List<ContactItem> recentContacts;
    public ApiRepository apiService;
    public AppExecutors executor2;
    public DataHelper contactCache;

    public ContactsViewModel(Application application) {
        super(application);
        // The cast requires application to be an OscarApplication; any other Application type
        // throws ClassCastException here.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.contactStore = appComponent.userRepository2Provider.get();
        UserAppRepository userAppRepository = appComponent.userAppRepositoryProvider.get();
        // executor2 comes from the same executorProvider as executor. Whether the two are the same
        // object depends on how that provider is scoped.
        this.executor2 = appComponent.appExecutorsProvider.get();
        this.repository = appComponent.contactRepositoryProvider.get();
        this.contactCache = appComponent.dataHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
    }

    /**
     * userId must be set before this call, because both queries are built with its current value.
     * A null id is passed on unchanged.
     */
    public void refreshContacts() {
        ContactRepository contactRepository = this.repository;
        String str = this.userId;
        ForwardingCallback forwardingCallback = new ForwardingCallback(this, 22);
        AppExecutors appExecutors = contactRepository.executor;
        QueryTask queryTask = new QueryTask(contactRepository, str, 2);
        // The query and its callback are wrapped together and run on the repository's executor
        // service instead of the caller's thread.
        appExecutors.diskIO.execute(new androidx.room.q(appExecutors, queryTask, forwardingCallback, 7));
        this.executor2.diskIO.execute(new androidx.activity.d(this, 28));
        DataHelper dataHelper = this.contactCache;
        String str2 = this.userId;
        ContactCallbackDispatcher contactCallbackDispatcher = new ContactCallbackDispatcher(this, 27);
        AppExecutors appExecutors2 = dataHelper.executor;
        QueryTask queryTask2 = new QueryTask(dataHelper, str2, 1);
        // Follows the same pattern as the repository query, but runs against the DataHelper and
        // its own executor.
        appExecutors2.diskIO.execute(new androidx.room.q(appExecutors2, queryTask2, contactCallbackDispatcher, 7));
    }
}
