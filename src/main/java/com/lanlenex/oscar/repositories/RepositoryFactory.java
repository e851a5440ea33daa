/*
 * Provider whose caseId decides what get() builds: 0 gives a NotificationRepository and any other
 * value a LocalUserRepository. The seven Provider slots are positional and mean different things in
 * each case, so the wiring must match the caseId in use. Every get() call pulls from all seven
 * providers and builds a new repository.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.dao.NotificationDao;
import com.lanlenex.oscar.db.dao.UserDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
    public final int caseId;
    public final Provider daoProvider;
    public final Provider secondDaoProvider;
    public final Provider apiProvider;
    public final Provider repositoryProvider;
    public final Provider serviceProvider;
    public final Provider sessionProvider;
    public final Provider executorProvider;

    public RepositoryFactory(final Provider daoProvider,
                             final Provider secondDaoProvider,
                             final Provider apiProvider,
                             final Provider repositoryProvider,
                             final Provider serviceProvider,
                             final Provider sessionProvider,
                             final Provider executorProvider, final int caseId) {
        this.caseId = caseId;
        this.daoProvider = daoProvider;
        this.secondDaoProvider = secondDaoProvider;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.sessionProvider = sessionProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        // Any non-zero caseId, such as 1 or -1, falls to the default branch.
        switch (caseId) {
            case 0:
                final NotificationDao notificationDao = (NotificationDao) this.daoProvider.get();
                final GroupChatDao conversationDao = (GroupChatDao) this.secondDaoProvider.get();
                final ApiRepository api = (ApiRepository) this.apiProvider.get();
                final LocalUserRepository settingsRepository = (LocalUserRepository) this.repositoryProvider.get();
                final ChatRepository syncManager = (ChatRepository) this.serviceProvider.get();
                final UserPreferences userSession = (UserPreferences) this.sessionProvider.get();
                final NotificationRepository notificationRepository = new NotificationRepository(notificationDao, conversationDao, api, settingsRepository, syncManager, userSession);
                // The executor is set after construction because BaseRepository holds it as a
                // field. Without it, insertRemote and the async methods would reach a null
                // executor.
                notificationRepository.executor = (AppExecutors) this.executorProvider.get();
                return notificationRepository;
            default:
                // Here daoProvider supplies AppExecutors and executorProvider supplies
                // UserPreferences, the reverse of their roles in case 0. A provider of the wrong
                // type fails with ClassCastException at these casts.
                final AppExecutors executor = (AppExecutors) this.daoProvider.get();
                final UserDao userDao = (UserDao) this.secondDaoProvider.get();
                final ContactDao contactDao = (ContactDao) this.apiProvider.get();
                final UserAppRepository appRepository = (UserAppRepository) this.repositoryProvider.get();
                final ContactRepository contactRepository = (ContactRepository) this.serviceProvider.get();
                final ProjectConfigHolder appConfig = (ProjectConfigHolder) this.sessionProvider.get();
                final UserPreferences preferences = (UserPreferences) this.executorProvider.get();
                return new LocalUserRepository(executor, userDao, contactDao, appRepository, contactRepository, appConfig, preferences);
        }
    }
}
