/*
 * Acts as one javax.inject Provider whose get() builds a different object depending on caseId. The
 * choices are an ApiRepository, a NetworkClient, a PendingTaskRepository with its executor, a
 * DeviceContactsLoader, or the system AccountManager. The two stored providers supply the
 * constructor arguments, and cases 0 to 3 create a new object on every get().
 */
package com.lanlenex.oscar.network;

import android.accounts.AccountManager;
import android.content.Context;

import com.lanlenex.oscar.db.dao.PendingTaskDao;
import com.lanlenex.oscar.db.dao.PhoneContactDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.repositories.DeviceContactsLoader;
import com.lanlenex.oscar.repositories.PendingTaskRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceProvider
        implements
            Provider {
  public final int caseId;

  public final Provider provider;

  /**
   * Holds a second Provider for cases 0 to 3 and the AccountModule for case 4. get() casts it to
   * Provider in every case except the default branch, which does not read it.
   */
  public final Object dependency;

  public ServiceProvider(Provider provider,
      Provider serviceProvider, int caseId) {
    // The caseId must match the types the two providers yield, or the casts in get() throw
    // ClassCastException.
    this.caseId = caseId;
    this.provider = provider;
    this.dependency = serviceProvider;
  }

  public ServiceProvider(com.lanlenex.oscar.di.AccountModule module, Provider provider) {
    this.caseId = 4;
    this.dependency = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    Context context;
    switch (this.caseId) {
      case 0:
        ApiService apiService = (ApiService) provider.get();
        UserPreferences userSession = (UserPreferences) ((Provider) dependency).get();
        return new ApiRepository(apiService, userSession);
      case 1:
        Context context2 = (Context) provider.get();
        LocalUserRepository userRepository = (LocalUserRepository) ((Provider) dependency).get();
        return new NetworkClient(context2, userRepository);
      case 2:
            PendingTaskDao tasksDao = (PendingTaskDao) provider.get();
        BaseRepository baseRepository = new PendingTaskRepository(tasksDao);
            AppExecutors appExecutors = (AppExecutors) ((Provider) dependency).get();
            baseRepository.executor = appExecutors;
        return baseRepository;
      case 3:
        AppExecutors appExecutors2 = (AppExecutors) provider.get();
        PhoneContactDao dao = (PhoneContactDao) ((Provider) dependency).get();
        return new DeviceContactsLoader(appExecutors2, dao);
      // Any caseId outside 0 to 3 lands here, including 4 from the module constructor.
      default:
        context = (Context) provider.get();
        AccountManager accountManager = AccountManager.get(context);
        return Objects.requireNonNull(accountManager,
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
