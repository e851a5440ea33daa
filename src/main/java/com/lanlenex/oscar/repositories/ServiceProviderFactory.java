/*
 * Builds one of seven helper or repository objects per get() call from two Providers, with the
 * caseId fixed at construction choosing which. Every branch reads provider1 and then provider2 and
 * casts each result, so the pair passed in must match the branch. For example, case 4 needs
 * AppExecutors then ChatDao, while the default needs AppExecutors then UserPreferences. Nothing is
 * cached, so each get() returns a new instance.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.dao.UserActivityDao;
import com.lanlenex.oscar.db.dao.UserToAppsDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.EventLogFormatter;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider {
    /**
     * 0 builds a ServiceHolder, 1 a UserActivityRepository, 2 a UserAppRepository, 3 a
     * CallRequestManager, 4 a ChatImageLoader and 5 an EventLogFormatter; any other value builds a
     * ProjectConfigHolder.
     */
    public final int caseId;
    public final Provider provider1;
    public final Provider provider2;

    public ServiceProviderFactory(Provider provider1, Provider provider2, int caseId) {
        this.caseId = caseId;
        this.provider1 = provider1;
        this.provider2 = provider2;
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0: {
                ProjectConfigHolder helper1 = (ProjectConfigHolder)provider1.get();
                UserPreferences helper2 = (UserPreferences)provider2.get();
                // ServiceHolder only stores its two arguments, so the holder shares whatever
                // config and preferences instances the providers return.
                ServiceHolder serviceHolder = new ServiceHolder(helper1, helper2);
                return serviceHolder;
            }
            case 1: {
                UserActivityDao activityDao = (UserActivityDao)provider1.get();
                AppExecutors appExecutors = (AppExecutors)provider2.get();
                UserActivityRepository userActivityRepository = new UserActivityRepository(activityDao, appExecutors);
                return userActivityRepository;
            }
            case 2: {
                UserToAppsDao userToAppsDao = (UserToAppsDao)provider1.get();
                AppExecutors appExecutors = (AppExecutors)provider2.get();
                UserAppRepository userAppRepository = new UserAppRepository(userToAppsDao, appExecutors);
                return userAppRepository;
            }
            case 3: {
                // Java evaluates constructor arguments left to right, so provider1 is asked before
                // provider2 here, just as in the other branches.
                CallRequestManager callRequestManager = new CallRequestManager(
                        (ProjectConfigHolder)provider1.get(),
                        (ApiRepository)provider2.get()
                );
                return callRequestManager;
            }
            case 4: {
                AppExecutors executor = (AppExecutors)provider1.get();
                ChatDao chatDao = (ChatDao)provider2.get();
                ChatImageLoader chatImageLoader = new ChatImageLoader(executor, chatDao);
                return chatImageLoader;
            }
            case 5: {
                LocalUserRepository userRepo = (LocalUserRepository)provider1.get();
                UserPreferences userPreferences = (UserPreferences)provider2.get();
                EventLogFormatter eventLogFormatter = new EventLogFormatter(userRepo, userPreferences);
                return eventLogFormatter;
            }
            // Every unlisted caseId lands here, so an id such as 6 or -1 also produces a
            // ProjectConfigHolder, as long as the two providers yield AppExecutors and
            // UserPreferences.
            default: {
                AppExecutors executor = (AppExecutors)provider1.get();
                UserPreferences userPreferences = (UserPreferences)provider2.get();
                ProjectConfigHolder projectConfigHolder = new ProjectConfigHolder(executor, userPreferences);
                return projectConfigHolder;
            }
        }
    }
}
