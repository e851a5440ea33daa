/*
 * Lets the user search other users by name and send or cancel friend requests, falling back to the
 * device contact list when the search box is empty. searchContacts is static and takes the
 * fragment explicitly. It either reloads device contacts, clears results for short input, or calls
 * searchUsers. Friend actions call friendRequest or friendCancel, and HTTP failures become toasts
 * in handleRequestError. sessionId holds the user the screen acts for, taken from the navigation
 * arguments or else the stored user id, and it decides whether the device contact list and its
 * hint are shown at all.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.UpgradeDialogTask;
import com.lanlenex.oscar.adapters.ContactsAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.User;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

public class AddContactFragment extends BaseFragment implements ContactsAdapter.ContactListener {

    public SearchView searchView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RecyclerView contactList;
    public View backButton;
    public View selectContactView;

    public DeviceContactsLoader contactsRepository;
    public UserPreferences preferencesManager;

    public ContactsAdapter contactAdapter;

    /**
     * Cleared when a non-blank query is shorter than three characters.
     */
    public List<User> users;
    /**
     * Id of the user the screen acts for. It stays null when the arguments carry no senior id,
     * until searchContacts or onSendFriendRequest fills it from preferencesManager.
     */
    public String sessionId;
    public long lastUpdateTime;

    /**
     * Each request's Disposable is kept in its own field so onStop can hand it to disposeIfNeeded.
     */
    public Disposable searchDisposable;
    public Disposable cancelDisposable;
    public Disposable requestDisposable;

    public BroadcastReceiver addedPositionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int position = intent.getIntExtra("position", -1);
        }
    };

    public BroadcastReceiver friendRequestCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Falls back to the stored user id when the screen was opened without a senior id.
            String userId = sessionId;
            if (userId == null) {
                userId = preferencesManager.getUserId();
            }

            String from = intent.getStringExtra("from");
            String to = intent.getStringExtra("to");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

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
        contactsRepository = appComponent.deviceContactsLoaderProvider.get();
        // preferencesManager and userSettings are both obtained from userSettingsProvider.
        preferencesManager = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onSearchSelected(String query) {

    }

    @Override
    public String getScreenName() {
        return "SearchFriend";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged under the same name that getScreenName returns.
        AnalyticsTracker.logEvent("SearchFriend");

        users = new ArrayList<>();

        // Without arguments sessionId stays null, and later code falls back to the stored user id.
        if (getArguments() != null) {
            AddContactFragmentArgs args = AddContactFragmentArgs.fromBundle(getArguments());
            sessionId = args.getSeniorId();
        }

        Activity activity = getActivity();
        // Registered here and unregistered in onDestroy, so the receivers live for the fragment's
        // whole lifetime rather than only while its view exists.
        LocalBroadcastManager.getInstance(activity).registerReceiver(addedPositionReceiver, new IntentFilter("addedPosition"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(friendRequestCancelReceiver, new IntentFilter("friendRequestCancel"));

        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_contact, container, false);

        contactList = v.findViewById(R.id.contact_list);
        emptyText = v.findViewById(R.id.empty_text);
        emptyImage = v.findViewById(R.id.empty_image);
        searchView = v.findViewById(R.id.search);
        backButton = v.findViewById(R.id.back);
        selectContactView = v.findViewById(R.id.select_contact_description);

        TextView enterNameText = v.findViewById(R.id.enter_name_description);
        enterNameText.setText(com.cardinalcommerce.a.y0.getString(getActivity(), R.string.enter_contact_name_description));

        backButton.setOnClickListener(new com.braintreepayments.api.b(this, 13));
        contactList.setLayoutManager(new LinearLayoutManager(getActivity()));

        contactAdapter = new ContactsAdapter(getActivity(), remoteConfig, preferencesManager, true, true, false, false, this);
        contactList.setAdapter(contactAdapter);
        searchView.setOnClickListener(new ClickDispatcher(this, 7));
        searchView.setOnQueryTextListener(new AddContactSearchListener(this));

        // The SearchView's internal text field is found by its framework resource name. If the
        // lookup fails, getIdentifier returns 0, findViewById gives null and the colours are
        // simply not applied.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchPlate = searchView.findViewById(searchPlateId);
        if (searchPlate != null) {
            int white70 = getActivity().getResources().getColor(R.color.white_opacity_70);
            searchPlate.setTextColor(white70);
            searchPlate.setHintTextColor(white70);
        }

        // A query passed in the arguments is submitted straight away; with none, the device
        // contacts are loaded as the initial list.
        String searchQuery = null;
        if (getArguments() != null) {
            AddContactFragmentArgs contactArgs = AddContactFragmentArgs.fromBundle(getArguments());
            searchQuery = contactArgs.getQuery();
        }

        if (searchQuery != null) {
            // setIconified(false) expands the field before setQuery submits, and because the query
            // listener was set above, the submission goes through it.
            searchView.setIconified(false);
            searchView.setQuery(searchQuery, true);
        } else {
            observeContacts();
        }

        // The hint starts visible, but setSelectContactVisible still hides it completely when
        // acting for another user.
        setSelectContactVisible(true);
        // performClick fires the ClickDispatcher listener set on searchView above.
        searchView.performClick();
        return v;
    }

    @Override
    public void onDestroy() {
        // Mirrors the two registrations made in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addedPositionReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(friendRequestCancelReceiver);

        // Done before super.onDestroy while searchView still refers to the inflated view.
        com.cardinalcommerce.a.y0.hideKeyboard(searchView);
        super.onDestroy();
    }

    /**
     * Device contacts are loaded only when isCurrentUser accepts sessionId. For another user the
     * list is left as it is, and the contacts LiveData goes to OneTimeObserver with
     * AddContactCallbacks mode 0.
     */
    public final void observeContacts() {
        if (!preferencesManager.isCurrentUser(sessionId)) {
            return;
        }

        // The stored phone contacts are shown as contact items.
        LiveData<List<ContactItem>> observer = androidx.lifecycle.Transformations.map(contactsRepository.getContacts(),
                contacts -> com.facebook.appevents.ml.h.map(contacts, ContactItem::createPhoneContact));
        AddContactCallbacks callback = new AddContactCallbacks(this, 0);

        new OneTimeObserver<>(observer, callback);
    }

    /**
     * When acting for another user the hint is always GONE, whatever visible says. For the current
     * user false hides it without collapsing it.
     */
    public final void setSelectContactVisible(boolean visible) {

        if (!preferencesManager.isCurrentUser(sessionId)) {
            selectContactView.setVisibility(View.GONE);
            return;
        }

        if (visible) {
            selectContactView.setVisibility(View.VISIBLE);
        } else {
            selectContactView.setVisibility(View.INVISIBLE); // Invisible, not gone -> keeps its space
        }
    }

    /**
     * true shows the empty image and text and hides the list; false does the reverse, so the empty
     * state and the list are never visible together.
     */
    public final void setEmptyStateVisible(boolean visible) {
        int emptiesVisibility = View.GONE;
        int contactsVisibility = View.VISIBLE;

        if (visible) {
            emptiesVisibility = View.VISIBLE;
            contactsVisibility = View.INVISIBLE;  // Invisible, not gone -> keeps its space
        }

        emptyImage.setVisibility(emptiesVisibility);
        emptyText.setVisibility(emptiesVisibility);
        contactList.setVisibility(contactsVisibility);
    }

    @Override
    public void onContactAction(ContactItem contact, int position) {

    }

    @Override
    public void onInviteContact(ContactItem contact) {

    }

    @Override
    public void onRemoveContact(ContactItem contact) {

    }

    @Override
    public void onAcceptRequest(ContactItem contact) {

    }

    @Override
    public void onRejectRequest(ContactItem contact) {

        // When ConnectivityHelper.isConnected returns false, ConnectivityHelper.showNotConnected is
        // called and no request is sent; otherwise the wait dialog is shown before friendCancel is
        // called.
        if (!ConnectivityHelper.isConnected(getActivity())) {
            ConnectivityHelper.showNotConnected(getActivity());
        } else {
            showPleaseWait();
            if (sessionId == null) {
                sessionId = preferencesManager.getUserId();
            }

            ApiRepository api = apiService;
            // friendCancel receives the token, then sessionId, then the contact id. Success goes
            // to ContactRequestCallbacks mode 1 and failure to AddContactCallbacks mode 3.
            cancelDisposable = api
                    .applySchedulers(api.apiService.friendCancel(api.userSession.getCookie(), sessionId, contact.getId()))
                    .subscribe(new ContactRequestCallbacks(this, contact, 1), new AddContactCallbacks(this, 3));
        }
    }

    @Override
    public void onItemClick(ContactItem contact, int position) {

    }

    @Override
    public void onSendFriendRequest(ContactItem contact) {
        AnalyticsLogger.logSelectContent("addContactOnContactDetail", "ACTION");

        if (!ConnectivityHelper.isConnected(getActivity())) {
            ConnectivityHelper.showNotConnected(getActivity());
        }

        else {
            showPleaseWait();
            if (sessionId == null) {
                sessionId = preferencesManager.getUserId();
            }
            ApiRepository api = apiService;
            // friendRequest takes the contact id before sessionId, the reverse of friendCancel's
            // order. Success uses ContactRequestCallbacks mode 0 and failure AddContactCallbacks
            // mode 2.
            requestDisposable = api
                    .applySchedulers(api.apiService.friendRequest(api.userSession.getCookie(), contact.getId(), sessionId))
                    .subscribe(new ContactRequestCallbacks(this, contact, 0), new AddContactCallbacks(this, 2));
        }
    }

    /**
     * Progress is always dismissed first. A toast appears only for an HttpException while the
     * fragment still has an activity, so any other error, or a detached fragment, ends with no
     * message.
     */
    public static void handleRequestError(AddContactFragment fragment, Throwable throwable) {

        fragment.dismissProgress();

        if (fragment.getActivity() != null) {
            if ((throwable instanceof HttpException)) {
                HttpException httpEx = (HttpException) throwable;

                int code = httpEx.code();
                // 400 shows friend_request_cancel_error, 403 and 409 both show
                // request_already_sent, and 402 posts UpgradeDialogTask with the fragment's
                // progressDialog to the UI thread. Any other status shows
                // service_unavailable_try_later.
                switch (code)  {

                    case 400:
                        Toast.makeText(fragment.getActivity(), R.string.friend_request_cancel_error, Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case 403:
                        Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT)
                                .show();
                        break;

                    case 409:
                        Toast.makeText(fragment.getActivity(), R.string.request_already_sent, Toast.LENGTH_SHORT)
                                .show();
                        break;

                    case 402: {
                        Activity activity = fragment.getActivity();
                        LoadingDialog dialog = fragment.progressDialog;
                        if (activity != null) {
                            activity.runOnUiThread(new UpgradeDialogTask(fragment, dialog, activity));
                        }
                        break;
                    }

                    default:
                        Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT)
                                .show();
                }
            }
        }
    }

    /**
     * A query that is empty after trimming returns to the device contact list and hides the empty
     * state. Any other query needs ConnectivityHelper.isConnected to return true, or
     * ConnectivityHelper.showNotConnected is called instead and nothing is searched.
     */
    public static void searchContacts(AddContactFragment fragment, String query) {
        if (query.trim().isEmpty()) {
            fragment.observeContacts();
            fragment.setEmptyStateVisible(false);
            fragment.setSelectContactVisible(true);
        } else if (!ConnectivityHelper.isConnected(fragment.getActivity())) {
            ConnectivityHelper.showNotConnected(fragment.getActivity());
        } else {
            fragment.showProgress(R.string.searching);

            // The length test uses the untrimmed query. For example, "ab" briefly shows and
            // dismisses progress and clears users with no request, while " ab" counts as three
            // characters and is sent to searchUsers.
            if (query.length() < 3) {
                fragment.dismissProgress();
                fragment.users.clear();
            } else {

                // The resolved id is stored back in the fragment so later requests reuse it.
                if (fragment.sessionId == null) {
                    fragment.sessionId = fragment.preferencesManager.getUserId();
                }

                ApiRepository api = fragment.apiService;
                String sessionId = fragment.sessionId;
                // Results go to androidx.core.app.b with code 9 and errors to AddContactCallbacks
                // mode 1, and the Disposable is kept for onStop.
                fragment.searchDisposable = api
                        .applySchedulers(api.apiService.searchUsers(api.userSession.getCookie(), query, sessionId))
                        .subscribe(new androidx.core.app.b(fragment, 9), new AddContactCallbacks(fragment, 1));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A field is still null here if its request never ran, so disposeIfNeeded receives null in
        // that case.
        disposeIfNeeded(searchDisposable);
        disposeIfNeeded(requestDisposable);
        disposeIfNeeded(cancelDisposable);
    }

    public static final int DEFAULT_FLAG = 0;
}
