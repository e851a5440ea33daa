/*
 * Asks the server to remove a contact from the user's friends and reports the outcome through a
 * new event stream for each call. verifyContact subscribes to networkClient.removeFriend. It
 * passes success to a handler built from the view model, the contact, the string and the new
 * EventLiveData, and passes failure to a ContactCallbackDispatcher. The subscription is handed to
 * disposables.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class ContactVerificationViewModel extends BaseViewModel {
    public com.lanlenex.oscar.util.events.EventLiveData<Boolean> resultEvent;
    public LocalUserRepository contactRepository;

    public ContactVerificationViewModel(Application application) {
        super(application);
        this.resultEvent = new com.lanlenex.oscar.util.events.EventLiveData<>();
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.contactRepository = appComponent.userRepository2Provider.get();
    }

    /**
     * Each call returns its own EventLiveData, so an observer of one call never sees the result of
     * another. resultEvent is not written here.
     */
    public LiveData<Event<Boolean>> verifyContact(ContactItem contactItem, String userId) {
        com.lanlenex.oscar.util.events.EventLiveData eventLiveData = new com.lanlenex.oscar.util.events.EventLiveData();
        this.disposables.add(this.networkClient.removeFriend(userId, contactItem.getId()).subscribe(new com.braintreepayments.api.i0(this, contactItem, userId, eventLiveData, 5), new ContactCallbackDispatcher(this, 19)));
        return eventLiveData;
    }
}
