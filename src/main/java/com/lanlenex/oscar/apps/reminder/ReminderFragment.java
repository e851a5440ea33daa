/*
 * Reminder list screen for either the signed-in user or another user, chosen by comparing the base
 * view model's userId with the current user. The view is inflated once and cached in rootView.
 * While the view is built, the fragment observes that user and the global reminders from the DAO,
 * feeding a ReminderAdapter. Every resume asks the reminder view model to fetch reminders again.
 * The add button's visibility follows a remote config flag and is refreshed whenever an intent is
 * handled.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.ReminderAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public class ReminderFragment extends AppIdFragment implements ReminderAdapter.ReminderClickListener {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Read from the appId navigation argument and passed as the first filter of the global
     * reminders query.
     */
    public String reminderId;
    public ReminderViewModel reminderViewModel;
    public View rootView;
    public RecyclerView reminderList;
    public ReminderAdapter reminderAdapter;
    public boolean loaded;
    public boolean isAdmin;
    public ReminderAlarmScheduler presenter;
    public ReminderRepository reminderRepository;
    public LocalUserRepository remoteRepository;
    public UserPreferences sessionManager;
    public TextView emptyPlaceholder;
    public View addButton;
    public View closeButton;

    /**
     * Get a screen name for analytics
     * @return Return a screen name
     */
    @Override
    public String getScreenName() {
        // Uses the same user check as the event logged in onCreate. The screen gets the own-list
        // name when the shown user is the session's user, and the remote name otherwise.
        return sessionManager.isCurrentUser(viewModel.userToken)
                ? "RemindersList"
                : "RemoteRemindersList";
    }

    @Override
    public void handleIntent(Intent intent) {
        // Handling an intent only re-reads the config flag, so a changed flag takes effect without
        // rebuilding the view.
        updateAddButtonVisibility();
    }

    public final void updateAddButtonVisibility() {
        // Reads the config on each call. It needs addButton, which exists only after onCreateView
        // has inflated the view.
        if (remoteConfig.getConfig().isRemindersEditableBySeniorEnabled()) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        // Besides the base services, this screen takes the alarm scheduler and the reminder,
        // remote user and settings repositories. sessionManager and userSettings both come from
        // the same settings provider.
        presenter = appComponent.reminderAlarmSchedulerProvider.get();

        reminderRepository = appComponent.reminderRepositoryProvider.get();
        remoteRepository = appComponent.userRepository2Provider.get();
        sessionManager = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, reminderId stays null and is passed as null to the DAO query.
            reminderId = ReminderFragmentArgs.fromBundle(getArguments()).getAppId();
        }
        reminderViewModel = new ViewModelProvider(this).get(ReminderViewModel.class);
        // Called in onCreate, so it runs once per fragment instance rather than once per created
        // view.
        observeViewModel(reminderViewModel);
        AnalyticsLogger.logSelectContent(this.getClass().getSimpleName(), "VIEW");

        // Reads viewModel.userToken, so the base class must already have set it when onCreate runs.
        AnalyticsTracker.logEvent((sessionManager.isCurrentUser(viewModel.userToken)
                                                ? "Reminders"
                                                : "RemoteReminders"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused when the fragment's view is recreated, so the
        // listeners and observers below are registered only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_reminder, container, false);
            reminderList = rootView.findViewById(R.id.reminder_list);
            emptyPlaceholder = rootView.findViewById(R.id.tvEmptyPlaceholder);
            addButton = rootView.findViewById(R.id.add);
            TextView headline = rootView.findViewById(R.id.headline);
            closeButton = rootView.findViewById(R.id.close);

            androidx.activity.j.attachPressAnimation(addButton);
            addButton.setOnClickListener(new ViewClickDispatcher(this, 15));
            // The close button may be missing from the inflated layout, so it is null-checked. The
            // add button is not.
            if (closeButton != null) {
                androidx.activity.j.attachPressAnimation(closeButton);
                closeButton.setOnClickListener(new ClickListener(this, 20));
            }

            reminderAdapter = new ReminderAdapter(remoteConfig, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            reminderList.setLayoutManager(linearLayoutManager);
            reminderList.setAdapter(reminderAdapter);

            // The user is observed only when an id is set. The reminder query runs regardless,
            // with a null id when there is none.
            if (viewModel.userToken != null) {
                remoteRepository.observeUserById(viewModel.userToken).observe(this, new ViewObserver(this, 19));
            }
            // The current time is taken once, when the view is built, and is not refreshed while
            // the cached view lives.
            reminderRepository.dao.getLiveForOwnerInRange(viewModel.userToken, reminderId, System.currentTimeMillis())
                    .observe(this, new com.braintreepayments.api.d(this, 22));

            updateAddButtonVisibility();
        }
        return rootView;
    }

    @Override
    public void onEditReminder(com.lanlenex.oscar.model.Reminder reminder) {
        navigateFromView(rootView, new ActionNavRemindersToNavReminderEdit(reminder.getId(), viewModel.userToken, reminderId));
    }

    @Override
    public void onResume() {
        // Each resume requests a fetch for the shown user. The list itself comes from the DAO
        // observer set up in onCreateView.
        reminderViewModel.fetchReminders(viewModel.userToken, true);
        super.onResume();
    }
}
