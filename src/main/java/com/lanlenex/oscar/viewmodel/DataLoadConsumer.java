/*
 * Handles the user data load and its follow-up save. Type 0 gets a Response. On success it stores
 * the user, friends, favourites and timestamped activity logs and updates session preferences. It
 * then queues a further save whose result callback is a type 2 instance. Its onResult stamps the
 * load time and sets logoutState. Any other type in accept records the Throwable to Crashlytics:
 * loadUserData subscribes with type 0, and loadRecentNotifications uses type 1 as its error
 * handler.
 */
package com.lanlenex.oscar.viewmodel;

import android.os.Bundle;

import com.google.common.util.concurrent.q;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.db.model.UserActivity;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.DataLoadResponse;
import com.lanlenex.oscar.model.remote.FavouriteContact;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class DataLoadConsumer implements Consumer, AppExecutors.ResultCallback2 {
    public final int type;
    public final LoginViewModel viewModel;

    public DataLoadConsumer(LoginViewModel loginViewModel, int type) {
        this.type = type;
        this.viewModel = loginViewModel;
    }

    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 0:
                LoginViewModel loginViewModel = this.viewModel;
                Response response = (Response) value;
                Objects.requireNonNull(loginViewModel);
                // On a failed response only the code is read, so nothing is saved and logoutState
                // is never set.
                if (response.isSuccess()) {
                    DataLoadResponse dataLoadResponse = (DataLoadResponse) response.getData();

                    List<FavouriteContact> favorites = dataLoadResponse.getFavorites();
                    List<FullUser> friends = dataLoadResponse.getFriends();

                    //save user and friends
                    loginViewModel.userRepository.saveUserAsync(dataLoadResponse.getUser());
                    // Favourites are not saved directly. They travel to saveUsers inside a type 0
                    // DeferredAction, which saves them under the session user id when run.
                    loginViewModel.userRepository.saveUsers(friends, dataLoadResponse.getUser().getUserID(), new DeferredAction(loginViewModel, favorites, 0));

                    // Logs are optional. A null list skips the whole activity save.
                    if (dataLoadResponse.getLogs() != null) {
                        //save activities
                        UserActivityRepository userActivityRepository = loginViewModel.userActivityRepository;
                        List<UserActivity> logs = dataLoadResponse.getLogs();
                        Objects.requireNonNull(userActivityRepository);
                        ArrayList validLogs = new ArrayList();
                        for (UserActivity userActivity : logs) {
                            // Entries without a timestamp are reported to Crashlytics and dropped.
                            // For example, five logs with one null timestamp store four.
                            if (userActivity.getTimestamp() == null) {
                                FirebaseCrashlytics.getInstance().log("UserActivity has null timestamp. Json: " + userActivity + ", parsed activity: " + userActivity);
                            } else {
                                validLogs.add(userActivity);
                            }
                        }

                        // No background task is queued when every entry was dropped.
                        if (!validLogs.isEmpty()) {
                            userActivityRepository.executor.diskIO.execute(new androidx.fragment.app.strictmode.a(userActivityRepository, validLogs, 26));
                        }
                    }

                    // The analytics event fires only while the stored flag is false and the load
                    // returned at least one friend. Setting the flag afterwards keeps later loads
                    // from logging it again.
                    if (!loginViewModel.sessionPreferences.isContactAdded() && !friends.isEmpty()) {
                        FirebaseAnalytics.getInstance(OscarApplication.getInstance()).logEvent("action_contact_added_1", new Bundle());
                        loginViewModel.sessionPreferences.setContactAdded(true);
                    }

                    // Stores the user's first name under the key "first".
                    loginViewModel.sessionPreferences.usersPrefs.edit().putString("first", dataLoadResponse.getUser().getFirst()).apply();
                    // The user's country value is what gets passed as the language setting.
                    loginViewModel.sessionPreferences.setLanguage(dataLoadResponse.getUser().getCountry());

                    DataLoadResponse dataLoadResponse1 = (DataLoadResponse) response.getData();
                    AppExecutors appExecutors = loginViewModel.executor;
                    q saveTask = new q(loginViewModel, dataLoadResponse1, 7);
                    DataLoadConsumer callback = new DataLoadConsumer(loginViewModel, 2);
                    // Bundles the save task with a type 2 DataLoadConsumer as its result callback
                    // and runs them on the background executor. That callback's onResult closes
                    // out the load.
                    appExecutors.diskIO.execute(new androidx.room.q(appExecutors, saveTask, callback, 7));
                    return;
                }
                response.getCode();
                return;
            default:
                LoginViewModel loginViewModel2 = this.viewModel;
                Throwable throwable = (Throwable) value;
                Objects.requireNonNull(loginViewModel2);
                // Errors are only recorded. No error event or state reaches the UI from here.
                FirebaseCrashlytics.getInstance().recordException(throwable);
                return;
        }
    }

    @Override
    public void onResult(Object value) {
        LoginViewModel loginViewModel = this.viewModel;
        List list = (List) value;
        UserPreferences userPreferences = loginViewModel.sessionPreferences;
        String userId = userPreferences.getUserId();
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the completion time in milliseconds keyed by the current user id, so each account
        // on the device keeps its own last-load time.
        userPreferences.dataLoadPrefs.edit().putLong(userId, currentTimeMillis).apply();
        // Completion of the post-load save is signalled by setting logoutState to TRUE.
        loginViewModel.logoutState.postValue(Boolean.TRUE);
    }
}
