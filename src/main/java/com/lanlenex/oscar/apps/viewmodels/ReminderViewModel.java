/*
 * Coordinates a user's reminders between the server API and the local reminder repository.
 * fetchReminders downloads schedules and hands them to CallbackDispatcher kind 1, which parses and
 * stores them. saveReminder, updateReminder and deleteReminder send changes and turn the loading
 * state on first. observeReminder and snoozeReminder read one reminder from the DAO once through
 * OneTimeObserver and pass it to CallbackDispatcher kind 2 or to SnoozeReminderCallback, which
 * call back into saveReminder or updateReminder.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.chat.ChatResultConsumer;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.remote.reminders.DeleteReminderRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ReminderViewModel extends BaseViewModel {

    public ReminderRepository reminderRepository;
    public UserPreferences userPrefs;

    public ReminderViewModel(Application application) {
        super(application);

        AppComponent component = (AppComponent) ((OscarApplication) application).appComponent;

        this.accountManager = component.accountManagerHelperProvider.get();
        this.networkClient = component.apiRepositoryProvider.get();
        this.executor = component.appExecutorsProvider.get();
        this.preferences = component.projectConfigHolderProvider.get();

        this.reminderRepository = component.reminderRepositoryProvider.get();
        this.userPrefs = component.userPreferencesProvider.get();
    }

    public final void observeReminder(Reminder reminder, boolean done, Runnable callback) {
        // The reminder is looked up by its id and its date together, and the result goes to
        // CallbackDispatcher.invoke.
        LiveData data = reminderRepository.dao.getLiveByIdAndTime(reminder.getId(), reminder.getDate());
        new OneTimeObserver<>(data, new CallbackDispatcher(this, done, callback, 2));
    }

    public void deleteReminder(Reminder reminder, String occurenceId) {
        postBooleanEvent(true);

        ApiRepository api = this.networkClient;
        String id = reminder.getId();
        // The occurrence id goes into the request body, while the reminder id is passed as a
        // separate argument.
        DeleteReminderRequest request = new DeleteReminderRequest(occurenceId);
        Disposable subscription = api.applySchedulers(api.apiService.deleteReminder(api.userSession.getCookie(), id, request))
                .subscribe(new ChatCallbacks(this, reminder, 10), new ContactCallbackDispatcher(this, 26));
        disposables.add(subscription);
    }

    public void fetchReminders(String fullState, boolean showLoading) {
        // Loading is shown only when asked, and the success handler gets the same flag so it turns
        // loading off only in that case.
        if (showLoading) {
            this.postBooleanEvent(true);
        }

        ApiRepository api = this.networkClient;
        // fullState is the extra that CallbackDispatcher kind 1 uses as the user id when parsing
        // each schedule; a response slower than 3000 ms ends in the error consumer.
        Disposable subscription = api.applySchedulers(api.apiService.getReminders(api.userSession.getCookie(), fullState))
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribe(new CallbackDispatcher(this, showLoading, fullState, 1), new ChatResultConsumer(this, showLoading, 1));
                this.disposables.add(subscription);
    }

    public void snoozeReminder(String reminderId, int snoozeDuration) {
        LiveData data = reminderRepository.dao.getLiveById(reminderId);
        new OneTimeObserver<>(data, new SnoozeReminderCallback(this, snoozeDuration));
    }

    public void updateReminder(Reminder reminder, Runnable callback) {
        // generateFinalized runs before sending, and the reminder always goes as an existing one
        // through the update endpoint.
        reminder.generateFinalized();
        saveReminder(reminder, false, callback);
    }

    public void saveReminder(Reminder reminder, boolean isNew, Runnable callback) {
        postBooleanEvent(true);

        io.reactivex.rxjava3.core.Observable endpoint;
        // isNew picks the create endpoint; otherwise the update endpoint addresses the reminder by
        // its id.
        if (isNew) {
            ApiRepository api = this.networkClient;
            endpoint = api.applySchedulers(api.apiService.createReminder(api.userSession.getCookie(), reminder));
        } else {
            ApiRepository api = this.networkClient;
            endpoint = api.applySchedulers(api.apiService.updateReminder(api.userSession.getCookie(), reminder.getId(), reminder));
        }

        Disposable subscription = endpoint.subscribe(new com.braintreepayments.api.f0(this, reminder, callback, 9),
                new SettingsEventHandler(this, callback, 8));

        disposables.add(subscription);
    }
}
