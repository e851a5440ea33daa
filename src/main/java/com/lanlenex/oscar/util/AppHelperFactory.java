/*
 * Builds AppHelper instances for javax.inject: each get() asks all seventeen providers for a value
 * and passes them to a new AppHelper, in the order of its constructor.
 */
package com.lanlenex.oscar.util;

import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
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
import com.lanlenex.oscar.repositories.TaxiRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallManager;

import javax.inject.Provider;

public final class AppHelperFactory implements Provider<AppHelper> {
    public final Provider<ApiRepository> apiRepositoryProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<AccountManagerHelper> authRepositoryProvider;
    public final Provider<UserAppRepository> userAppRepositoryProvider;
    public final Provider<LocalUserRepository> userRepositoryProvider;
    public final Provider<DataHelper> dataHelperProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<ChatRepository> chatRepositoryProvider;
    public final Provider<GroupChatRepository> groupChatRepositoryProvider;
    public final Provider<NotificationRepository> notificationRepositoryProvider;
    public final Provider<RideRepository> rideRepositoryProvider;
    public final Provider<TaxiRepository> taxiRepositoryProvider;
    public final Provider<ReminderRepository> reminderRepositoryProvider;
    public final Provider<MedicationRepository> medicationRepositoryProvider;
    public final Provider<ReminderAlarmScheduler> reminderAlarmSchedulerProvider;
    public final Provider<UserPreferences> secureStorageProvider;
    public final Provider<VirtualCallManager> virtualCallManagerProvider;

    public AppHelperFactory(Provider<ApiRepository> apiRepository,
                             Provider<AppExecutors> appExecutors,
                             Provider<AccountManagerHelper> authRepository,
                             Provider<UserAppRepository> userAppRepository,
                             Provider<LocalUserRepository> userRepository,
                             Provider<DataHelper> dataHelper,
                             Provider<ConversationRepository> conversationRepository,
                             Provider<ChatRepository> chatRepository,
                             Provider<GroupChatRepository> groupChatRepository,
                             Provider<NotificationRepository> notificationRepository,
                             Provider<RideRepository> rideRepository,
                             Provider<TaxiRepository> taxiRepository,
                             Provider<ReminderRepository> reminderRepository,
                             Provider<MedicationRepository> medicationRepository,
                             Provider<ReminderAlarmScheduler> reminderAlarmScheduler,
                             Provider<UserPreferences> secureStorage,
                             Provider<VirtualCallManager> virtualCallManager) {
        this.apiRepositoryProvider = apiRepository;
        this.appExecutorsProvider = appExecutors;
        this.authRepositoryProvider = authRepository;
        this.userAppRepositoryProvider = userAppRepository;
        this.userRepositoryProvider = userRepository;
        this.dataHelperProvider = dataHelper;
        this.conversationRepositoryProvider = conversationRepository;
        this.chatRepositoryProvider = chatRepository;
        this.groupChatRepositoryProvider = groupChatRepository;
        this.notificationRepositoryProvider = notificationRepository;
        this.rideRepositoryProvider = rideRepository;
        this.taxiRepositoryProvider = taxiRepository;
        this.reminderRepositoryProvider = reminderRepository;
        this.medicationRepositoryProvider = medicationRepository;
        this.reminderAlarmSchedulerProvider = reminderAlarmScheduler;
        this.secureStorageProvider = secureStorage;
        this.virtualCallManagerProvider = virtualCallManager;
    }

    @Override
    public AppHelper get() {
        return new AppHelper(apiRepositoryProvider.get(),
                appExecutorsProvider.get(),
                authRepositoryProvider.get(),
                userAppRepositoryProvider.get(),
                userRepositoryProvider.get(),
                dataHelperProvider.get(),
                conversationRepositoryProvider.get(),
                chatRepositoryProvider.get(),
                groupChatRepositoryProvider.get(),
                notificationRepositoryProvider.get(),
                rideRepositoryProvider.get(),
                taxiRepositoryProvider.get(),
                reminderRepositoryProvider.get(),
                medicationRepositoryProvider.get(),
                reminderAlarmSchedulerProvider.get(),
                secureStorageProvider.get(),
                virtualCallManagerProvider.get());
    }
}
