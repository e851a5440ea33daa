/*
 * Lists call requests in a searchable RecyclerView and keeps that list current from four local
 * broadcasts (new, closed, assigned, unassigned) plus a Handler-driven refresh task. The displayed
 * list goes out through the activity-scoped CallRequestsViewModel. showRequests sorts the list,
 * reapplies the search text and redraws, while filterRequests narrows the callRequests field for
 * the adapter without changing that field. Broadcast receivers are registered in onCreate and
 * unregistered in onDestroy. The refresh Handler is created in onViewCreated and cleared in
 * onDestroyView. Client data from the shared ClientsViewModel is refreshed and observed from
 * onCreate.
 */
package com.lanlenex.oscar.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.adapters.DividerItemDecoration;
import com.lanlenex.oscar.apps.viewmodels.CallRequestsViewModel;
import com.lanlenex.oscar.apps.viewmodels.ClientsViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ByteFormatter;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.CallRequestResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.NewestFirstComparator;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The adapter receives this fragment as its close, assign and unassign listener, so row actions
 * call back into it.
 */
public class CallRequestsFragment extends AppIdFragment implements
        CallRequestAdapter.CloseListener,
        CallRequestAdapter.AssignListener,
        CallRequestAdapter.UnassignListener {

    public static final int PAGE_INDEX = 0;
    public CallRequestAdapter requestsAdapter;
    public CallRequestsViewModel requestsViewModel;
    public ClientsViewModel sharedViewModel4;
    public RecyclerView requestsRecyclerView;
    public SearchView searchView;
    public UserRepository repository3;
    public UserPreferences dataFactory;
    /**
     * Unfiltered list that search filtering and the closed-request receiver work from. It starts
     * empty, and containsRequest resets it to empty if it is ever null.
     */
    public List<CallRequest> callRequests = new ArrayList<>();


    @Override
    public void onAttach(@NonNull Context context) {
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
        repository3 = appComponent.userRepositoryProvider.get();
        // dataFactory comes from the same settingsProvider as userSettings. It is handed to the
        // adapter in onCreate, so it must be set here first.
        dataFactory = appComponent.userPreferencesProvider.get();
    }

    /**
     * A null argument becomes an empty list, so the sort and the isEmpty check never see null. The
     * sort is in place, so the caller's own list is reordered. applySearchQuery then re-filters
     * the callRequests field, not the argument, before the sorted argument is given to
     * observableCallRequests and the RecyclerView is redrawn.
     */
    public void showRequests(List<CallRequest> requests) {
        if (requests == null) {
            requests = new ArrayList<>();
        }

        Collections.sort(requests, NewestFirstComparator.CALL_REQUESTS);
        applySearchQuery();
        requestsViewModel.callRequests.postValue(requests);
        requestsAdapter.notifyDataSetChanged();
        requestsRecyclerView.requestLayout();

        if (!requests.isEmpty()) {
            // The follow-up refresh task is posted 100 ms later, and only when there is at least
            // one request.
            requestsRecyclerView.postDelayed(new CallRequestsRefreshTask(this, 1), 100);
        }
    }

    /**
     * A request counts as new if its id is already in requestsViewModel.callIds. Otherwise it
     * counts as new if its request time, cut down to the whole minute, is later than the moment
     * five minutes before now. Example at 10:07:30: a request at 10:03:10 becomes 10:03:00, which
     * is after the 10:02:30 cutoff, so it is new. A request at 10:02:50 becomes 10:02:00, which is
     * not after the cutoff, so it is not new.
     */
    public final void markIfNew(CallRequest callRequest) {
        boolean isNew = requestsViewModel.callIds.contains(callRequest.getId());

        // Mark request as new if time elapsed is less than five minutes
        if (!isNew) {
            // Despite its name, this Calendar holds the request time with seconds and milliseconds
            // zeroed. That shortens the "new" window by up to 59 seconds.
            Calendar tenSecondsAgo = Calendar.getInstance();
            tenSecondsAgo.setTime(callRequest.getRequestTime());
            tenSecondsAgo.set(Calendar.SECOND, 0);
            tenSecondsAgo.set(Calendar.MILLISECOND, 0);
            Calendar fiveMinutesAgo = Calendar.getInstance();
            fiveMinutesAgo.add(Calendar.MINUTE, -5);
            isNew = fiveMinutesAgo.before(tenSecondsAgo);
        }

        callRequest.setNew(isNew);
    }


    /**
     * A static helper taking the fragment explicitly. It returns true at the first stored request
     * whose id and the given id pass y0.areEqual, and false for an empty list.
     */
    public static boolean containsRequest(CallRequestsFragment instance, CallRequest callRequest) {
        if (instance.callRequests == null) {
            instance.callRequests = new ArrayList<>();
        }

        for (CallRequest anotherCallRequest : instance.callRequests) {
            if (com.cardinalcommerce.a.y0.areEqual(anotherCallRequest.getId(), callRequest.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty query restores the whole callRequests list through setCallRequests. Any
     * other query filters a copy using ByteFormatter.matches on each request's user. Because a
     * copy is filtered, callRequests keeps every entry and clearing the search can restore them
     * all.
     */
    public final void filterRequests(String filterText) {
        if (filterText == null || filterText.isEmpty()) {
            requestsAdapter.setCallRequests(callRequests);
            return;
        }

        ArrayList<CallRequest> filteredItems = new ArrayList<>(callRequests);
        Iterator<CallRequest> iterator = filteredItems.iterator();
        while (iterator.hasNext()) {
            CallRequest callRequest = iterator.next();
            if (!ByteFormatter.matches(callRequest.getUser(), filterText)) {
                iterator.remove();
            }
        }

        // The filtered copy is assigned straight to the adapter's items field, bypassing
        // setCallRequests, so the adapter has to be told about the change explicitly.
        requestsAdapter.callRequests = filteredItems;
        requestsAdapter.notifyDataSetChanged();
    }


    /**
     * Linear search that returns the first client whose user id matches. It returns null for a
     * null list or when no client matches.
     */
    public FullUser findUser(List<FullUser> users, String userId) {
        if (users == null) {
            return null;
        }

        // Find client with given user id
        for (FullUser client : users) {
            if (com.cardinalcommerce.a.y0.areEqual(userId, client.getUserID())) {
                return client;
            }
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate, before any view exists, so the same adapter survives
        // view recreation. It depends on dataFactory having been set in onAttach.
        requestsAdapter = new CallRequestAdapter(getActivity(), dataFactory, getLayoutInflater(), this, new CallRequestsErrorConsumer(this, 0), this, this);
        // Activity scope lets CentreHomeFragment see the same CallRequestsViewModel and its
        // callIds.
        requestsViewModel = new ViewModelProvider(getActivity()).get(CallRequestsViewModel.class);
        sharedViewModel4 = new ViewModelProvider(getActivity()).get(ClientsViewModel.class);
        sharedViewModel4.refreshClients(new androidx.activity.d(this, 14));
        // The open requests at the server are loaded once, then kept up by the broadcasts.
        createDisposables.add(apiService.applySchedulers(apiService.apiService.getCallRequests(apiService.userSession.getCookie(), false)).subscribe(new CallRequestsResponseConsumer(this, 4), new CallRequestsErrorConsumer(this, 4)));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(newRequestReceiver, new IntentFilter("newCallRequest"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(closedRequestReceiver, new IntentFilter("callRequestClosed"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(assignedRequestReceiver, new IntentFilter("callRequestAssigned"));
        androidx.appcompat.a.registerReceiver("callRequestUnassigned", LocalBroadcastManager.getInstance(getActivity()), unassignedRequestReceiver);
        // The owner is the fragment itself, so this client observer lasts until onDestroy rather
        // than until the view goes.
        sharedViewModel4.observeClients().observe(this, new ViewObserver(this, 4));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_call_requests, container, false);
        // The cast requires the hosting activity to be a MainActivity.
        sharedViewModel4.openClientAlerts((MainActivity) getActivity());
        requestsRecyclerView = contentView.findViewById(R.id.rvCallRequests);
        searchView = contentView.findViewById(R.id.search);
        FragmentActivity activity = getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        requestsRecyclerView.setLayoutManager(linearLayoutManager);
        int color = getContext().getResources().getColor(R.color.divider_light);
        ColorDrawable colorDrawable = new ColorDrawable(color);


        DividerItemDecoration itemDecoration = new DividerItemDecoration(colorDrawable);
        requestsRecyclerView.addItemDecoration(itemDecoration);
        requestsRecyclerView.setAdapter(requestsAdapter);
        // Observe call requests from the view model
        requestsViewModel.callRequests.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 7));
        searchView.setOnClickListener(new ClickDispatcher(this, 9));
        searchView.setOnQueryTextListener(new CallRequestsSearchListener(this));
        return contentView;
    }

    public BroadcastReceiver newRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestResponseData callRequestResponseData = intent.getParcelableExtra("callResponseData");
            // Intents without the callResponseData extra, or arriving while the fragment has no
            // activity, are ignored. Otherwise the update is posted to the UI thread.
            if (callRequestResponseData != null && getActivity() != null) {
                getActivity().runOnUiThread(new androidx.fragment.app.strictmode.a(CallRequestsFragment.this, callRequestResponseData, 4));
            }
        }
    };

    /**
     * The request id sits three levels deep in the "data" JSON, and a missing level at any depth
     * ends processing. Only the first request with that id is removed, and then showRequests
     * redraws from the callRequests field. An unknown id leaves the list unchanged.
     */
    public BroadcastReceiver closedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("data");
            Response<CallRequestResponse> closeCallRequestResponse = JsonMapper.parseResponse(json, CallRequestResponse.class);
            if (closeCallRequestResponse == null ||
                    closeCallRequestResponse.getData() == null ||
                    closeCallRequestResponse.getData().getCallRequestData() == null ||
                    callRequests == null) {
                return;
            }

            String id = closeCallRequestResponse.getData().getCallRequestData().getCallRequestID();
            Iterator<CallRequest> iterator = callRequests.iterator();
            while (iterator.hasNext()) {
                CallRequest request = iterator.next();
                if (request.getId().equals(id)) {
                    iterator.remove();
                    showRequests(callRequests);
                    return;
                }
            }
        }
    };

    public BroadcastReceiver assignedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestResponseData callRequestResponseData = intent.getParcelableExtra("callResponseData");


            // Same guard as the new-request receiver: a missing extra or a detached fragment means
            // nothing is posted.
            if (callRequestResponseData != null && getActivity() != null) {
                getActivity().runOnUiThread(new androidx.fragment.app.strictmode.a(CallRequestsFragment.this, callRequestResponseData, 5));
            }
        }
    };

    public BroadcastReceiver unassignedRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CallRequestResponseData callRequestResponseData = intent.getParcelableExtra("callResponseData");


            // Same guard as the other receivers, posting to the UI thread only while attached.
            if (callRequestResponseData != null && getActivity() != null) {
                getActivity().runOnUiThread(new androidx.constraintlayout.motion.widget.v(CallRequestsFragment.this, callRequestResponseData, 19));
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newRequestReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(closedRequestReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(assignedRequestReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unassignedRequestReceiver);
    }

    public final void applySearchQuery() {
        // An empty query becomes null, so filterRequests takes its show-everything branch.
        String query = searchView.getQuery().length() > 0 ? searchView.getQuery().toString() : null;
        filterRequests(query);
    }


    /**
     * Exists only between onViewCreated and onDestroyView; outside that window it is null.
     */
    public Handler handler;
    public Disposable refreshDisposable;

    /**
     * The periodic refresh that onViewCreated schedules on the handler.
     */
    public Runnable refreshRunnable = new CallRequestsRefreshTask(this, 0);

    @Override
    public void onDestroyView() {
        disposeIfNeeded(refreshDisposable);

        // A null token clears every callback and message on this handler, including
        // refreshRunnable. This must happen before the handler is dropped, or a queued refresh
        // could still run after the view is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GradientBackgrounds.setLongGradientBackground(getActivity(), view);

        // The handler is reused if it already exists and created otherwise, so one handler serves
        // each view.
        if (handler == null) {
            handler = new Handler();
        }

        // If earlier task is still running…
        handler.removeCallbacksAndMessages(null);

        // Schedule task
        long interval = DateUtils.getRefreshInterval();
        // Earlier posts were just removed, so at most one refresh is pending. It first runs after
        // DateUtils.getRefreshInterval() milliseconds.
        handler.postDelayed(refreshRunnable, interval);
    }

    @Override
    public void onResume() {
        super.onResume();


        BottomNavigationContract bottomNavigation = getActivityAs(MainActivity.class).bottomNavigation;
        if (bottomNavigation != null) {
            // Viewing this list resets the callRequests badge to zero. callIds is not cleared, so
            // CentreHomeFragment's next badge update shows the full count again.
            bottomNavigation.setBadgeCount("callRequests", 0);
        }
    }


}
