/*
 * Contact list screen that merges several LiveData sources into one list of ContactItem rows with
 * section headers, shown in a RecyclerView and narrowed by a search box. The sources are
 * friend-request notifications, the selected user's stored contacts, an empty placeholder source
 * and the device's phone contacts. The view is inflated only once and kept in rootView, so the
 * list, adapter and source registrations are set up a single time per fragment instance. Each
 * source's rows go through updateContactItems, which replaces one section of the shared
 * contactItems list and republishes it. Adapter callbacks open contact details or the add-contact
 * screen, toggle favourites, and confirm or deny friend requests through NotificationCenterViewModel.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactVerificationViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public class ContactListFragment extends AppIdFragment implements ContactsAdapter.ContactListener {
    public static final int DEFAULT_INT = 0;
    public RecyclerView contactList;
    public TextView emptyListText;
    public LinearLayout addContactLayout;
    public View closeButton;
    public SearchView searchView;
    public View rootView;

    public ContactsAdapter contactAdapter;
    /**
     * Mediator that collects every source; it is observed with the fragment as lifecycle owner.
     */
    public MediatorLiveData<List<ContactItem>> contactItemsLiveData = new MediatorLiveData<>();
    /**
     * Shared list holding all sections; each source replaces only the rows of its own type and
     * header, so an update from one source leaves the others' rows in place.
     */
    public final ArrayList<ContactItem> contactItems = new ArrayList<>();

    public NotificationCenterViewModel notificationViewModel;
    public Disposable favouriteDisposable;
    public LocalUserRepository userRepository;
    public NotificationRepository notificationRepository;
    public ContactRepository contactRepository;
    public DeviceContactsLoader phoneContactRepository;
    public UserPreferences preferences;
    /**
     * Taken from the navigation arguments, with the shared view model's selected user as fallback;
     * it stays null when the fragment has no arguments.
     */
    public String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.apiService = component.apiRepositoryProvider.get();
        this.analyticsTracker = component.eventTrackerProvider.get();
        this.appSettings = component.appLauncherProvider.get();
        this.callManager = component.callRepository();
        this.callViewModel = component.virtualCallStateProvider.get();
        this.repository = component.connectivityRepositoryProvider.get();
        this.remoteConfig = component.projectConfigHolderProvider.get();
        this.userSettings = component.userPreferencesProvider.get();
        this.userRepository = component.userRepository2Provider.get();
        this.notificationRepository = component.notificationRepositoryProvider.get();
        this.contactRepository = component.contactRepositoryProvider.get();
        this.phoneContactRepository = component.deviceContactsLoaderProvider.get();
        this.preferences = component.userPreferencesProvider.get();
    }

    public ContactListFragment() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Contacts");
        if (getArguments() != null) {
            this.userId = ContactListFragmentArgs.fromBundle(getArguments()).getSeniorId();
        }
        // Without a senior id the list is the user's currently selected in the shared view model.
        if (this.userId == null) {
            this.userId = this.sharedViewModel.selectedUserId;
        }

        ContactVerificationViewModel viewModel = new ViewModelProvider(getActivity()).get(ContactVerificationViewModel.class);
        // The notification view model is created, stored in the field and handed to
        // observeViewModel in one step.
        this.observeViewModel(this.notificationViewModel = new ViewModelProvider(this).get(NotificationCenterViewModel.class));
    }
    //region Contacts loading
    public boolean isContactsLoaded() {
        // Decides whether the friend-request source is attached; requests are merged only when
        // preferences report userId as the current user.
        return preferences.isCurrentUser(userId);
    }

    public LiveData<List<NotificationModel>> getFriendRequestNotifications() {
        return notificationRepository.notificationDao.getNotifications("friendRequest", "created");
    }

    public LiveData<List<FullUser>> getUserContactsLiveData() {
        // The contacts of the user this list is for (a carer's senior, or the user).
        return contactRepository.contactDao.getContacts(this.userId);
    }

    public LiveData<List<ContactItem>> getEmptyContactsLiveData() {
        // Returns a new MutableLiveData with no value; the mediator delivers to its observer only
        // once a value is set on it.
        return new MutableLiveData<>();
    }

    public LiveData<List<PhoneContact>> getPhoneContactsLiveData() {
        return this.phoneContactRepository.getContacts();
    }

    public final void hideKeyboard(View view) {
        // A NullPointerException, for example from getActivity() after detach, is swallowed, so
        // the keyboard is simply left as it is.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are reused on later calls, so listeners and LiveData sources are never registered
        // twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
            this.setTitle(rootView);
            contactList = rootView.findViewById(R.id.contact_list);
            emptyListText = rootView.findViewById(R.id.empty_list);
            searchView = rootView.findViewById(R.id.search);
            addContactLayout = rootView.findViewById(R.id.add_contact);
            closeButton = rootView.findViewById(R.id.close);
            // Runs only after addContactLayout has been found, since it sets that view's
            // visibility.
            updateAddContactVisibility();
            this.addContactLayout.setOnClickListener(new ClickDispatcher(this, 11));
            this.closeButton.setOnClickListener(new ContactListClickListener(this, 1));
            searchView.setOnClickListener(new ContactListClickListener(this, 0));
            searchView.setOnQueryTextListener(new ContactSearchListener(this));
            // Looks up the SearchView's inner text field by resource name; if the lookup finds
            // nothing, the null check below skips the recolouring.
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            EditText searchEditText = searchView.findViewById(id);
            if (searchEditText != null) {
                int color = getActivity().getResources().getColor(R.color.white_opacity_70);
                searchEditText.setTextColor(color);
                searchEditText.setHintTextColor(color);
            }

            this.contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
            contactAdapter = createAdapter();
            contactList.setAdapter(contactAdapter);
            // Emptied before the sources are attached, so only rows delivered from now on are in
            // the list.
            contactItems.clear();
            // Sources are added in this order; the friend-request source exists only for the
            // current user's own list.
            if (isContactsLoaded()) {
                this.contactItemsLiveData.addSource(this.getFriendRequestNotifications(), new ContactListRequestObserver(this, 0));
            }
            this.contactItemsLiveData.addSource(this.getUserContactsLiveData(), new ContactListSourceObserver(this, 0));
            this.contactItemsLiveData.addSource(this.getEmptyContactsLiveData(), new ContactListRequestObserver(this, 1));
            this.contactItemsLiveData.addSource(this.getPhoneContactsLiveData(), new ContactListSourceObserver(this, 1));
            // The fragment is the lifecycle owner, so delivery follows the fragment's lifecycle
            // and the observer is removed when the fragment is destroyed.
            contactItemsLiveData.observe(this, new ContactListRequestObserver(this, 2));
            if (remoteConfig.getConfig().isTabBarEnabled()) {
                closeButton.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

    /**
     * Replaces one section. Example: with contactItems [H1, a, H2, b], where H2 is the header for
     * type T2 and b has type T2, a call with items [c] of type T2 removes H2 and b, prepends the
     * H2 header, and leaves [H1, a, H2, c]; the updated section always ends up last.
     */
    public final void updateContactItems(List<ContactItem> items, String type, String headerType) {
        Iterator<ContactItem> iterator = this.contactItems.iterator();
        while (iterator.hasNext()) {
            ContactItem item = iterator.next();
            if (item.getType().equals(type) || item.getType().equals(headerType)) {
                iterator.remove();
            }
        }

        // An empty list only removes the section and its header, so a source that empties clears
        // its rows.
        if (items != null && !items.isEmpty()) {
            ContactItem contactType = items.get(0);
            // The header is prepended only when the first item is not already one, so it is never
            // doubled.
            if (!headerType.equals(contactType.getType())) {
                // This inserts into the caller's list, which must therefore be mutable.
                items.add(0, ContactItem.createHeader(headerType));
            }
        }

        this.contactItems.addAll(items);
        // Republishes the same list instance after every update.
        this.contactItemsLiveData.setValue(this.contactItems);
    }

    public ContactsAdapter createAdapter() {
        return new ContactsAdapter(getActivity(), remoteConfig, preferences, true, false, false, true, this);
    }

    @Override
    public void onItemClick(ContactItem item, int position) {
        // Only Oscar and phone contacts open details; header and other rows ignore the click.
        if (item.isOscarContact() || item.isPhoneContact()) {
            this.hideKeyboard(searchView);
            ContactsToDetailDirections.ActionNavContactsFragmentToNavContactDetailFragment action = ContactsToDetailDirections.actionNavContactsFragmentToNavContactDetailFragment(item);
            DeepLinkRouter.navigateSafely(this.navigateUpController(), action);
        }
    }

    @Override
    public void onContactAction(ContactItem contact, int action) {
        // Sets the favourite flag to the opposite of its current value for the list's user; the
        // subscription is kept so onDestroy can dispose it, and a new toggle overwrites the
        // reference.
        this.favouriteDisposable = this.contactRepository.toggleContact(this.userId, contact, !contact.isFavourite(), true)
                .subscribe(new androidx.room.h(this, contact, 14), new androidx.core.app.b(this, 13));
    }

    @Override
    public void handleIntent(Intent intent) {
        // New intents only refresh the add-contact button visibility from remote config.
        this.updateAddContactVisibility();
    }

    public void setTitle(View view) {
        ((TextView) view.findViewById(R.id.contacts_title)).setText(R.string.contacts);
    }

    public void openUserProfile(View view) {
        String userId = this.sharedViewModel.selectedUserId;
        // Falls back to the signed-in user's id when no user is selected, and passes no search
        // query.
        AppNavDirections.ActionNavAddContact action = AppNavDirections.actionNavAddContact(userId == null ? this.preferences.getUserId() : userId, null);
        DeepLinkRouter.navigateSafely(this.navigateUpController(), action);
    }

    @Override
    public String getScreenName() {
        return "Contacts";
    }

    public final void updateAddContactVisibility() {
        if (remoteConfig.getConfig().isAddContactEnabled()) {
            addContactLayout.setVisibility(View.VISIBLE);
        } else {
            addContactLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInviteContact(ContactItem item) {
    }

    @Override
    public void onSendFriendRequest(ContactItem item) {
    }

    @Override
    public void onRemoveContact(ContactItem item) {
    }

    @Override
    public void onAcceptRequest(ContactItem item) {
        // Confirms the friend request stored in the item's notification.
        this.notificationViewModel.confirmFriendRequest(item.getNotification());
    }

    @Override
    public void onRejectRequest(ContactItem item) {
        // Denies the friend request stored in the item's notification.
        this.notificationViewModel.denyFriendRequest(item.getNotification());
    }

    @Override
    public void onSearchSelected(String query) {
        // Opens add-contact with the typed search text for the selected user.
        AppNavDirections.ActionNavAddContact action = AppNavDirections.actionNavAddContact(this.sharedViewModel.selectedUserId, query);
        DeepLinkRouter.navigateSafely(this.navigateUpController(), action);
    }

    /**
     * An empty query shows the full contactItems list. Any other query shows the filtered rows,
     * followed, when add-contact is enabled, by a "search_header" header and a "search" row named
     * after the query. For example, typing "ann" lists the matches and then a "search" row reading
     * "ann".
     */
    public static void filterContacts(ContactListFragment fragment, String query) {
        if (query.isEmpty()) {
            fragment.contactAdapter.submitContacts(fragment.contactItems);
        } else {
            List<ContactItem> result = com.facebook.appevents.ml.h.filter(fragment.contactItems, new androidx.room.f(query, 2));
            if (fragment.remoteConfig.getConfig().isAddContactEnabled()) {
                result.add(ContactItem.createHeader("search_header"));
                ContactItem item = ContactItem.createHeader("search");
                item.setName(query);
                result.add(item);
            }

            fragment.contactAdapter.submitContacts(result);
        }
    }

    @Override
    public void onDestroy() {
        // Ends any pending favourite toggle when the fragment is destroyed.
        disposeIfNeeded(favouriteDisposable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on pause so it does not stay open over the next screen.
        hideKeyboard(searchView);
    }
}
