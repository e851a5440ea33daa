/*
 * Base class for admin screens that list a user's contacts in a RecyclerView. Subclasses supply
 * the layout, the user ID and extra view setup. onAttach pulls shared services and repositories
 * from the application's AppComponent, onCreate obtains the contact and user-app view models and
 * subscribes to their contact streams, and onCreateView builds the list once and reuses it. Two
 * lists, selectedContacts and contactList, track contact state. AppsResponseConsumer edits them
 * together with the adapter when friend contacts arrive.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.ContactAdapter;
import com.lanlenex.oscar.apps.viewmodels.ContactListViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;

import java.util.ArrayList;
import java.util.List;

public abstract class AdminUserListFragment extends BaseFragment implements
        ContactAdapter.ContactActionListener, ContactAdapter.ContactClickListener {
    public static final int DEFAULT_INT = 0;

    public static final int DEFAULT_MODE = 0;
    public List<ContactItem> selectedContacts = new ArrayList<>();
    public List<ContactItem> contactList = new ArrayList<>();
    public List<ContactItem> pendingContacts;
    public AppsFragment appsFragment;
    public View rootView;
    public String appId;
    public ContactAdapter adapter;
    public LocalUserRepository repository2;
    public RecyclerView recyclerView;
    public UserAppRepository appsRepository;
    public UserPreferences preferences;
    public ContactListViewModel sharedViewModel3;
    public UserAppsViewModel adminViewModel;

    public abstract int getLayoutId();

    public abstract void setupViews();

    /**
     * A contact found in selectedContacts is removed from it; otherwise the contact is added to
     * contactList. Example: a contact in neither list ends up in contactList, and isPending then
     * returns true for it.
     */
    public void toggleContact(ContactItem contact) {
        if (selectedContacts.contains(contact)) {
            selectedContacts.remove(contact);
        } else {
            contactList.add(contact);
        }
    }

    public boolean isPending(ContactItem contact) {
        return this.contactList.contains(contact);
    }

    /**
     * The mirror image of toggleContact: a contact in contactList is removed from it, and any
     * other contact is added to selectedContacts. Calling toggleContact and then toggleSelection
     * on a new contact leaves it in neither list.
     */
    public void toggleSelection(ContactItem item) {
        if (contactList.contains(item)) {
            contactList.remove(item);
        } else {
            selectedContacts.add(item);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so preferences and the other fields are set by the time onCreate
        // reads them.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();

        repository2 = appComponent.userRepository2Provider.get();
        appsRepository = appComponent.userAppRepositoryProvider.get();
        ContactRepository contactRepository = appComponent.contactRepositoryProvider.get();
        // preferences comes from the same provider as userSettings.
        preferences = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AnalyticsLogger.logSelectContent("openAdminMode" , "ACTION");
        // appId must be set before the view model lookup below, which takes it as an argument.
        appId = getUserId();

        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(getActivity());
        sharedViewModel3 = provider.get(ContactListViewModel.viewModelClassFor(this.preferences, appId));
        adminViewModel = new androidx.lifecycle.ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        sharedViewModel3.allContacts.observe(getActivity(), new EventObserver(new androidx.core.app.b(this, 16), 0));
        // Friend contact updates are handled through AppsResponseConsumer, wrapped in an
        // EventObserver.
        this.sharedViewModel3.friendContacts.observe(getActivity(), new EventObserver(new AppsResponseConsumer(this), 0));
    }

    public abstract String getUserId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only once. Later calls return the same rootView, so
        // setupRecyclerView and setupViews also run only on the first call.
        if (rootView == null) {

            rootView = inflater.inflate(getLayoutId(), container, false);
            recyclerView = rootView.findViewById(R.id.admin_user_list);
            GradientBackgrounds.setGradientBackground(getActivity(), recyclerView);
            // The adapter is created here, before setupViews runs, so subclasses can use it in
            // setupViews.
            setupRecyclerView();
            setupViews();
            // a screen whose layout has an add-favourite button opens the favourite picker with it
            View addFavourite = rootView.findViewById(R.id.add_favourite);
            if (addFavourite != null) {
                addFavourite.setOnClickListener(v -> onAddContactClicked());
            }
        }
        return rootView;
    }


    public void setupRecyclerView() {
        // In debug mode the list scrolls horizontally; otherwise it uses the default vertical
        // layout.
        if (OscarApplication.debugMode) {
           recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        } else
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ContactAdapter(getActivity(), true);
        adapter.actionListener = this;
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where sharedViewModel3 was never assigned.
        if (sharedViewModel3 != null) sharedViewModel3.observeAll(this.getActivity());
        AnalyticsLogger.logSelectContent("closeAdminMode" , "ACTION");
        super.onDestroy();

    }

    @Override
    public void onContactSelected(ContactItem contact) {

    }



    @Override
    public void onAddContactClicked() {
        // The contacts currently in the adapter become the favourites argument, and the other two
        // contact arrays are passed as null.
        ContactItem[] favourites = adapter.contacts.toArray(new ContactItem[0]);
        String userId = appId;
        navigateWithDirections(new AppNavDirections.ActionNavSelectContactList(userId, favourites, null, null));
    }

}
