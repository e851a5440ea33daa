/*
 * Builds AccountManagerHelper instances for dependency injection. It holds one javax.inject
 * Provider for each constructor argument and resolves them only when get is called. Each call to
 * get asks every provider again and constructs a new helper. Whether the dependencies inside are
 * shared between helpers is therefore decided by the providers, not here. Because the raw Provider
 * type is implemented, get returns Object.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.AccountManager;
import android.content.Context;

import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;

import javax.inject.Provider;

public final class AccountManagerHelperFactory implements Provider {
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<ApiRepository> apiClientProvider;
    public final Provider<LocalUserRepository> contactRepositoryProvider;
    public final Provider<ConnectivityRepository> dataRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<ProjectConfigHolder> remoteConfigProvider;
    public final Provider<ProjectConfigSaver> sessionRepositoryProvider;
    public final Provider<UserPreferences> preferencesProvider;
    public final Provider<VirtualCallManager> callManagerProvider;


    /**
     * Only stores the providers. Nothing is resolved yet, so a provider that cannot supply its
     * value fails when get is called, not at construction.
     */
    public AccountManagerHelperFactory(Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider, Provider<ApiRepository> apiClientProvider, Provider<LocalUserRepository> contactRepositoryProvider, Provider<ProjectConfigSaver> sessionRepositoryProvider, Provider<ConnectivityRepository> dataRepositoryProvider, Provider<ProjectConfigHolder> remoteConfigProvider, Provider<UserPreferences> preferencesProvider, Provider<VirtualCallManager> callManagerProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.callManagerProvider = callManagerProvider;
    }

    @Override
    public Object get() {
        // The arguments must follow the AccountManagerHelper constructor order, where
        // sessionRepository comes before dataRepository, unlike the field declarations above.
        return new AccountManagerHelper(this.contextProvider.get(), this.accountManagerProvider.get(), this.apiClientProvider.get(), this.contactRepositoryProvider.get(), this.sessionRepositoryProvider.get(), this.dataRepositoryProvider.get(), this.remoteConfigProvider.get(), this.preferencesProvider.get(), this.callManagerProvider.get());
    }
}
