/*
 * Shows the activity's clients that pass the alert filter in a searchable list and keeps the
 * call-request badge on the bottom navigation up to date. When the view is created it takes the
 * shared view models from the activity, applies the cached client list at once, asks for a refresh
 * and observes further client updates. Every list update goes through applyUsers, which stores the
 * alert-filtered list and then re-runs filterUsers with the current search text. Two broadcast
 * receivers add or remove call-request IDs in the shared view model and recount the badge, and
 * they stay registered from onCreateView until onDestroyView.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.JuniorContactsAdapter;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.viewmodels.CallRequestsViewModel;
import com.lanlenex.oscar.apps.viewmodels.ClientsViewModel;
import com.lanlenex.oscar.helper.ByteFormatter;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Alerts fragment
 * <p>
 * Fragment showing a list of clients with alerts, filterable with a search view
 */
public class AlertsFragment extends ClientListFragment {
    public static final int DEFAULT_VALUE;

    // The view-model containing the list of clients and their info
    public ClientsViewModel userViewModel;
    public SearchView searchView;

    /**
     * Scoped to the activity in onCreateView, so its callIds collection is shared with other
     * screens, and its size is the number shown on the badge.
     */
    public CallRequestsViewModel callRequestViewModel;

    // Filtered list of users
    public List<FullUser> users;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The search view may be missing from the layout, and onCreateView checks for null before
        // attaching listeners to it.
        searchView = view.findViewById(R.id.search);
    }

    @Override
    public void bindUser(FullUser user) {
    }

    @Override
    public View createEmptyView(View view) {
        // Returns the layout's empty_alerts view, which serves as the empty-list placeholder for
        // this screen.
        return view.findViewById(R.id.empty_alerts);
    }

    /**
     * Entry point for each new client list: it keeps the alert-filtered result in users, which is
     * the list searches start from, and then refreshes the adapter through filterUsers.
     */
    public final void applyUsers(List<FullUser> alertClients) {
        // A null list is ignored, so the previous users list and adapter contents stay unchanged.
        if (alertClients == null) {
            return;
        }
        Objects.requireNonNull(userViewModel);
        // Apply filter and save filtered list
        users = com.facebook.appevents.ml.h.filter(alertClients, ReminderCallbacks.LOW_BATTERY_FILTER);
        // The filtered list is also written back to the shared view model, so the next
        // onCreateView starts from this list rather than the unfiltered one.
        userViewModel.users = users;
        // Re-apply the current search query
        String query = searchView != null && searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null;
        // The search text is passed on only when it is non-empty. An empty box becomes null, and
        // filterUsers then shows the whole alert list.
        filterUsers(query);
    }

    /**
     * With null or empty query text the adapter gets the users list itself. Otherwise it gets a
     * copy with the non-matching clients removed, so users is never narrowed. Example: users [A,
     * B, C] with a query that only B matches puts [B] on screen, while users still holds three
     * clients for the next query.
     */
    public final void filterUsers(String query) {
        if (query == null || query.isEmpty()) {
            JuniorContactsAdapter adapter1 = adapter;
            List<FullUser> users1 = users;
            adapter.users = users1;
            adapter1.removeNullUsers(users1);
            adapter.notifyDataSetChanged();
            return;
        }
        // Execute search on the set of clients with alerts
        List<FullUser> filtered = new ArrayList<>(users);
        // The iterator's remove is used so that clients can be dropped while walking the copy
        // without a ConcurrentModificationException.
        Iterator<FullUser> iter = filtered.iterator();
        while (iter.hasNext()) {
            String queryText = query;
            FullUser user = iter.next();
            if (!ByteFormatter.matches(user, queryText)) {
                iter.remove();
            }
        }
        JuniorContactsAdapter adapter1 = adapter;
        adapter1.users = filtered;
        adapter1.removeNullUsers(filtered);
        adapter1.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The parent builds and returns the view. The view models are fetched after that, and
        // applyUsers below reads searchView, so bindViews must already have run by this point.
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        callRequestViewModel = new ViewModelProvider(getActivity()).get(CallRequestsViewModel.class);
        // Both view models come from the activity's ViewModelProvider, so they outlive this
        // fragment's view and are shared with other fragments of the same activity.
        userViewModel = new ViewModelProvider(getActivity()).get(ClientsViewModel.class);

        // Hook up alerts filter on the search view
        if (searchView != null) {
            searchView.setOnClickListener(new com.braintreepayments.api.b(this, 16));
            searchView.setOnQueryTextListener(new AlertsQueryListener(this));
        } else {
            FirebaseCrashlytics.getInstance().log("Search view is null");
        }

        // Apply list of clients with alerts
        users = userViewModel.users;
        // The cached list is shown straight away, before the refresh below brings new data. A null
        // cache is skipped inside applyUsers.
        applyUsers(users);

        // The cast assumes the fragment is hosted by MainActivity.
        userViewModel.openClientAlerts((MainActivity) getActivity());
        // Do an initial refresh of the list of clients
        userViewModel.refreshClients(null);

        // Get updates of client's info
        userViewModel.observeClients().observe(getViewLifecycleOwner(), new ViewObserver(this, 2));

        // Each receiver registered here is unregistered in onDestroyView. Both are tied to the
        // view's lifetime, not to the fragment's.
        registerReceiver2(newCallRequestReceiver, "newCallRequest");
        registerReceiver2(callRequestClosedReceiver, "callRequestClosed");

        return view;
    }

    /**
     * Handles a newCallRequest broadcast by recording the request ID, reopening client alerts and
     * recounting the badge.
     */
    public BroadcastReceiver newCallRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a CallRequestResponseData parcelable under the key callResponseData.
            CallRequestResponseData response = (CallRequestResponseData) intent.getParcelableExtra("callResponseData");

            String item = response.getCallRequestID();

            // The badge is the size of callIds, so every ID added here raises the count by one.
            callRequestViewModel.callIds.add(item);

            userViewModel.openClientAlerts((MainActivity) getActivity());

            // Update badge counts
            updateBadge(AlertsFragment.this);
        }
    };

    /**
     * Handles a callRequestClosed broadcast, whose payload is a JSON string under data. It drops
     * the matching ID and recounts the badge.
     */
    public BroadcastReceiver callRequestClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = JsonMapper.parseResponse(intent.getStringExtra("data"), CallRequestResponseData.class);
            // A payload that cannot be parsed, or that has no data, is ignored, so callIds and the
            // badge stay as they were.
            if (response == null || response.getData() == null) {
                return;
            }
            String callRequestId = ((CallRequestResponseData) response.getData()).getCallRequestID();
            // Removing an ID that was never added leaves callIds unchanged. The badge is still
            // recomputed from its current size.
            callRequestViewModel.callIds.remove(callRequestId);

            userViewModel.openClientAlerts((MainActivity) getActivity());

            // Update badge counts
            updateBadge(AlertsFragment.this);
        }
    };

    /**
     * Static and given the fragment explicitly, so it can be called from the anonymous receivers.
     * It sets the callRequests badge to the current number of call IDs.
     */
    public static void updateBadge(AlertsFragment fragment) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // A detached fragment has no activity, so there is no navigation bar to update.
        if (activity == null) {
            return;
        }
        int count = fragment.callRequestViewModel.callIds.size();
        BottomNavigationContract bottomNavigation = activity.bottomNavigation;
        // The activity's bottomNavigation can be null, and then the count is simply not shown.
        if (bottomNavigation != null) {
            bottomNavigation.setBadgeCount("callRequests", count);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens before super.onDestroyView so that no broadcast reaches the
        // fragment once its view is gone.
        unregisterReceiver2(newCallRequestReceiver);
        unregisterReceiver2(callRequestClosedReceiver);
        super.onDestroyView();
    }
}
