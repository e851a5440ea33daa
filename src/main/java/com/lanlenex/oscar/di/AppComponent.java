/*
 * Builds the application's object graph once, in the constructor, as a set of javax.inject
 * Provider fields. Most providers are wrapped in Dagger's DoubleCheck, so the first get() creates
 * the instance and every later get() returns that same instance. Providers are created in
 * dependency order: context and preferences first, then the API layer, then the database and DAOs,
 * then repositories, and finally composite services such as the connection manager and app
 * launcher. Each factory receives the provider objects it needs at construction time. The inject
 * methods and accessor methods at the end read these providers to fill fragment fields, or to
 * build fresh per-call objects on top of the shared instances.
 */
package com.lanlenex.oscar.di;

import android.accounts.AccountManager;
import android.content.Context;

import com.facebook.appevents.ml.g;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.analytics.EventTrackerFactory;
import com.lanlenex.oscar.apps.BaseAppFragment;
import com.lanlenex.oscar.apps.calls.CallRepository;
import com.lanlenex.oscar.apps.calls.CallsProviderFactory;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.apps.reminder.ReminderDependencyProvider;
import com.lanlenex.oscar.apps.virtualcalls.CallNotifier;
import com.lanlenex.oscar.apps.virtualcalls.CallNotifierFactory;
import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.FavoritePhoneContactDao;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.dao.LocalConversationDao;
import com.lanlenex.oscar.db.dao.MedicationDao;
import com.lanlenex.oscar.db.dao.NotificationDao;
import com.lanlenex.oscar.db.dao.PendingTaskDao;
import com.lanlenex.oscar.db.dao.PhoneContactDao;
import com.lanlenex.oscar.db.dao.ReminderDao;
import com.lanlenex.oscar.db.dao.RideDao;
import com.lanlenex.oscar.db.dao.SensorMeasurementDao;
import com.lanlenex.oscar.db.dao.TaxiStationDao;
import com.lanlenex.oscar.db.dao.UserActivityDao;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.db.dao.UserToAppsDao;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.helper.executor.AppExecutorsFactory;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.oscar.network.ConnectionManager;
import com.lanlenex.oscar.network.ConnectionManagerFactory;
import com.lanlenex.oscar.network.NetworkClient;
import com.lanlenex.oscar.network.ServiceProvider;
import com.lanlenex.oscar.repositories.ChatSyncManager;
import com.lanlenex.oscar.repositories.DataHelper;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.ServiceHolder;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.repositories.ChatRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepositoryProvider;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.ConversationRepository;
import com.lanlenex.oscar.repositories.DependencyFactory;
import com.lanlenex.oscar.repositories.GroupChatRepository;
import com.lanlenex.oscar.repositories.MedicationRepository;
import com.lanlenex.oscar.repositories.MultiProviderFactory;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.ReminderRepository;
import com.lanlenex.oscar.repositories.RepositoryFactory;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.SensorRepository;
import com.lanlenex.oscar.repositories.ServiceFactory;
import com.lanlenex.oscar.repositories.ServiceProviderFactory;
import com.lanlenex.oscar.repositories.SimpleProviderFactory;
import com.lanlenex.oscar.repositories.TaxiRepository;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.UserRepository;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.AppHelper;
import com.lanlenex.oscar.util.AppHelperFactory;
import com.lanlenex.oscar.util.AppLauncher;
import com.lanlenex.oscar.util.AppLauncherFactory;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.EventLogFormatter;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.ScreenSaverScheduler;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.VolumeController;
import com.lanlenex.oscar.util.accounts.AccountManagerHelper;
import com.lanlenex.oscar.util.accounts.AccountManagerHelperFactory;
import com.lanlenex.oscar.util.call.VirtualCallManager;
import com.lanlenex.oscar.util.call.VirtualCallState;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Scoping is per AppComponent instance, because every DoubleCheck lives in a field of this object.
 * Two components would therefore hold two separate sets of single instances. The two inject
 * overloads implement AppModule.
 */
public final class AppComponent implements AppModule {
    /**
     * Module passed to the constructor; the Context provider below is built from it.
     */
    public final ContextModule appModule;
    /**
     * Each provider field is assigned once in the constructor, and the shown code only reads it
     * afterwards. A field read before its assignment is still null, so a factory built with it
     * would capture null. Context is not DoubleCheck-wrapped, so each get() goes straight to its
     * factory.
     */
    public Provider<Context> contextProvider;
    public Provider<AccountManager> accountManagerProvider;
    public Provider<AppExecutors> appExecutorsProvider;
    public Provider<ConnectivityRepository> connectivityRepositoryProvider;
    public Provider<UserPreferences> userPreferencesProvider;
    public Provider<ApiService> apiServiceProvider;
    public Provider<ApiRepository> apiRepositoryProvider;
    public Provider<AppDatabase> appDatabaseProvider;
    public Provider<UserDao> userDaoProvider;
    public Provider<ContactDao> contactDaoProvider;
    public Provider<UserToAppsDao> userToAppsDaoProvider;
    public Provider<UserAppRepository> userAppRepositoryProvider;
    public Provider<FavoritePhoneContactDao> favoritePhoneContactDaoProvider;
    public Provider<DataHelper> dataHelperProvider;
    public Provider<ExecutorWrapper> executorWrapperProvider;
    public Provider<ContactRepository> contactRepositoryProvider;
    public Provider<ProjectConfigHolder> projectConfigHolderProvider;
    public Provider<LocalUserRepository> userRepository2Provider;
    public Provider<ProjectConfigSaver> projectConfigSaverProvider;
    public Provider<CallNotifier> callNotifierProvider;
    public Provider<VirtualCallManager> virtualCallManagerProvider;
    public Provider<AccountManagerHelper> accountManagerHelperProvider;
    public Provider<CallRequestManager> callRequestManagerProvider;
    public Provider<CallErrorHandler> callErrorHandlerProvider;
    public Provider<VirtualCallState> virtualCallStateProvider;
    public Provider<ReminderDao> reminderDaoProvider;
    public Provider<ReminderAlarmScheduler> reminderAlarmSchedulerProvider;
    public Provider<ReminderRepository> reminderRepositoryProvider;
    public Provider<UserActivityDao> userActivityDaoProvider;
    public Provider<UserActivityRepository> userActivityRepositoryProvider;
    public Provider<NotificationDao> notificationDaoProvider;
    public Provider<GroupChatDao> groupChatDaoProvider;
    public Provider<ChatDao> chatDaoProvider;
    public Provider<ChatImageLoader> chatImageLoaderProvider;
    public Provider<ChatRepository> chatRepositoryProvider;
    public Provider<NotificationRepository> notificationRepositoryProvider;
    public Provider<LocalConversationDao> localConversationDaoProvider;
    public Provider<ConversationRepository> conversationRepositoryProvider;
    public Provider<GroupChatRepository> groupChatRepositoryProvider;
    public Provider<PendingTaskDao> pendingTaskDaoProvider;
    public Provider<PendingTaskRepository> pendingTaskRepositoryProvider;
    public Provider<RideDao> rideDaoProvider;
    public Provider<RideRepository> rideRepositoryProvider;
    public Provider<MedicationDao> medicationDaoProvider;
    public Provider<MedicationRepository> medicationRepositoryProvider;
    public Provider<TaxiStationDao> taxiStationDaoProvider;
    public Provider<TaxiRepository> taxiRepositoryProvider;
    public Provider<AppHelper> appHelperProvider;
    public Provider<com.lanlenex.oscar.apps.calls.CallNotifier> callControllerProvider;
    public Provider<ConnectionManager> connectionManagerProvider;
    public Provider<NetworkClient> networkClientProvider;
    public Provider<EventTracker> eventTrackerProvider;
    public Provider<VolumeController> volumeControllerProvider;
    public Provider<CookieHelper> cookieHelperProvider;
    public Provider<AppLauncher> appLauncherProvider;
    public Provider<WeatherRepository> weatherRepositoryProvider;
    public Provider<LocationProvider> locationProviderProvider;
    public Provider<ScreenSaverScheduler> screenSaverSchedulerProvider;
    public Provider<PhoneContactDao> phoneContactDaoProvider;
    public Provider<DeviceContactsLoader> deviceContactsLoaderProvider;
    public Provider<ChatSyncManager> chatSyncManagerProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<CallHolder> callHolderProvider;
    public Provider<SensorMeasurementDao> sensorMeasurementDaoProvider;
    public Provider<SensorRepository> sensorRepositoryProvider;
    public Provider<ServiceHolder> serviceHolderProvider;
    public Provider<EventLogFormatter> eventLogFormatterProvider;

    // Scoped bindings are wrapped in DoubleCheck so that each instance is created only once.
    public AppComponent(ContextModule appModule, AccountModule accountModule,
            com.facebook.internal.logging.monitor.f networkModule, g databaseModule,
            DaoModule daoModule) {
        // The statement order below is the dependency order. Every factory is handed the current
        // value of the provider fields it needs, not the fields themselves, so moving a binding
        // above one of its dependencies would pass it null. accountModule, networkModule,
        // databaseModule and daoModule go to the factories for the account manager, API service,
        // database and DAOs respectively.
        this.appModule = appModule;
        // ReminderDependencyProvider is reused for several bindings: trailing 4 for preferences, 1
        // for the executor wrapper, 6 for call state, 0 for the alarm scheduler, 3 for the
        // location helper, 5 for the volume controller and 2 for the call holder. Those calls
        // differ only in their source provider and that integer.
        ReminderDependencyProvider contextFactory = new ReminderDependencyProvider(appModule, 7);
        this.contextProvider = contextFactory;
        // The AccountManager binding is left unwrapped. It is built from contextFactory, which is
        // the same object stored in contextProvider.
        this.accountManagerProvider = new ServiceProvider(accountModule, contextFactory);
        // AppExecutors and ConnectivityRepository come from static INSTANCE factories. The
        // DoubleCheck wrapping below still memoizes per component, on top of whatever the shared
        // factory returns.
        Provider appExecutorsFactory = AppExecutorsFactory.InstanceHolder.INSTANCE;
        // This is the wrapping rule used throughout: reuse the provider if it is already a
        // DoubleCheck, otherwise wrap it, so nothing is wrapped twice. DoubleCheck caches the
        // first result under double-checked locking, so concurrent first calls from several
        // threads still receive one instance.
        this.appExecutorsProvider = !(appExecutorsFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(appExecutorsFactory) : appExecutorsFactory;
        Provider connectivityRepositoryFactory = ConnectivityRepositoryProvider.SingletonHolder.INSTANCE;
        this.connectivityRepositoryProvider = !(connectivityRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(connectivityRepositoryFactory) : connectivityRepositoryFactory;
        // UserPreferences depends only on Context. It is scoped early because most later factories
        // take it, including the database, API service and nearly every repository.
        Provider userPreferencesFactory = new ReminderDependencyProvider(contextProvider, 4);
        this.userPreferencesProvider = !(userPreferencesFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userPreferencesFactory) : userPreferencesFactory;
        // The API service is the first binding with several inputs. Executors, connectivity and
        // preferences must all be assigned before this line, or the factory would capture nulls.
        Provider apiServiceFactory = new ApiServiceProvider(networkModule, appExecutorsProvider,
                connectivityRepositoryProvider, userPreferencesProvider);
        this.apiServiceProvider = !(apiServiceFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(apiServiceFactory) : apiServiceFactory;
        // ApiRepository is built from the scoped ApiService and preferences. ServiceProvider is
        // the same class used for the account manager above, here with a trailing 0.
        Provider apiRepositoryFactory = new ServiceProvider(apiServiceProvider, userPreferencesProvider, 0);
        this.apiRepositoryProvider = !(apiRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(apiRepositoryFactory) : apiRepositoryFactory;
        // The database takes context and preferences. Every DAO below is obtained through
        // appDatabaseProvider, and because that provider is scoped, all DAOs come from one
        // AppDatabase instance.
        Provider appDatabaseFactory = new ServiceFactory(databaseModule, contextProvider, userPreferencesProvider);
        this.appDatabaseProvider = !(appDatabaseFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(appDatabaseFactory) : appDatabaseFactory;
        // DAOs come from DaoProvider and SecondaryDaoProvider, each given daoModule, the database
        // provider and an integer. Across the constructor each integer from 0 to 7 appears exactly
        // once per class.
        Provider userDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 7);
        this.userDaoProvider = !(userDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userDaoFactory) : userDaoFactory;
        Provider contactDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 7);
        this.contactDaoProvider = !(contactDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(contactDaoFactory) : contactDaoFactory;
        Provider userToAppsDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 4);
        this.userToAppsDaoProvider = !(userToAppsDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userToAppsDaoFactory) : userToAppsDaoFactory;
        // ServiceProviderFactory is reused later with trailing 6, 3, 1, 4, 0 and 5 for other
        // bindings. Here, with 2, it combines the user-to-apps DAO and the executors.
        Provider userAppRepositoryFactory = new ServiceProviderFactory(userToAppsDaoProvider, appExecutorsProvider, 2);
        this.userAppRepositoryProvider = !(userAppRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userAppRepositoryFactory) : userAppRepositoryFactory;
        Provider favoritePhoneContactDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 1);
        this.favoritePhoneContactDaoProvider = !(favoritePhoneContactDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(favoritePhoneContactDaoFactory) : favoritePhoneContactDaoFactory;
        // CallsProviderFactory also backs weather (2), rides (3) and the call controller (0). The
        // favorite-contact binding needs preferences in addition to its DAO and executors.
        Provider favoriteContactRepositoryFactory = new CallsProviderFactory(favoritePhoneContactDaoProvider,
                appExecutorsProvider, userPreferencesProvider, 1);
        this.dataHelperProvider = !(favoriteContactRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(favoriteContactRepositoryFactory) : favoriteContactRepositoryFactory;
        // ExecutorWrapper is built from the same scoped AppExecutors instance that every other
        // binding receives.
        Provider executorWrapperFactory = new ReminderDependencyProvider(appExecutorsProvider, 1);
        this.executorWrapperProvider = !(executorWrapperFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(executorWrapperFactory) : executorWrapperFactory;
        // ContactRepository takes the API repository, favorite-contact repository, contact DAO,
        // executors and executor wrapper. It must follow the favorite-contact binding, which is
        // assigned just above.
        Provider contactRepositoryFactory = new MultiProviderFactory(apiRepositoryProvider, appExecutorsProvider,
                dataHelperProvider, contactDaoProvider, executorWrapperProvider, 2);
        this.contactRepositoryProvider = !(contactRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(contactRepositoryFactory) : contactRepositoryFactory;
        // ProjectConfigHolder needs only executors and preferences. Many later bindings take it,
        // so it sits ahead of the user repository.
        Provider projectConfigHolderFactory = new ServiceProviderFactory(appExecutorsProvider, userPreferencesProvider, 6);
        this.projectConfigHolderProvider = !(projectConfigHolderFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(projectConfigHolderFactory) : projectConfigHolderFactory;
        // UserRepository draws on two DAOs, the user-app and contact repositories, config and
        // preferences. Every later binding that takes userRepository2Provider has to stay below
        // this line.
        Provider userRepositoryFactory = new RepositoryFactory(appExecutorsProvider, userDaoProvider, contactDaoProvider,
                userAppRepositoryProvider, contactRepositoryProvider, projectConfigHolderProvider,
                userPreferencesProvider, 1);
        this.userRepository2Provider = !(userRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userRepositoryFactory) : userRepositoryFactory;
        Provider weatherRepositoryFactory = new CallsProviderFactory(apiRepositoryProvider, projectConfigHolderProvider,
                userPreferencesProvider, 2);
        this.projectConfigSaverProvider = !(weatherRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(weatherRepositoryFactory) : weatherRepositoryFactory;
        // CallNotifier comes from a static INSTANCE factory, like the executors, and is scoped
        // here before the virtual call manager consumes it.
        Provider callNotifierFactory = CallNotifierFactory.InstanceHolder.INSTANCE;
        this.callNotifierProvider = !(callNotifierFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(callNotifierFactory) : callNotifierFactory;
        // DependencyFactory is reused with trailing 1 for the call error handler and 0 for the
        // group chat repository. With 2, it builds the virtual call manager from context,
        // notifier, preferences, config and the API repository.
        Provider virtualCallManagerFactory = new DependencyFactory(contextProvider, callNotifierProvider,
                userPreferencesProvider, projectConfigHolderProvider, apiRepositoryProvider, 2);
        this.virtualCallManagerProvider = !(virtualCallManagerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(virtualCallManagerFactory) : virtualCallManagerFactory;
        // AccountManagerHelper takes nine providers, including the unwrapped AccountManager
        // provider. It therefore has to come after the user, weather, connectivity and virtual
        // call bindings.
        Provider accountManagerHelperFactory = new AccountManagerHelperFactory(contextProvider, accountManagerProvider,
                apiRepositoryProvider, userRepository2Provider, projectConfigSaverProvider,
                connectivityRepositoryProvider, projectConfigHolderProvider, userPreferencesProvider,
                virtualCallManagerProvider);
        this.accountManagerHelperProvider = !(accountManagerHelperFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(accountManagerHelperFactory) : accountManagerHelperFactory;
        // CallRequestManager needs only config and the API repository. It must precede the call
        // error handler and the app launcher, which both take it.
        Provider callRequestManagerFactory = new ServiceProviderFactory(projectConfigHolderProvider,
                apiRepositoryProvider, 3);
        this.callRequestManagerProvider = !(callRequestManagerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(callRequestManagerFactory) : callRequestManagerFactory;
        // This binding is stored without a DoubleCheck wrapper, so the component does not memoize
        // it. It feeds callControllerFactory and connectionManagerFactory, while
        // callErrorHandler() below builds handlers directly instead.
        this.callErrorHandlerProvider = new DependencyFactory(apiRepositoryProvider, userRepository2Provider,
                projectConfigHolderProvider, userPreferencesProvider, callRequestManagerProvider, 1);
        // VirtualCallState is scoped, so one call state object reaches the call controller,
        // connection manager, app launcher, call holder and the injected fragments.
        Provider virtualCallStateFactory = new ReminderDependencyProvider(appExecutorsProvider, 6);
        this.virtualCallStateProvider = !(virtualCallStateFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(virtualCallStateFactory) : virtualCallStateFactory;
        Provider reminderDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 5);
        this.reminderDaoProvider = !(reminderDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(reminderDaoFactory) : reminderDaoFactory;
        Provider reminderAlarmSchedulerFactory = new ReminderDependencyProvider(userPreferencesProvider, 0);
        this.reminderAlarmSchedulerProvider = !(reminderAlarmSchedulerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(reminderAlarmSchedulerFactory) : reminderAlarmSchedulerFactory;
        // appExecutorsProvider is passed in two argument positions here. Because it is scoped,
        // both receive the same AppExecutors instance.
        Provider reminderRepositoryFactory = new MultiProviderFactory(reminderDaoProvider, appExecutorsProvider,
                reminderAlarmSchedulerProvider, userPreferencesProvider, appExecutorsProvider, 3);
        this.reminderRepositoryProvider = !(reminderRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(reminderRepositoryFactory) : reminderRepositoryFactory;
        Provider pendingTaskDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 0);
        this.userActivityDaoProvider = !(pendingTaskDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(pendingTaskDaoFactory) : pendingTaskDaoFactory;
        Provider pendingTaskRepositoryFactory = new ServiceProviderFactory(userActivityDaoProvider,
                appExecutorsProvider, 1);
        this.userActivityRepositoryProvider = !(pendingTaskRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(pendingTaskRepositoryFactory) : pendingTaskRepositoryFactory;
        // The local-conversation and group-chat DAOs are set up here because the conversation
        // repository below needs both.
        Provider localConversationDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 3);
        this.notificationDaoProvider = !(localConversationDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(localConversationDaoFactory) : localConversationDaoFactory;
        Provider groupChatDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 1);
        this.groupChatDaoProvider = !(groupChatDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(groupChatDaoFactory) : groupChatDaoFactory;
        Provider chatDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 0);
        this.chatDaoProvider = !(chatDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(chatDaoFactory) : chatDaoFactory;
        // The chat image loader is built from executors and the chat DAO. Both the chat repository
        // and the chat media repository receive this scoped instance.
        Provider chatImageLoaderFactory = new ServiceProviderFactory(appExecutorsProvider, chatDaoProvider, 4);
        this.chatImageLoaderProvider = !(chatImageLoaderFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(chatImageLoaderFactory) : chatImageLoaderFactory;
        Provider chatRepositoryFactory = new MultiProviderFactory(chatDaoProvider, apiRepositoryProvider,
                chatImageLoaderProvider, userPreferencesProvider, appExecutorsProvider, 0);
        this.chatRepositoryProvider = !(chatRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(chatRepositoryFactory) : chatRepositoryFactory;
        // ConversationRepository needs the local-conversation and group-chat DAOs, plus the user
        // and chat repositories, so it follows all four. Unlike the other factory locals, this one
        // is declared with its concrete type.
        RepositoryFactory conversationRepositoryFactory = new RepositoryFactory(notificationDaoProvider,
                groupChatDaoProvider, apiRepositoryProvider, userRepository2Provider, chatRepositoryProvider,
                userPreferencesProvider, appExecutorsProvider, 0);
        // This is the same wrapping rule with the branches swapped. The cast to Object lets
        // instanceof compile against a concrete factory type unrelated to DoubleCheck. The check
        // is therefore false, and the factory is always wrapped.
        this.notificationRepositoryProvider = (Object) conversationRepositoryFactory instanceof DoubleCheck
                ? conversationRepositoryFactory : DoubleCheck.provider(conversationRepositoryFactory);
        // The notification DAO uses the same rule written as an if/else. The local variable is
        // later passed straight to the repository factory, and it is the same object as the field.
        DaoProvider notificationDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 2);
        Provider notificationDaoScoped;
        if ((Object) notificationDaoFactory instanceof DoubleCheck) {
            notificationDaoScoped = notificationDaoFactory;
        } else {
            notificationDaoScoped = DoubleCheck.provider(notificationDaoFactory);
        }
        this.localConversationDaoProvider = notificationDaoScoped;
        // NotificationRepository depends on the chat and user repositories. It must come before
        // the group chat repository, which takes it.
        Provider notificationRepositoryFactory = new MultiProviderFactory(notificationDaoScoped,
                chatRepositoryProvider, userRepository2Provider, userPreferencesProvider, appExecutorsProvider, 1);
        this.conversationRepositoryProvider = !(notificationRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(notificationRepositoryFactory) : notificationRepositoryFactory;
        // The group chat repository is the last binding that needs the notification repository. It
        // also shares the user repository, preferences and executors.
        Provider groupChatRepositoryFactory = new DependencyFactory(groupChatDaoProvider,
                conversationRepositoryProvider, userRepository2Provider, userPreferencesProvider,
                appExecutorsProvider, 0);
        this.groupChatRepositoryProvider = !(groupChatRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(groupChatRepositoryFactory) : groupChatRepositoryFactory;
        Provider medicationDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 3);
        this.pendingTaskDaoProvider = !(medicationDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(medicationDaoFactory) : medicationDaoFactory;
        // ServiceProvider with trailing 2 builds the medication repository from its DAO and
        // executors. The same class with 3 later builds the user activity repository.
        Provider medicationRepositoryFactory = new ServiceProvider(pendingTaskDaoProvider, appExecutorsProvider, 2);
        this.pendingTaskRepositoryProvider = !(medicationRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(medicationRepositoryFactory) : medicationRepositoryFactory;
        Provider rideDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 5);
        this.rideDaoProvider = !(rideDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(rideDaoFactory) : rideDaoFactory;
        // The ride, sensor and taxi repositories each receive appExecutorsProvider twice. Since it
        // is scoped, both parameters always get one shared instance.
        Provider rideRepositoryFactory = new CallsProviderFactory(rideDaoProvider, appExecutorsProvider,
                appExecutorsProvider, 3);
        this.rideRepositoryProvider = !(rideRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(rideRepositoryFactory) : rideRepositoryFactory;
        Provider sensorMeasurementDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 2);
        this.medicationDaoProvider = !(sensorMeasurementDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(sensorMeasurementDaoFactory) : sensorMeasurementDaoFactory;
        // ServiceFactory backs sensors (0), phone contacts (1), taxis (2) and the device
        // repository (3), besides the database call above, which has no trailing integer.
        Provider sensorRepositoryFactory = new ServiceFactory(medicationDaoProvider, appExecutorsProvider,
                appExecutorsProvider, 0);
        this.medicationRepositoryProvider = !(sensorRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(sensorRepositoryFactory) : sensorRepositoryFactory;
        Provider taxiStationDaoFactory = new SecondaryDaoProvider(daoModule, appDatabaseProvider, 6);
        this.taxiStationDaoProvider = !(taxiStationDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(taxiStationDaoFactory) : taxiStationDaoFactory;
        Provider taxiRepositoryFactory = new ServiceFactory(taxiStationDaoProvider, appExecutorsProvider,
                appExecutorsProvider, 2);
        this.taxiRepositoryProvider = !(taxiRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(taxiRepositoryFactory) : taxiRepositoryFactory;
        // appHelperProvider is stored unwrapped. Its seventeen providers appear in the same order
        // as the arguments of the AppHelper constructor call in appHelper() below.
        this.appHelperProvider = new AppHelperFactory(apiRepositoryProvider, appExecutorsProvider,
                accountManagerHelperProvider, userAppRepositoryProvider, userRepository2Provider,
                dataHelperProvider, conversationRepositoryProvider, chatRepositoryProvider,
                groupChatRepositoryProvider, notificationRepositoryProvider, rideRepositoryProvider,
                taxiRepositoryProvider, reminderRepositoryProvider, medicationRepositoryProvider,
                reminderAlarmSchedulerProvider, userPreferencesProvider, virtualCallManagerProvider);
        // CallController receives the unwrapped callErrorHandlerProvider alongside the scoped user
        // repository and call state.
        Provider callControllerFactory = new CallsProviderFactory(userRepository2Provider, callErrorHandlerProvider,
                virtualCallStateProvider, 0);
        this.callControllerProvider = !(callControllerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(callControllerFactory) : callControllerFactory;
        // ConnectionManager takes twenty-four providers, including almost every repository plus
        // appHelper and callController. It has to stay below all of them, and it is the largest
        // binding in the graph.
        Provider connectionManagerFactory = new ConnectionManagerFactory(contextProvider, accountManagerHelperProvider,
                callErrorHandlerProvider, virtualCallStateProvider, appExecutorsProvider, reminderRepositoryProvider,
                userRepository2Provider, userActivityRepositoryProvider, notificationRepositoryProvider,
                contactRepositoryProvider, connectivityRepositoryProvider, groupChatRepositoryProvider,
                conversationRepositoryProvider, chatRepositoryProvider, pendingTaskRepositoryProvider,
                userAppRepositoryProvider, rideRepositoryProvider, medicationRepositoryProvider,
                projectConfigSaverProvider, projectConfigHolderProvider, appHelperProvider,
                reminderAlarmSchedulerProvider, callControllerProvider, userPreferencesProvider);
        this.connectionManagerProvider = !(connectionManagerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(connectionManagerFactory) : connectionManagerFactory;
        // NetworkClient is built from context and the user repository. ServiceProvider is reused
        // here with trailing 1.
        Provider networkClientFactory = new ServiceProvider(contextProvider, userRepository2Provider, 1);
        this.networkClientProvider = !(networkClientFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(networkClientFactory) : networkClientFactory;
        // This provider is unwrapped and feeds AppLauncherFactory, while eventTracker() below
        // builds EventTracker directly. EventTrackerFactory also backs the screen saver scheduler
        // (2) and the event log formatter (1).
        this.eventTrackerProvider = new EventTrackerFactory(apiRepositoryProvider, 0);
        Provider locationHelperFactory = new ReminderDependencyProvider(userRepository2Provider, 3);
        this.volumeControllerProvider = !(locationHelperFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(locationHelperFactory) : locationHelperFactory;
        // The screen saver scheduler depends only on preferences. It is scoped before the app
        // launcher, which takes it.
        Provider screenSaverSchedulerFactory = new EventTrackerFactory(userPreferencesProvider, 2);
        this.cookieHelperProvider = !(screenSaverSchedulerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(screenSaverSchedulerFactory) : screenSaverSchedulerFactory;
        // The app launcher combines eleven providers, among them the unwrapped event tracker and
        // the scoped location helper, screen saver scheduler and call request manager.
        Provider appLauncherFactory = new AppLauncherFactory(eventTrackerProvider, connectivityRepositoryProvider,
                virtualCallStateProvider, volumeControllerProvider, projectConfigHolderProvider, apiRepositoryProvider,
                userPreferencesProvider, userAppRepositoryProvider, callRequestManagerProvider,
                cookieHelperProvider, userRepository2Provider);
        this.appLauncherProvider = !(appLauncherFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(appLauncherFactory) : appLauncherFactory;
        Provider deviceRepositoryFactory = new ServiceFactory(contextProvider, apiRepositoryProvider,
                userPreferencesProvider, 3);
        this.weatherRepositoryProvider = !(deviceRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(deviceRepositoryFactory) : deviceRepositoryFactory;
        // The event log formatter depends on the device repository assigned just above, so these
        // two bindings must stay in this order.
        Provider eventLogFormatterFactory = new EventTrackerFactory(weatherRepositoryProvider, 1);
        this.locationProviderProvider = !(eventLogFormatterFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(eventLogFormatterFactory) : eventLogFormatterFactory;
        Provider volumeControllerFactory = new ReminderDependencyProvider(projectConfigHolderProvider, 5);
        this.screenSaverSchedulerProvider = !(volumeControllerFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(volumeControllerFactory) : volumeControllerFactory;
        Provider userActivityDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 4);
        this.phoneContactDaoProvider = !(userActivityDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userActivityDaoFactory) : userActivityDaoFactory;
        // The user activity repository takes executors and its DAO, in that argument order, unlike
        // the medication binding, which takes the DAO first.
        Provider userActivityRepositoryFactory = new ServiceProvider(appExecutorsProvider, phoneContactDaoProvider, 3);
        this.deviceContactsLoaderProvider = !(userActivityRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(userActivityRepositoryFactory) : userActivityRepositoryFactory;
        // SimpleProviderFactory with 1 builds chat media from the chat repository, executors,
        // image loader and preferences. With 0, it builds contact sync from executors, the API
        // repository, the user repository and the contact DAO.
        Provider chatMediaRepositoryFactory = new SimpleProviderFactory(chatRepositoryProvider, appExecutorsProvider,
                chatImageLoaderProvider, userPreferencesProvider, 1);
        this.chatSyncManagerProvider = !(chatMediaRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(chatMediaRepositoryFactory) : chatMediaRepositoryFactory;
        Provider contactSyncRepositoryFactory = new SimpleProviderFactory(appExecutorsProvider, apiRepositoryProvider,
                userRepository2Provider, contactDaoProvider, 0);
        this.userRepositoryProvider = !(contactSyncRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(contactSyncRepositoryFactory) : contactSyncRepositoryFactory;
        // CallHolder is built from the shared VirtualCallState, so it sees the same call state as
        // the call controller and fragments.
        Provider callHolderFactory = new ReminderDependencyProvider(virtualCallStateProvider, 2);
        this.callHolderProvider = !(callHolderFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(callHolderFactory) : callHolderFactory;
        Provider phoneContactDaoFactory = new DaoProvider(daoModule, appDatabaseProvider, 6);
        this.sensorMeasurementDaoProvider = !(phoneContactDaoFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(phoneContactDaoFactory) : phoneContactDaoFactory;
        // The phone contact repository combines its DAO, executors and the API repository.
        Provider phoneContactRepositoryFactory = new ServiceFactory(sensorMeasurementDaoProvider, appExecutorsProvider,
                apiRepositoryProvider, 1);
        this.sensorRepositoryProvider = !(phoneContactRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(phoneContactRepositoryFactory) : phoneContactRepositoryFactory;
        Provider settingsRepositoryFactory = new ServiceProviderFactory(projectConfigHolderProvider,
                userPreferencesProvider, 0);
        this.serviceHolderProvider = !(settingsRepositoryFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(settingsRepositoryFactory) : settingsRepositoryFactory;
        // CookieHelper is the last binding assigned, and no factory in the constructor takes it.
        Provider cookieHelperFactory = new ServiceProviderFactory(userRepository2Provider, userPreferencesProvider, 5);
        this.eventLogFormatterProvider = !(cookieHelperFactory instanceof DoubleCheck)
                ? DoubleCheck.provider(cookieHelperFactory) : cookieHelperFactory;
    }

    /**
     * Builds a new CallErrorHandler on every call rather than going through
     * callErrorHandlerProvider. Its five dependencies come from scoped providers, so every handler
     * shares the same API repository, user repository, config, preferences and call request
     * manager.
     */
    public final CallErrorHandler callErrorHandler() {
        return new CallErrorHandler(apiRepositoryProvider.get(), userRepository2Provider.get(),
                projectConfigHolderProvider.get(), userPreferencesProvider.get(), callRequestManagerProvider.get());
    }

    /**
     * Returns a new CallRepository on every call. It is constructed with the API repository, and
     * then its fields are assigned directly.
     */
    public final CallRepository callRepository() {
        ApiRepository apiRepository = apiRepositoryProvider.get();
        CallRepository callRepository = new CallRepository(apiRepository);
        // This field receives a second get() from the same scoped provider. That get() returns the
        // instance already passed to the constructor, so the repository in use does not change.
        callRepository.apiClient = apiRepositoryProvider.get();
        // Each CallRepository gets its own freshly built handler through callErrorHandler(), not a
        // shared one.
        callRepository.utils = callErrorHandler();
        return callRepository;
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        baseFragment.accountManager = accountManagerHelperProvider.get();
        baseFragment.apiService = apiRepositoryProvider.get();
        baseFragment.analyticsTracker = eventTracker();
        baseFragment.appSettings = appLauncherProvider.get();
        baseFragment.callManager = callRepository();
        baseFragment.callViewModel = virtualCallStateProvider.get();
        baseFragment.repository = connectivityRepositoryProvider.get();
        baseFragment.remoteConfig = projectConfigHolderProvider.get();
        baseFragment.userSettings = userPreferencesProvider.get();
    }

    @Override
    public void inject(BaseAppFragment baseAppFragment) {
        baseAppFragment.accountManager = accountManagerHelperProvider.get();
        baseAppFragment.apiService = apiRepositoryProvider.get();
        baseAppFragment.analyticsTracker = eventTracker();
        baseAppFragment.appSettings = appLauncherProvider.get();
        baseAppFragment.callManager = callRepository();
        baseAppFragment.callViewModel = virtualCallStateProvider.get();
        baseAppFragment.repository = connectivityRepositoryProvider.get();
        baseAppFragment.remoteConfig = projectConfigHolderProvider.get();
        baseAppFragment.userSettings = userPreferencesProvider.get();
    }

    /**
     * Returns a new EventTracker per call, wrapping the single scoped ApiRepository.
     */
    public final EventTracker eventTracker() {
        return new EventTracker(apiRepositoryProvider.get());
    }

    /**
     * Builds a new AppHelper per call without going through appHelperProvider. Every argument is a
     * scoped instance, passed in the same order as AppHelperFactory's inputs.
     */
    public final AppHelper appHelper() {
        return new AppHelper(apiRepositoryProvider.get(), appExecutorsProvider.get(),
                accountManagerHelperProvider.get(), userAppRepositoryProvider.get(), userRepository2Provider.get(),
                dataHelperProvider.get(), conversationRepositoryProvider.get(),
                chatRepositoryProvider.get(), groupChatRepositoryProvider.get(), notificationRepositoryProvider.get(),
                rideRepositoryProvider.get(), taxiRepositoryProvider.get(), reminderRepositoryProvider.get(),
                medicationRepositoryProvider.get(), reminderAlarmSchedulerProvider.get(), userPreferencesProvider.get(),
                virtualCallManagerProvider.get());
    }
}
