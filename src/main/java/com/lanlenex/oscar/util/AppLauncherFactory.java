/*
 * Builds AppLauncher instances for javax.inject. Each get() call asks all eleven providers for a
 * value and passes the values to a new AppLauncher. Whether launchers share those values depends
 * on how each provider is scoped.
 */
package com.lanlenex.oscar.util;

import com.lanlenex.oscar.analytics.EventTracker;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.UserAppRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.call.VirtualCallState;

import javax.inject.Provider;

public final class AppLauncherFactory implements Provider<AppLauncher> {
    public final Provider<EventTracker> analyticsProvider;
    public final Provider<VirtualCallState> callProvider;
    public final Provider<ProjectConfigHolder> appsStoreProvider;
    public final Provider<ApiRepository> networkProvider;
    public final Provider<CallRequestManager> operatorHelperProvider;
    public final Provider<UserPreferences> preferencesProvider;
    public final Provider<UserAppRepository> projectRepositoryProvider;
    public final Provider<CookieHelper> sessionStoreProvider;
    public final Provider<LocalUserRepository> syncRepositoryProvider;
    public final Provider<ConnectivityRepository> repositoryProvider;
    public final Provider<VolumeController> navigatorProvider;

    /**
     * The parameter order matches AppLauncher's constructor. The VolumeController provider is kept
     * as navigatorProvider and ends up in AppLauncher.routing.
     */
    public AppLauncherFactory(Provider<EventTracker> analytics, Provider<ConnectivityRepository> repository, Provider<VirtualCallState> call, Provider<VolumeController> navigator, Provider<ProjectConfigHolder> appsStore, Provider<ApiRepository> network, Provider<UserPreferences> preferences, Provider<UserAppRepository> projectRepository, Provider<CallRequestManager> operatorHelper, Provider<CookieHelper> sessionStore, Provider<LocalUserRepository> syncRepository) {
        this.analyticsProvider = analytics;
        this.repositoryProvider = repository;
        this.callProvider = call;
        this.navigatorProvider = navigator;
        this.appsStoreProvider = appsStore;
        this.networkProvider = network;
        this.preferencesProvider = preferences;
        this.projectRepositoryProvider = projectRepository;
        this.operatorHelperProvider = operatorHelper;
        this.sessionStoreProvider = sessionStore;
        this.syncRepositoryProvider = syncRepository;
    }

    @Override
    public AppLauncher get() {
        EventTracker analytics = this.analyticsProvider.get();
        ConnectivityRepository repository = this.repositoryProvider.get();
        VirtualCallState call = this.callProvider.get();
        VolumeController navigator = this.navigatorProvider.get();
        ProjectConfigHolder appsStore = this.appsStoreProvider.get();
        ApiRepository network = this.networkProvider.get();
        UserPreferences preferences = this.preferencesProvider.get();
        UserAppRepository projectRepository = this.projectRepositoryProvider.get();
        CallRequestManager operatorHelper = this.operatorHelperProvider.get();
        CookieHelper sessionStore = this.sessionStoreProvider.get();
        LocalUserRepository syncRepository = this.syncRepositoryProvider.get();
        return new AppLauncher(analytics, repository, call, navigator, appsStore, network, preferences, projectRepository, operatorHelper, sessionStore, syncRepository);
    }
}
