/*
 * Lets the user mark or unmark contacts as favourites on top of ContactListFragment, recording
 * adds and removals in two lists and pushing each change to an activity-scoped
 * ContactListViewModel. Before calling super, onCreate reads the favourites, the optional
 * preselected contacts and the user id from the arguments. When contacts are passed in, they
 * replace the user's DAO contacts as the list source. onDestroyView merges the edits into the
 * initial favourites and hands the merged list to the view model. Friend-request and phone-contact
 * data are replaced by empty LiveData.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.apps.viewmodels.ContactListViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SelectableContactListFragment extends ContactListFragment {

    /**
     * onCreate replaces this with a mutable copy; onDestroyView removes from and adds to it, which
     * the empty default doesn't support.
     */
    @NonNull
    public List<ContactItem> initialContacts = Collections.emptyList();
    /**
     * Contacts turned on or off this session; onItemClick keeps each contact in only one of the
     * two lists.
     */
    public List<ContactItem> addedContacts = new ArrayList<>();
    public List<ContactItem> removedContacts = new ArrayList<>();

    /**
     * Non-null only when the arguments carry oscar contacts; it decides the source in
     * getEmptyContactsLiveData and getUserContactsLiveData.
     */
    public MutableLiveData<List<ContactItem>> preselectedContacts;
    public ContactListViewModel viewModel6;

    @Override
    public boolean isContactsLoaded() {
        // Always false.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTrackerProvider.get();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();

        this.userRepository = appComponent.userRepository2Provider.get();
        this.notificationRepository = appComponent.notificationRepositoryProvider.get();
        this.contactRepository = appComponent.contactRepositoryProvider.get();
        this.phoneContactRepository = appComponent.deviceContactsLoaderProvider.get();
        this.preferences = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so the base class already sees userId, and sees
        // it under senior_id in the arguments.
        if (getArguments() != null) {
            SelectableContactListFragmentArgs args =
                    SelectableContactListFragmentArgs.fromBundle(getArguments());
            ContactItem[] favourites = args.getFavourites();
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that onDestroyView
            // can edit.
            initialContacts = new ArrayList<>(Arrays.asList(favourites));
            if (args.getOscarContacts() != null) {
                preselectedContacts = new MutableLiveData<>();
                ContactItem[] contacts = args.getOscarContacts();
                ArrayList<ContactItem> arrayList;
                if (contacts == null) {
                    arrayList = null;
                } else {
                    arrayList = new ArrayList<>();
                    Collections.addAll(arrayList, contacts);
                }
                preselectedContacts.postValue(arrayList);
            }
            userId = args.getUserID();
            getArguments().putString("senior_id", userId);
        }
        super.onCreate(savedInstanceState);
        final Class contactViewModelClass =
                ContactListViewModel.viewModelClassFor(preferences, userId);
        viewModel6 = (ContactListViewModel) new ViewModelProvider(getActivity()).get(contactViewModelClass);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        addContactLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Example: initial favourites [A, B, C], removed [B] and added [D] give [A, C, D]. Removal
        // matches by id, not by object identity.
        ContactListViewModel listViewModel = viewModel6;
        List<ContactItem> favourites = initialContacts;
        List<ContactItem> added = addedContacts;
        List<ContactItem> removed = removedContacts;
        listViewModel.allContacts.postEvent(added);
        listViewModel.friendContacts.postEvent(removed);
        ArrayList removedIds = com.facebook.appevents.ml.h.map(removed, com.lanlenex.oscar.apps.reminder.ReminderCallbacks.CONTACT_ID_EXTRACTOR::transitionRequest);
        Iterator<ContactItem> iterator = favourites.iterator();
        while (iterator.hasNext()) {
            // removedIds is compared with getId(), so removal goes by contact id.
            if (removedIds.contains(iterator.next().getId())) {
                iterator.remove();
            }
        }
        // Appended after removals; since onItemClick keeps the lists disjoint, an added contact is
        // never removed again here.
        favourites.addAll(added);
        listViewModel.pendingContacts.postEvent(favourites);
        // super runs last so the view model is updated before the base tears down the view.
        super.onDestroyView();
    }

    @Override
    public ContactsAdapter createAdapter() {
        return new ContactsAdapter(getActivity(), remoteConfig, preferences,
                false, false, false, true, this);
    }

    @Override
    public void onItemClick(final ContactItem contactItem, int position) {
        // When ConnectivityHelper.isConnected returns false for the activity,
        // ConnectivityHelper.showNotConnected is called with it and the tap changes nothing.
        if (!ConnectivityHelper.isConnected(getActivity())) {
            ConnectivityHelper.showNotConnected(getActivity());
            return;
        }
        // A tap flips the favourite flag, so a contact that is not yet a favourite counts as
        // added.
        boolean added = !contactItem.isFavourite();

        if (added) {
            addedContacts.add(contactItem);
            com.facebook.appevents.ml.h.removeAll(removedContacts,
                    new androidx.room.v(contactItem, 21)
            );
            // Let the view model know that a contact was added
            viewModel6.allContacts.postEvent(Collections.singletonList(contactItem));
        } else {
            removedContacts.add(contactItem);
            // Removes every added entry with the same primary key, so a contact added and then
            // removed in one session ends up only in removedContacts.
            for (Iterator<ContactItem> iterator = addedContacts.iterator(); iterator.hasNext(); ) {
                ContactItem addedContact = iterator.next();
                if (addedContact.sameContactByPrimaryKey(contactItem)) {
                    iterator.remove();
                }
            }
            viewModel6.friendContacts.postEvent(Collections.singletonList(contactItem));
        }
        // Updates the tapped item, refreshes its adapter row and sets the same flag on
        // contactItems at position, which assumes both lists share the adapter's order.
        contactItem.setFavourite(added);
        contactAdapter.notifyItemChanged(position);
        contactItems.get(position).setFavourite(added);
    }

    @Override
    public void setTitle(View view) {
        ((TextView) view.findViewById(R.id.contacts_title)).setText(R.string.favourites);
    }

    @Override
    public void onContactAction(@NonNull ContactItem contact, int position) {
        // Contact actions behave exactly like a tap on the row.
        onItemClick(contact, position);
    }

    @Override
    public LiveData<List<NotificationModel>> getFriendRequestNotifications() {
        // Always empty, so this screen never shows friend requests; the same holds for phone
        // contacts below.
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<List<PhoneContact>> getPhoneContactsLiveData() {
        return new MutableLiveData<>();
    }

    @Override
    public LiveData<List<ContactItem>> getEmptyContactsLiveData() {
        // Uses the preselected contacts when arguments supplied them, otherwise an empty LiveData.
        return preselectedContacts != null ? preselectedContacts : new MutableLiveData<List<ContactItem>>();
    }

    @Override
    public LiveData<List<FullUser>> getUserContactsLiveData() {
        // The opposite choice: the user's DAO contacts appear only when no preselected list was
        // passed.
        return preselectedContacts != null ? new MutableLiveData<>()
                : contactRepository.contactDao.getContacts(userId);
    }
}
