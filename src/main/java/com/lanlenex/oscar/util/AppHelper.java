/*
 * Ends a user's session on this device. logout asks the server to sign the device out and, on its
 * answer or its failure alike, onRequestFinished clears the session here: the signed-in account,
 * the stored user and then every local table, on the disk executor. The LiveData it returns turns
 * true once the tables are empty; with restart the app then starts again from the splash screen,
 * which routes a signed-out user to onboarding. The repository fields are read by that clearing
 * task (ArgumentTaskRunnable case 10); authRepository and secureStorage by the device login
 * handler.
 */
package com.lanlenex.oscar.util;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.SplashActivity;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.apps.viewmodels.CallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.FavouriteHandler;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.DataHelper;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.repositories.TaxiRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallManager;

import io.reactivex.rxjava3.disposables.Disposable;

public class AppHelper {

    // Kinds of the shared callbacks that hand a finished logout request back to onRequestFinished.
    public static final int LOGOUT_RESPONSE_KIND = 4;
    public static final int LOGOUT_ERROR_KIND = 2;
    // Task id of ArgumentTaskRunnable that empties every local table.
    public static final int CLEAR_TABLES_TASK = 10;

    public final ApiRepository apiRepository;
    public final AppExecutors appExecutors;
    public final AccountManagerHelper authRepository;
    public final UserAppRepository userAppRepository;
    public final LocalUserRepository userRepository;
    public final DataHelper dataHelper;
    public final ConversationRepository conversationRepository;
    public final ChatRepository chatRepository;
    public final GroupChatRepository groupChatRepository;
    public final NotificationRepository notificationRepository;
    public final RideRepository rideRepository;
    public final TaxiRepository taxiRepository;
    public final ReminderRepository reminderRepository;
    public final MedicationRepository medicationRepository;
    public final ReminderAlarmScheduler reminderAlarmScheduler;
    public final UserPreferences secureStorage;
    public final VirtualCallManager virtualCallManager;

    public AppHelper(ApiRepository apiRepository, AppExecutors appExecutors, AccountManagerHelper authRepository,
                     UserAppRepository userAppRepository, LocalUserRepository userRepository,
                     DataHelper dataHelper, ConversationRepository conversationRepository,
                     ChatRepository chatRepository, GroupChatRepository groupChatRepository,
                     NotificationRepository notificationRepository, RideRepository rideRepository,
                     TaxiRepository taxiRepository, ReminderRepository reminderRepository,
                     MedicationRepository medicationRepository, ReminderAlarmScheduler reminderAlarmScheduler,
                     UserPreferences secureStorage, VirtualCallManager virtualCallManager) {
        this.apiRepository = apiRepository;
        this.appExecutors = appExecutors;
        this.authRepository = authRepository;
        this.userAppRepository = userAppRepository;
        this.userRepository = userRepository;
        this.dataHelper = dataHelper;
        this.conversationRepository = conversationRepository;
        this.chatRepository = chatRepository;
        this.groupChatRepository = groupChatRepository;
        this.notificationRepository = notificationRepository;
        this.rideRepository = rideRepository;
        this.taxiRepository = taxiRepository;
        this.reminderRepository = reminderRepository;
        this.medicationRepository = medicationRepository;
        this.reminderAlarmScheduler = reminderAlarmScheduler;
        this.secureStorage = secureStorage;
        this.virtualCallManager = virtualCallManager;
    }

    public Disposable logout(BaseActivity activity, boolean restart) {
        return apiRepository.logout().subscribe(
                // FavouriteHandler's default case reads the response, CallbackDispatcher's the error
                new FavouriteHandler(this, activity, restart, LOGOUT_RESPONSE_KIND),
                new CallbackDispatcher(this, activity, restart, LOGOUT_ERROR_KIND));
    }

    public LiveData<Boolean> onRequestFinished(Context context, boolean restart) {
        Account account = authRepository.getCurrentAccount();
        if (account != null) {
            authRepository.accountManager.removeAccountExplicitly(account);
        }
        secureStorage.usersPrefs.edit().clear().apply();
        MutableLiveData<Boolean> cleared = new MutableLiveData<>();
        appExecutors.diskIO.execute(new ArgumentTaskRunnable(this, cleared, CLEAR_TABLES_TASK));
        if (restart) {
            new OneTimeObserver<>(cleared, done -> {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
        }
        return cleared;
    }
}
