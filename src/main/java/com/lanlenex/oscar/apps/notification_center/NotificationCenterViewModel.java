/*
 * View model behind the notification center. It takes its network client, executor, config,
 * notification, group, conversation and settings objects from the application's component. It
 * answers friend requests through the API, exposes the unread count as LiveData, and turns errors
 * into a crash report plus a generic message. Friend request calls get the network client's
 * schedulers and their subscriptions are added to the shared disposables. Results reach listener
 * objects that receive this view model and the notification.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

public class NotificationCenterViewModel extends BaseViewModel {
    public ConversationRepository conversationRepository;
    public GroupChatRepository groupRepository;
    /**
     * Holds the notification repository, whose unread count LiveData getUnreadCount passes through
     * unchanged.
     */
    public NotificationRepository repository;
    public UserPreferences currentUser;

    /**
     * Records the throwable with Crashlytics, then posts the generic unknown-error string, so the
     * user sees no detail of the failure.
     */
    public void handleError(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
        postError(R.string.unknown_error);
    }

    public NotificationCenterViewModel(Application application) {
        super(application);
        // The cast requires the application to be an OscarApplication. Each field below is taken
        // from its component's provider once, at construction.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        networkClient = appComponent.apiRepositoryProvider.get();
        executor = appComponent.appExecutorsProvider.get();
        preferences = appComponent.projectConfigHolderProvider.get();
        repository = appComponent.notificationRepositoryProvider.get();
        groupRepository = appComponent.groupChatRepositoryProvider.get();
        conversationRepository = appComponent.conversationRepositoryProvider.get();
        currentUser = appComponent.userPreferencesProvider.get();
    }

    public void confirmFriendRequest(NotificationModel notification) {
        ApiRepository repository = this.networkClient;
        String requestId = notification.getRequestId();
        // The auth token is read from the session when the call is built. A success goes to a
        // NotificationUpdateListener for this notification with marker 0, and an error goes to a
        // NotificationLoadListener with marker 1.
        disposables.add(repository.applySchedulers(repository.apiService.friendConfirm(repository.userSession.getCookie(), requestId)).subscribe(new NotificationUpdateListener(this, notification, 0), new NotificationLoadListener(this, 1)));
    }

    public void denyFriendRequest(NotificationModel notification) {
        ApiRepository repository = this.networkClient;
        String requestId = notification.getRequestId();
        // Mirrors confirmFriendRequest with the deny endpoint. The only difference is the listener
        // markers, 1 for success and 2 for error.
        disposables.add(repository.applySchedulers(repository.apiService.friendDeny(repository.userSession.getCookie(), requestId)).subscribe(new NotificationUpdateListener(this, notification, 1), new NotificationLoadListener(this, 2)));
    }

    public LiveData<Integer> getUnreadCount() {
        return this.repository.getUnreadCount();
    }
}
