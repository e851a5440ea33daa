/*
 * Backs editing which apps a user has: it holds the UserToApps being edited, the selected userId,
 * loading and navigation holders, and a mediator for that user's image. switchUser resets the list
 * and image state for a new id; getUserApps and getAppIds derive the filtered list and its ids;
 * saveUserApps sends those ids to the server; refreshImage swaps image sources on imageMediator.
 * All repositories come from the application's AppComponent in the constructor.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.DeviceImageLoader;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserAppsViewModel extends BaseViewModel {
    public static final int DEFAULT_FLAG = 0;
    public UserPreferences userPreferences;
    public UserAppRepository userAppRepository;
    public ChatRepository chatRepository;
    public ChatSyncManager chatSyncManager;
    public NotificationRepository notificationRepository;
    public LocalUserRepository userRepository;
    public final androidx.lifecycle.MutableLiveData<androidx.navigation.NavDirections> navigationState = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Integer> selectedIndex = new androidx.lifecycle.MutableLiveData<>();

    /**
     * A posted event makes the apps screen redraw its grid (AppsFragmentIntentListener).
     */
    public final EventLiveData<Boolean> reloadEvent = new EventLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Boolean> isLoading = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<UserToApps> userToAppsState = new androidx.lifecycle.MutableLiveData<>();

    /**
     * The list under edit for userId; switchUser replaces its app list with an empty one and sets
     * its user id.
     */
    public UserToApps userToApps = new UserToApps();

    /**
     * Source attached by refreshImage for the signed-in user; detached through removeImageSource
     * at the start of the next refresh.
     */
    public LiveData<Image> currentImage;

    /**
     * Source attached by refreshImage for any other user, read from imageDao; detached the same
     * way as currentImage.
     */
    public LiveData<Image> previousImage;

    /**
     * Created lazily by refreshImage; switchUser sets it to null so the next refresh builds a new
     * one.
     */
    public androidx.lifecycle.MediatorLiveData<Image> imageMediator;

    public String userId;

    public boolean isSyncPending;

    public UserAppsViewModel(@NonNull Application application) {
        super(application);
        // The casts throw ClassCastException unless the Application is an OscarApplication whose
        // appComponent is an AppComponent.
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient  = appComponent.apiRepositoryProvider.get();
        this.executor       = appComponent.appExecutorsProvider.get();
        this.preferences    = appComponent.projectConfigHolderProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
        this.userAppRepository = appComponent.userAppRepositoryProvider.get();
        this.chatRepository = appComponent.chatRepositoryProvider.get();
        this.chatSyncManager = appComponent.chatSyncManagerProvider.get();
        this.notificationRepository = appComponent.notificationRepositoryProvider.get();
        this.userPreferences = appComponent.userPreferencesProvider.get();
    }

    /**
     * Keeps the order of getUserApps, so apps left out by that filter are also left out here; an
     * empty filtered list gives an empty id list.
     */
    public List<String> getAppIds() {
        List<UserApp> apps = getUserApps();
        List<String> ids = new ArrayList<>();
        for (UserApp userApp : apps) {
            ids.add(userApp.getId());
        }
        return ids;
    }

    /**
     * Passes the user's app list and ReminderCallbacks.UNAVAILABLE_APP_FILTER to a helper and
     * returns its result; getAppIds, and through it saveUserApps, build on this list.
     */
    public List<UserApp> getUserApps() {
        return com.facebook.appevents.ml.h.filter(this.userToApps.getUserAppsList(), ReminderCallbacks.UNAVAILABLE_APP_FILTER);
    }

    /**
     * True only when isSyncPending is set and userId is not the user userPreferences reports as
     * current; for example a pending sync for the signed-in user gives false.
     */
    public boolean isPendingSync() {
        boolean bool = this.isSyncPending && !userPreferences.isCurrentUser(this.userId);
        return bool;
    }

    /**
     * Both earlier sources are detached first so the mediator does not keep receiving an earlier
     * user's image, then exactly one new source is added with the same observer.
     */
    public void refreshImage() {
        com.braintreepayments.api.d observer = new com.braintreepayments.api.d(this, 29);

        removeImageSource(this.previousImage);
        removeImageSource(this.currentImage);
        final String currentUserId = this.userPreferences.getUserId();
        if (this.imageMediator == null) {
            this.imageMediator = new androidx.lifecycle.MediatorLiveData<>();
        }
        // A null userId counts as the signed-in user; that image is loaded through
        // DeviceImageLoader on chatSyncManager's executor into a new holder instead of being read
        // from imageDao.
        if (this.userId == null || this.userId.equals(currentUserId)) {
            // The current user's image is loaded in the background and posted to a new live data
            androidx.lifecycle.MutableLiveData<Image> image = new androidx.lifecycle.MutableLiveData<>();
            AppExecutors appExecutors = this.chatSyncManager.executor;
            DeviceImageLoader loader = new DeviceImageLoader(getApplication(), 1);
            DispatchingListener callback = new DispatchingListener(image, 10);
            appExecutors.diskIO.execute(new androidx.room.q(appExecutors, loader, callback, 7));
            this.currentImage = image;
            this.imageMediator.addSource(image, observer);
            return;
        }
        // For any other user the image is read from chatRepository's imageDao by userId.
        this.previousImage = this.chatRepository.chatDao.getLatestImage(this.userId);
        this.imageMediator.addSource(this.previousImage, observer);
    }

    /**
     * Returns without action when imageLiveData or imageMediator is null, or when no entry is
     * found for imageLiveData among the mediator's sources.
     */
    public final void removeImageSource(LiveData<Image> imageLiveData) {
        if (imageLiveData != null) {

            if (this.imageMediator != null) {
                this.imageMediator.removeSource(imageLiveData);
                return;
            }

        }
    }

    /**
     * Sends the ids from getAppIds, not ids taken from list; list only reaches the
     * SettingsEventHandler on success, and failures go to CallErrorHandlers.showLoadError. The
     * handle is kept in disposables.
     */
    public void saveUserApps(List<UserApp> userApps) {
        List<String> appIds = getAppIds();
        io.reactivex.rxjava3.disposables.Disposable disposable = this.networkClient.setApps(this.userId, appIds)
                .subscribe(new SettingsEventHandler(this, userApps, 4), CallErrorHandlers.showLoadError);

        this.disposables.add(disposable);

    }

    /**
     * Call before loading another user: it gives userToAppsState null, drops imageMediator so
     * refreshImage starts over, and empties the app list before setting the new id.
     */
    public void switchUser(String userId) {

        userToAppsState.setValue(null);

        imageMediator = null;

        userToApps.setUserAppsList(new ArrayList<>());
        this.userId = userId;
        userToApps.setUserID(userId);

    }

}
