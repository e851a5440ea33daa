/*
 * Client-list screen built on ClientListFragment, adding a search box, a new-client button and a
 * call-request badge. Clients come from the activity-scoped ClientsViewModel. setUsers stores the
 * list both in allUsers and back on the view model, then reapplies the current search text through
 * filterUsers. Two local broadcasts add and remove ids in the shared CallRequestsViewModel's
 * callIds, and updateRequestBadge pushes its size to the bottom navigation. Receivers are
 * registered in onCreateView and unregistered in onDestroyView, so each view has one registration.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.CallRequestsViewModel;
import com.lanlenex.oscar.apps.viewmodels.ClientsViewModel;
import com.lanlenex.oscar.helper.ByteFormatter;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CentreHomeFragment extends ClientListFragment {

    public static final int PAGE_INDEX = 0;
    public ClientsViewModel sharedViewModel5;
    public CallRequestsViewModel requestsViewModel;
    public ImageView newClientButton;
    public SearchView searchView;
    public List<FullUser> allUsers;

    @Override
    public void bindViews(View contentView) {
        // Runs the base class's binding first. findViewById returns null if the layout has no such
        // id, which is why later code checks searchView for null.
        super.bindViews(contentView);
        newClientButton = contentView.findViewById(R.id.newClient);
        searchView = contentView.findViewById(R.id.search);
    }

    @Override
    public View createEmptyView(View contentView) {
        return contentView.findViewById(android.R.id.empty);
    }

    @Override
    public void setupListeners() {
        usersList.setOnGroupClickListener(new ClientListGroupClickListener(this));
        newClientButton.setOnClickListener(new com.braintreepayments.api.b(this, 17));
    }

    /**
     * A null list is ignored, leaving the previous allUsers and the view model's list untouched.
     * Saving the list on the view model lets a recreated view show it at once.
     */
    public final void setUsers(List<FullUser> users) {
        if (users != null) {
            allUsers = users;
            sharedViewModel5.users = users;
            if (searchView != null) {
                String query = searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null;
                filterUsers(query);
            }
        }
    }

    /**
     * Same scheme as the call-request search. A null or empty query shows allUsers, and any other
     * query shows a filtered copy, so allUsers itself is never shortened.
     */
    public final void filterUsers(String filterText) {
        if (filterText == null || filterText.isEmpty()) {
            adapter.setUsers(allUsers);
            return;
        }

        ArrayList<FullUser> filteredItems = new ArrayList<>(allUsers);
        Iterator<FullUser> iterator = filteredItems.iterator();
        while (iterator.hasNext()) {
            FullUser user = iterator.next();
            if (!ByteFormatter.matches(user, filterText)) {
                iterator.remove();
            }
        }

        adapter.setUsers(filteredItems);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        requestsViewModel = new ViewModelProvider(getActivity()).get(CallRequestsViewModel.class);
        sharedViewModel5 = new ViewModelProvider(getActivity()).get(ClientsViewModel.class);
        if (searchView != null) {
            searchView.setOnClickListener(new ClickDispatcher(this, 10));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
        }

        // The last known clients are shown straight away from the view model, before the refresh
        // below completes. setUsers ignores this step if the list is still null.
        allUsers = sharedViewModel5.users;
        setUsers(allUsers);


        sharedViewModel5.refreshClients(null);
        sharedViewModel5.observeClients().observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 8));

        // Observe new request events
        registerReceiver2(newRequestReceiver, "newCallRequest");

        // Observe close request events
        registerReceiver2(closedRequestReceiver, "callRequestClosed");

        // Listen to chat events
        chatViewModel.groupIdEvent.observe(getViewLifecycleOwner(), new EventObserver(new androidx.core.app.b(this, 12), 0));

        return contentView;
    }

    /**
     * Skipped while the fragment has no activity. The badge shows the current size of callIds; for
     * example, two new-request broadcasts followed by one close leave a badge of 1.
     */
    public static void updateRequestBadge(CentreHomeFragment fragment) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            int count = fragment.requestsViewModel.callIds.size();

            // Update bottom navigation
            BottomNavigationContract bottomNavigation = activity.bottomNavigation;
            if (bottomNavigation != null) {
                bottomNavigation.setBadgeCount("callRequests", count);
            }
        }
    }

    public BroadcastReceiver newRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestResponseData callRequestResponseData = intent.getParcelableExtra("callResponseData");

            // The id is added before the badge update, so the badge already includes this request.
            requestsViewModel.callIds.add(callRequestResponseData.getCallRequestID());
            updateRequestBadge(CentreHomeFragment.this);
        }
    };

    public BroadcastReceiver closedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("data");
            // The id is read directly from the response's data. A missing response or missing data
            // ends processing, and removing an id that is not present leaves the badge count as it
            // was.
            Response<CallRequestResponseData> closeCallRequestResponseResponse = JsonMapper.parseResponse(json, CallRequestResponseData.class);
            if (closeCallRequestResponseResponse == null ||
                    closeCallRequestResponseResponse.getData() == null) {
                return;
            }

            String id = closeCallRequestResponseResponse.getData().getCallRequestID();
            requestsViewModel.callIds.remove(id);
            updateRequestBadge(CentreHomeFragment.this);
        }
    };


    @Override
    public void onDestroyView() {
        // Pairs with the registrations in onCreateView, so a recreated view does not leave a
        // second receiver listening.
        unregisterReceiver2(newRequestReceiver);
        unregisterReceiver2(closedRequestReceiver);
        super.onDestroyView();
    }
}
