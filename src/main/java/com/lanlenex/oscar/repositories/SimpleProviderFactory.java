/*
 * Creates either a UserRepository or a ChatSyncManager on each get() call from four Providers, with
 * caseId choosing which, and casts each provider's result to the type that branch expects. Provider
 * order matters: case 0 expects executors, API, LocalUserRepository and ContactDao, while the other
 * case expects ChatRepository, executors, image loader and preferences. A mismatch shows up only
 * when get() runs, as a ClassCastException.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.UserPreferences;

import javax.inject.Provider;

public final class SimpleProviderFactory implements Provider {
    /**
     * 0 yields a UserRepository; every other value, including negatives, yields a ChatSyncManager.
     */
    public final int caseId;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;

    public SimpleProviderFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, int caseId) {
        this.caseId = caseId;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0: {
                AppExecutors executors = (AppExecutors)provider1.get();
                ApiRepository apiRepository = (ApiRepository)provider2.get();
                LocalUserRepository userRepository2 = (LocalUserRepository)provider3.get();
                ContactDao contactDao = (ContactDao)provider4.get();
                UserRepository instance = new UserRepository(executors, apiRepository, userRepository2, contactDao);
                return instance;
            }
            default: {
                ChatRepository chatRepository = (ChatRepository)provider1.get();
                AppExecutors appExecutors = (AppExecutors)provider2.get();
                ChatImageLoader chatImageLoader = (ChatImageLoader)provider3.get();
                UserPreferences userPreferences = (UserPreferences)provider4.get();
                // Each call builds a new ChatSyncManager. The ChatRepository it wraps comes from
                // provider1, so it is shared only if that provider returns the same instance each
                // time.
                ChatSyncManager chatSyncManager = new ChatSyncManager(chatRepository, appExecutors, chatImageLoader, userPreferences);
                return chatSyncManager;
            }
        }
    }
}
