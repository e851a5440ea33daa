/*
 * Keeps an active-call notification in step with group call state. The constructor starts
 * observing "callUpdated" events through callRepository, and fetchActiveCalls asks the server for
 * the current calls; both subscriptions are kept in disposables. handleCallUpdate inserts a
 * notification while a call is still ACTIVE but this user's own status is one of
 * UNAVAILABLE_STATES, and deletes the notification by call id in every other case.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CallStatusViewModel extends BaseViewModel {
    public NotificationRepository notificationRepository;

    public ConnectivityRepository callRepository;
    public UserPreferences userPreferences;
    /**
     * The user whose contacts the contact screens show when their arguments name none: the user
     * signed in when this activity-wide view model was made.
     */
    public String selectedUserId;

    public static final List<String> FINAL_CALL_STATES = Arrays.asList(new String[] { "REJECTED", "ENDED", "TIMEOUT" });
    /**
     * Own statuses for which handleCallUpdate keeps a notification on a call that is still ACTIVE.
     */
    public static final List<String> UNAVAILABLE_STATES = Arrays.asList(new String[] { "UNREACHABLE", "BUSY", "REJECTED", "ENDED", "TIMEOUT" });

    public CallStatusViewModel(@NonNull Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager         = appComponent.accountManagerHelperProvider.get();
        this.networkClient          = appComponent.apiRepositoryProvider.get();
        this.executor               = appComponent.appExecutorsProvider.get();
        this.preferences            = appComponent.projectConfigHolderProvider.get();
        this.notificationRepository = appComponent.notificationRepositoryProvider.get();
        this.callRepository         = appComponent.connectivityRepositoryProvider.get();
        this.userPreferences        = appComponent.userPreferencesProvider.get();
        this.selectedUserId         = this.userPreferences.getUserId();
        // Subscribes during construction, so updates are handled from the moment the view model
        // exists.
        io.reactivex.rxjava3.disposables.Disposable disposable = this.callRepository.observeEvent(getApplication(), "callUpdated",
                new ContactCallbackDispatcher(this, 17));

        this.disposables.add(disposable);
    }

    /**
     * Reads the session token at call time; the result goes to a ForwardingCallback and errors to
     * ReminderCallbacks.ERROR_CRASH_LOGGER.
     */
    public void fetchActiveCalls() {
        ApiRepository api = this.networkClient;
        final io.reactivex.rxjava3.disposables.Disposable disposable = api.applySchedulers(api.apiService.getActiveCalls(api.userSession.getCookie()))
                .subscribe(new ForwardingCallback(this, 16), ReminderCallbacks.ERROR_CRASH_LOGGER);

        this.disposables.add(disposable);
    }

    /**
     * groupCall must not be null. Example: status ACTIVE with my status BUSY inserts a
     * notification built from the call; ACTIVE with an own status outside the list, or any status
     * other than ACTIVE, deletes by call id instead.
     */
    public final void handleCallUpdate(GroupCall groupCall) {
        Objects.toString(groupCall);
        if ("ACTIVE".equals(groupCall.getStatus()) && UNAVAILABLE_STATES.contains(groupCall.getMyStatus(userPreferences))) {
            this.notificationRepository.insertAsync(NotificationModel.createActiveCallNotification(groupCall, userPreferences));
        } else {
            this.notificationRepository.deleteByIdAsync(groupCall.getCallId());
        }
    }
}
