/*
 * Lists recent activity entries for one user. onAttach injects the activity repository and the
 * event-log formatter, and onCreate takes the user id from the view model when arguments are
 * present. onCreateView builds the adapter and sets it on the list. It hands a task to the
 * repository's executor and observes the DAO's LiveData for that user for the life of the view.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.UserActivityAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.util.ClippedListView;
import com.lanlenex.oscar.util.EventLogFormatter;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public class RecentActivitiesFragment extends AppIdFragment {

    public static final String TAG = RecentActivitiesFragment.class.getName();

    public String userId;

    public UserActivityAdapter adapter;

    public EventLogFormatter eventLogFormatter;

    public UserActivityRepository activityRepository;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTrackerProvider.get();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        activityRepository = component.userActivityRepositoryProvider.get();
        eventLogFormatter = component.eventLogFormatterProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // userId stays null when no arguments were supplied, and it is then passed as-is to
            // the adapter, the executor task and the DAO query.
            userId = viewModel.userToken;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.logEvent("Phone");

        View view = inflater.inflate(R.layout.settings_recent_activity, container, false);
        RelativeLayout back = view.findViewById(R.id.back);
        ImageButton filter = view.findViewById(R.id.filter);

        // The adapter gets the formatter and the user id, so it can render each entry for this
        // user.
        adapter = new UserActivityAdapter(getActivity(), eventLogFormatter, userId);

        // In debug mode the list is used as a plain ListView, and otherwise as a ClippedListView.
        // Both lists use the same software layer type and the same adapter.
        if (OscarApplication.debugMode) {
            ListView list = view.findViewById(R.id.list);
            list.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            list.setAdapter(adapter);
        } else {
            ClippedListView list = view.findViewById(R.id.list);
            list.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            list.setAdapter(adapter);
        }

        AppExecutors executors = activityRepository.executor;
        // The task receives the repository, the user id and 25, and it is submitted to the
        // repository's own executor before the observer is attached.
        executors.diskIO.execute(new androidx.fragment.app.strictmode.a(activityRepository, userId, 25));
        // Because observation is bound to getViewLifecycleOwner, updates from the DAO stop when
        // the view is destroyed, and a recreated view registers a new observer.
        activityRepository.activityDao.observeActivitiesByUser(userId)
                .observe(getViewLifecycleOwner(), new ViewObserver(RecentActivitiesFragment.this, 21));

        back.setOnClickListener(new ClickListener(RecentActivitiesFragment.this, 22));
        filter.setOnClickListener(v -> androidx.navigation.Navigation.findNavController(v).navigate(com.lanlenex.oscar.AppNavDirections.actionNavSettings(5, userId)));

        AnalyticsLogger.logSelectContent(TAG + " RECENT_ACTIVITY", "VIEW");

        return view;
    }
}
