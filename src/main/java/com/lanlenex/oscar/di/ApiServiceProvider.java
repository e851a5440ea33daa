/*
 * Provides the Retrofit ApiService for the component, built against the host URL and the unsafe
 * host flag that UserPreferences holds (the values ApiRepository.reconfigure stores). Each get()
 * builds a new service; the component wraps it in DoubleCheck.
 */
package com.lanlenex.oscar.di;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.oscar.network.ApiServiceFactory;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider<ApiService> {
    public final com.facebook.internal.logging.monitor.f module;
    public final Provider appExecutorsProvider;
    public final Provider connectivityRepositoryProvider;
    public final Provider userPreferencesProvider;

    public ApiServiceProvider(com.facebook.internal.logging.monitor.f module, Provider appExecutorsProvider,
            Provider connectivityRepositoryProvider, Provider userPreferencesProvider) {
        this.module = module;
        this.appExecutorsProvider = appExecutorsProvider;
        this.connectivityRepositoryProvider = connectivityRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public ApiService get() {
        UserPreferences preferences = (UserPreferences) userPreferencesProvider.get();
        ApiService apiService = ApiServiceFactory.createApiService((AppExecutors) appExecutorsProvider.get(),
                (ConnectivityRepository) connectivityRepositoryProvider.get(), preferences,
                preferences.getHostUrl(), preferences.networkPrefs.getBoolean("unsafe_host", false));
        return Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
    }
}
