/*
 * Holds a list of notifications and a cursor into it for the full-screen notification view, with
 * dependencies taken from the application's AppComponent. showNextNotification moves the cursor
 * forward. It either shows the next item and signals a data change, or clears the current item and
 * signals completion. It then marks a newly shown item as shown and saves it through the
 * repository.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends BaseViewModel {

    public NotificationModel currentNotification;
    /**
     * Starts at 0, and showNextNotification increments before reading. With three items,
     * successive calls move it to 1, 2 and then 3, and 3 ends the run.
     */
    public int currentIndex;
    public EventLiveData<Boolean> closeEvent = new EventLiveData<>();
    public List<NotificationModel> notifications = new ArrayList<>();
    public NotificationRepository repository;

    public NotificationViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication)application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.repository = appComponent.notificationRepositoryProvider.get();
    }

    /**
     * Reaching or passing the end of the list always clears currentNotification and signals
     * completion, and an empty list completes on the first call.
     */
    public final void showNextNotification() {
        currentIndex++;
        if (currentIndex < notifications.size()) {
            currentNotification = notifications.get(currentIndex);
            notifyPropertyChanged(0);
        } else {
            currentNotification = null;
            notifyCompleted();
        }
        // Only a newly displayed item is marked shown and saved; the completion path writes
        // nothing.
        if (currentNotification != null) {
            currentNotification.setShown(true);
            repository.insertAsync(currentNotification);
        }
    }
}
