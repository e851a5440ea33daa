/*
 * Base for view models that expose three contact-list event streams: pending, all and friends.
 * viewModelClassFor returns DefaultViewModel when the preferences say the given id is the current
 * user, and BasicContactListViewModel otherwise.
 */
package com.lanlenex.oscar.apps.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.List;

public abstract class ContactListViewModel extends ViewModel {
    public EventLiveData<List<ContactItem>> pendingContacts = new EventLiveData<>();
    public EventLiveData<List<ContactItem>> allContacts = new EventLiveData<>();
    public EventLiveData<List<ContactItem>> friendContacts = new EventLiveData<>();

    public static Class<? extends ContactListViewModel> viewModelClassFor(UserPreferences userPreferences, String userId) {
        if (userPreferences.isCurrentUser(userId)) {
            return DefaultViewModel.class;
        }
        return BasicContactListViewModel.class;
    }

    /**
     * Each stream gets j(null) before any stream gets l(mVar). Both passes use the same order:
     * friends, pending, all.
     */
    public void observeAll(LifecycleOwner mVar) {
        this.friendContacts.postValue(null);
        this.pendingContacts.postValue(null);
        this.allContacts.postValue(null);
        this.friendContacts.removeObservers(mVar);
        this.pendingContacts.removeObservers(mVar);
        this.allContacts.removeObservers(mVar);
    }
}
