/*
 * Supplies ConnectionManager instances to a javax.inject dependency graph. Each of the 24
 * collaborators is reached through its own Provider. The constructor only stores these providers,
 * and each is asked for its value when get is called, so nothing is resolved until a
 * ConnectionManager is needed. Every get call builds a new ConnectionManager; whether the
 * collaborators inside it are shared or new depends on the scope of each provider, not on this
 * class.
 */
package com.lanlenex.oscar.network;

import android.content.Context;

import com.lanlenex.oscar.apps.calls.CallNotifier;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.call.VirtualCallState;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast the result to
 * ConnectionManager. Adding a collaborator to ConnectionManager means adding a field here, a
 * constructor parameter and an argument in get, all in the matching position.
 */
public final class ConnectionManagerFactory implements Provider {
      /**
       * Context for the manager's broadcasts and activity launches.
       */
      public final Provider<Context> contextProvider;
      public final Provider<AccountManagerHelper> accountManagerProvider;
      public final Provider<CallErrorHandler> chatServiceProvider;
      /**
       * Its value becomes the manager's final callTracker, the lock and token set for
       * de-duplicating calls. If this provider returns a new object on each call, separate
       * managers will not share de-duplication.
       */
      public final Provider<VirtualCallState> callTrackerProvider;
      public final Provider<AppExecutors> executorProvider;
      public final Provider<ReminderRepository> callRepositoryProvider;
      public final Provider<LocalUserRepository> userRepositoryProvider;
      public final Provider<UserActivityRepository> notificationRepositoryProvider;
      public final Provider<NotificationRepository> settingsRepositoryProvider;
      public final Provider<ContactRepository> sessionRepositoryProvider;
      public final Provider<ConnectivityRepository> assistantRepositoryProvider;
      public final Provider<GroupChatRepository> contactRepositoryProvider;
      public final Provider<ConversationRepository> groupRepositoryProvider;
      public final Provider<ChatRepository> appointmentRepositoryProvider;
      public final Provider<PendingTaskRepository> medicationRepositoryProvider;
      public final Provider<UserAppRepository> socketRepositoryProvider;
      public final Provider<RideRepository> favouriteRepositoryProvider;
      public final Provider<MedicationRepository> medicationServiceProvider;
      public final Provider<ProjectConfigSaver> reminderRepositoryProvider;
      public final Provider<ProjectConfigHolder> preferenceStoreProvider;
      public final Provider<AppHelper> userPreferencesProvider;
      public final Provider<ReminderAlarmScheduler> reminderManagerProvider;
      /**
       * Supplies the object the manager uses to cancel call notifications and to look up callers.
       */
      public final Provider<CallNotifier> callManagerProvider;
      /**
       * Source of the current-user checks the manager uses to decide which party of an event is
       * local.
       */
      public final Provider<UserPreferences> dispatcherProvider;

      /**
       * Only stores the providers and invokes none of them, so creating the factory does not
       * trigger a dependency cycle or an expensive dependency.
       */
      public ConnectionManagerFactory(Provider<Context> contextProvider, Provider<AccountManagerHelper> accountManagerProvider, Provider<CallErrorHandler> chatServiceProvider, Provider<VirtualCallState> callTrackerProvider, Provider<AppExecutors> executorProvider, Provider<ReminderRepository> callRepositoryProvider, Provider<LocalUserRepository> userRepositoryProvider, Provider<UserActivityRepository> notificationRepositoryProvider, Provider<NotificationRepository> settingsRepositoryProvider, Provider<ContactRepository> sessionRepositoryProvider, Provider<ConnectivityRepository> assistantRepositoryProvider, Provider<GroupChatRepository> contactRepositoryProvider, Provider<ConversationRepository> groupRepositoryProvider, Provider<ChatRepository> appointmentRepositoryProvider, Provider<PendingTaskRepository> medicationRepositoryProvider, Provider<UserAppRepository> socketRepositoryProvider, Provider<RideRepository> favouriteRepositoryProvider, Provider<MedicationRepository> medicationServiceProvider, Provider<ProjectConfigSaver> reminderRepositoryProvider, Provider<ProjectConfigHolder> preferenceStoreProvider, Provider<AppHelper> userPreferencesProvider, Provider<ReminderAlarmScheduler> reminderManagerProvider, Provider<CallNotifier> callManagerProvider, Provider<UserPreferences> dispatcherProvider) {
            this.contextProvider = contextProvider;
            this.accountManagerProvider = accountManagerProvider;
            this.chatServiceProvider = chatServiceProvider;
            this.callTrackerProvider = callTrackerProvider;
            this.executorProvider = executorProvider;
            this.callRepositoryProvider = callRepositoryProvider;
            this.userRepositoryProvider = userRepositoryProvider;
            this.notificationRepositoryProvider = notificationRepositoryProvider;
            this.settingsRepositoryProvider = settingsRepositoryProvider;
            this.sessionRepositoryProvider = sessionRepositoryProvider;
            this.assistantRepositoryProvider = assistantRepositoryProvider;
            this.contactRepositoryProvider = contactRepositoryProvider;
            this.groupRepositoryProvider = groupRepositoryProvider;
            this.appointmentRepositoryProvider = appointmentRepositoryProvider;
            this.medicationRepositoryProvider = medicationRepositoryProvider;
            this.socketRepositoryProvider = socketRepositoryProvider;
            this.favouriteRepositoryProvider = favouriteRepositoryProvider;
            this.medicationServiceProvider = medicationServiceProvider;
            this.reminderRepositoryProvider = reminderRepositoryProvider;
            this.preferenceStoreProvider = preferenceStoreProvider;
            this.userPreferencesProvider = userPreferencesProvider;
            this.reminderManagerProvider = reminderManagerProvider;
            this.callManagerProvider = callManagerProvider;
            this.dispatcherProvider = dispatcherProvider;
          }

      /**
       * Resolves every provider in constructor order and passes the values straight through. The
       * types differ, so most arguments placed in the wrong position do not compile. An exception from any provider propagates, and no
       * manager is built.
       */
      @Override
      public Object get() {
        return new ConnectionManager(contextProvider.get(), accountManagerProvider.get(), chatServiceProvider.get(), callTrackerProvider.get(), executorProvider.get(), callRepositoryProvider.get(), userRepositoryProvider.get(), notificationRepositoryProvider.get(), settingsRepositoryProvider.get(), sessionRepositoryProvider.get(), assistantRepositoryProvider.get(), contactRepositoryProvider.get(), groupRepositoryProvider.get(), appointmentRepositoryProvider.get(), medicationRepositoryProvider.get(), socketRepositoryProvider.get(), favouriteRepositoryProvider.get(), medicationServiceProvider.get(), reminderRepositoryProvider.get(), preferenceStoreProvider.get(), userPreferencesProvider.get(), reminderManagerProvider.get(), callManagerProvider.get(), dispatcherProvider.get());
      }

    }
