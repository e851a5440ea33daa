/*
 * Shows the senior's dashboard as one row or column of contacts and sends taps to a call, a
 * contact detail screen or the add-contact flow. Dependencies come from the application's
 * AppComponent in onAttach, view models shared across the activity are obtained in onCreate, and
 * the list and adapter are built in onCreateView, so these callbacks must run in that order. The
 * contact list is kept in contacts and in the adapter; each refresh copies or reuses the list,
 * adds the synthetic operator entry at the front and the add-contact entry at the end when the
 * remote config enables them, and then hands it to the adapter.
 */
package com.lanlenex.oscar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.adapters.ContactAdapter;
import com.lanlenex.oscar.apps.viewmodels.ContactListViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;
import com.lanlenex.oscar.viewmodel.LoginViewModel;
import com.lanlenex.oscar.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class SeniorHomeFragment extends BaseFragment implements ContactAdapter.ContactClickListener {
    public static final int DEFAULT_INT = 0;
    public static final int REQUEST_CODE = 0;
    public ContactAdapter adapter;
    public CallRequestManager contactNavigator;
    public LocalUserRepository oscarContactProvider;
    public DeviceContactsLoader contactRepository;
    public LoginViewModel sharedViewModel2;
    public ContactListViewModel seniorViewModel;
    public FullUserViewModel homeViewModel;
    public List<ContactItem> contacts;
    public UserPreferences preferences;
    public RecyclerView userList;
    public UserAppsViewModel dashboardViewModel;
    /**
     * Reuses the list held by homeViewModel: images are attached only when status is true, but the
     * operator and add-contact entries are inserted into that same list in both cases, so the view
     * model's list is changed too.
     */
    public BooleanCallback contactsListener = new BooleanCallback() {
        @Override
        public void onToggled(boolean status) {
            List<ContactItem> contacts = homeViewModel.contacts;
            if (status) {
                contactRepository.attachImages(getActivity(), contacts);
                homeViewModel.contacts = contacts;
            }
            prependOperatorContact(contacts);
            appendAddContactItem(contacts);
            adapter.updateContacts(contacts);
            SeniorHomeFragment.this.contacts = contacts;
        }
    };
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public SeniorHomeFragment() {
    }

    @Override
    public void handleIntent(Intent intent) {
        // Works on a copy so the stored list changes only when the adapter is actually refreshed;
        // with no contacts loaded yet, the intent is ignored.
        if (contacts != null) {
            List<ContactItem> map = new ArrayList<>(contacts);
            boolean result;
            // With the operator contact enabled, the list is always treated as changed; otherwise
            // it counts as changed only when h.removeAllFirstIndex returns more than -1.
            if (remoteConfig.getConfig().isOperatorContactEnabled()) {
                com.facebook.appevents.ml.h.removeAllFirstIndex(map, androidx.room.d.w);
                prependOperatorContact(map);
                result = true;
            } else {
                result = com.facebook.appevents.ml.h.removeAllFirstIndex(map, androidx.room.d.w) > -1;
            }
            boolean result2 = false;
            if (remoteConfig.getConfig().isEditContactsListEnabled()) {
               result2 = appendAddContactItem(map);
            } else if (!remoteConfig.getConfig().isEditContactsListEnabled() && com.facebook.appevents.ml.h.removeAllFirstIndex(map, androidx.room.d.v) > -1) {
                result2 = true;
            }
            // The adapter and the stored list are replaced only when either step reported a
            // change, which avoids needless redraws.
            if (result || result2) {
                adapter.updateContacts(map);
                contacts = map;
            }
        }
    }

    @Override
    public void onContactSelected(ContactItem contact) {
        // The synthetic operator entry starts a call request; "oscar" contacts call directly only
        // when press-to-call is enabled; every other contact opens the detail screen.
        if ("general_operator_id".equals(contact.getId())) {
            contactNavigator.requestCall(getActivity(), navigateUpController(), true, null);
        } else if ("oscar".equals(contact.getType())) {
            if (remoteConfig.getConfig().isFavoritePressToCallEnabled()) {
                // The cast requires the hosting activity to be a BaseActivity; the callback is
                // kept on the activity so the permission result, request code 10, can still reach
                // it.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.bluetoothCallback = new androidx.room.h(this, contact, 7);
                baseActivity.requestPermissions(baseActivity.bluetoothCallback, 10, BaseActivity.REQUIRED_PERMISSIONS);
            } else {
                SeniorHomeToContactDetailArgs directions = new SeniorHomeToContactDetailArgs(contact);
                DeepLinkRouter.navigateSafely(navigateUpController(), directions);
            }
        } else {
            SeniorHomeToContactDetailArgs directions = new SeniorHomeToContactDetailArgs(contact);
            DeepLinkRouter.navigateSafely(navigateUpController(), directions);
        }
    }

    /**
     * Appends to the list it is given, so the caller must pass a mutable list; the h.any check
     * keeps a list that already passes it from receiving a second add-contact entry, and the return
     * value reports whether anything was added.
     */
    public final boolean appendAddContactItem(List<ContactItem> contacts) {
        boolean shouldAdd = remoteConfig.getConfig().isEditContactsListEnabled()
                && !com.facebook.appevents.ml.h.any(contacts, androidx.room.d.r);
        if (shouldAdd) {
            ContactItem addContactItem = ContactItem.createHeader("contact");
            addContactItem.setImage("drawable://2131230869");
            addContactItem.setName("");
            addContactItem.setId("add_contact");
            contacts.add(addContactItem);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inserts the operator entry at INITIAL_POSITION, so [A, B] becomes [Operator, A, B]; an empty
     * list simply gets it as its only item, and the h.any check prevents a second insert.
     */
    public final boolean prependOperatorContact(List<ContactItem> contacts) {
        boolean shouldAdd = remoteConfig.getConfig().isOperatorContactEnabled()
                && !com.facebook.appevents.ml.h.any(contacts, androidx.room.d.s);
        if (shouldAdd) {
            ContactItem operatorContact = ContactItem.createOscarContact(oscarContactProvider.createOperatorUser());

            if (contacts.isEmpty()) {
                contacts.add(operatorContact);
            } else {
                contacts.add(INITIAL_POSITION, operatorContact);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAddContactClicked() {
        // Passes everything the adapter currently shows, including the operator and add-contact
        // entries when present, as the existing contacts.
        AppNavDirections.ActionNavSelectContactList directions = new AppNavDirections.ActionNavSelectContactList(
                preferences.getUserId(),
                adapter.contacts.toArray(new ContactItem[0]),
                null, null);
        DeepLinkRouter.navigateSafely(navigateUpController(), directions);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application's appComponent must be an AppComponent; the fields filled here are read
        // in onCreate, which runs after onAttach.
        AppComponent injector = (AppComponent) getOscarApplication().appComponent;
        accountManager = injector.accountManagerHelperProvider.get();
        apiService = injector.apiRepositoryProvider.get();
        analyticsTracker = injector.eventTrackerProvider.get();
        appSettings = injector.appLauncherProvider.get();
        callManager = injector.callRepository();
        callViewModel = injector.virtualCallStateProvider.get();
        repository = injector.connectivityRepositoryProvider.get();
        remoteConfig = injector.projectConfigHolderProvider.get();
        userSettings = injector.userPreferencesProvider.get();
        oscarContactProvider = injector.userRepository2Provider.get();
        contactRepository = injector.deviceContactsLoaderProvider.get();
        ContactRepository contactRepository = injector.contactRepositoryProvider.get();
        preferences = injector.userPreferencesProvider.get();
        contactNavigator = injector.callRequestManagerProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Dashboard");
        // The view model class depends on the preferences and the current user id; all view models
        // here are scoped to the activity, so other fragments of the same activity share them.
        Class<? extends ContactListViewModel> viewModelClass = ContactListViewModel.viewModelClassFor(preferences, preferences.getUserId());
        seniorViewModel = new ViewModelProvider(getActivity()).get(viewModelClass);
        dashboardViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        // Switches the dashboard to the current user and clears isSyncPending each time the
        // fragment is created.
        dashboardViewModel.switchUser(preferences.getUserId());
        dashboardViewModel.isSyncPending = false;
        sharedViewModel2 = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_senior_home, container, false);
        // The gradient is applied only on a first creation, not when the view is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            GradientBackgrounds.setGradientBackground(getActivity(), view.findViewById(R.id.main_layout));
        }
        userList = view.findViewById(R.id.user_list);
        userList.setHasFixedSize(true);

        // Orientation is reversed relative to the screen: a landscape app lays contacts out
        // vertically and any other layout lays them out horizontally.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                OscarApplication.getInstance().isLandscape() ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        userList.setLayoutManager(layoutManager);
        adapter = new ContactAdapter(getActivity(), false);
        adapter.setHasStableIds(true);
        adapter.clickListener = this;
        userList.setAdapter(adapter);
        homeViewModel = new ViewModelProvider(getActivity()).get(FullUserViewModel.class);
        sharedViewModel2.notificationsState.observe(getViewLifecycleOwner(), new SeniorHomeObserver(this, 0));
        if (seniorViewModel != null) {
            seniorViewModel.pendingContacts.observe(getActivity(), new EventObserver(new androidx.room.v(this, 8), 0));
        }

        return view;
    }
    @Override
    public void onDestroy() {
        if (seniorViewModel != null) {
            seniorViewModel.observeAll(getActivity());
        }
        super.onDestroy();
    }
    @Override
    public String getLogKey(String publicKey) {
        UserApp app = appSettings.findApp("dashboard");
        if (app != null && app.getId() != null) {
            return app.getId();
        } else {
            return "5fc8f8d3e5962e1731e8e0b2";
        }
    }

    @Override
    public String getScreenName() {
        // Matches the name passed to trackScreen in onCreate.
        return "Dashboard";
    }

    /**
     * Index where prependOperatorContact inserts the operator entry, keeping it first in the list.
     */
    public static final int INITIAL_POSITION = 0;
}
