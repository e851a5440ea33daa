/*
 * Builds one of four objects, chosen by kind, and takes its constructor dependencies from the
 * three injected providers in a fixed order. Each get() asks the providers again and constructs a
 * new instance, so nothing is cached here. The caller must pair each kind with providers whose
 * results match the casts in that branch. Otherwise get() fails with a ClassCastException.
 */
package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.db.dao.FavoritePhoneContactDao;
import com.lanlenex.oscar.db.dao.RideDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.DataHelper;
import com.lanlenex.oscar.repositories.ProjectConfigSaver;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;

import javax.inject.Provider;

/**
 * Factory class for the call functionality of the app
 */
public final class CallsProviderFactory implements Provider {
    // selects which object this provider creates
    public final int kind;
    /**
     * First dependency of the chosen branch: LocalUserRepository for kind 0,
     * FavoritePhoneContactDao for 1, ApiRepository for 2 and RideDao for any other kind.
     */
    public final Provider firstProvider;
    /**
     * Second dependency: CallErrorHandler for kind 0, AppExecutors for kinds 1 and 3+, and
     * ProjectConfigHolder for 2.
     */
    public final Provider secondProvider;
    /**
     * Third dependency: VirtualCallState for kind 0 and UserPreferences for 1 and 2. In the
     * default branch it is an AppExecutors assigned after construction.
     */
    public final Provider thirdProvider;

    public CallsProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        Object callProvider;

        // Kind 0 yields CallNotifier, 1 DataHelper and 2 ProjectConfigSaver. Every other value,
        // including negatives, falls to the RideRepository branch.
        switch (this.kind) {
            case 0: {
                LocalUserRepository callRepository = (LocalUserRepository) this.firstProvider.get();
                CallErrorHandler appSettings = (CallErrorHandler) this.secondProvider.get();
                VirtualCallState callStateHelper = (VirtualCallState) this.thirdProvider.get();
                CallNotifier mCallNotifier = new CallNotifier(callRepository, appSettings, callStateHelper);
                callProvider = mCallNotifier;
            }
            break;
            case 1: {
                FavoritePhoneContactDao contactsDao = (FavoritePhoneContactDao) this.firstProvider.get();
                AppExecutors executor = (AppExecutors) this.secondProvider.get();
                UserPreferences userPreferences = (UserPreferences) this.thirdProvider.get();
                DataHelper dataHelper = new DataHelper(contactsDao, executor, userPreferences);
                callProvider = dataHelper;
            }
            break;
            case 2: {
                ApiRepository apiRepository = (ApiRepository) this.firstProvider.get();
                ProjectConfigHolder projectConfig = (ProjectConfigHolder) this.secondProvider.get();
                UserPreferences userPreferences = (UserPreferences) this.thirdProvider.get();
                ProjectConfigSaver projectConfigSaver = new ProjectConfigSaver(apiRepository, projectConfig, userPreferences);
                callProvider = projectConfigSaver;
            }
            break;
            default: {
                RideDao rideDao = (RideDao) this.firstProvider.get();
                AppExecutors appExecutors = (AppExecutors) this.secondProvider.get();
                // Only two providers feed the constructor here. The third provider's AppExecutors
                // is then written to the executor field declared on BaseRepository, so that field
                // holds the third result whatever the constructor set.
                BaseRepository repository = new RideRepository(rideDao, appExecutors);
                repository.executor = (AppExecutors) this.thirdProvider.get();
                callProvider = repository;
        }
        }
        return callProvider;
    }
}
