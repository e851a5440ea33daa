/*
 * One Provider class serving three bindings. id selects which object get() builds. The five
 * providers are read in the order that object's constructor expects, so the same slot means a
 * different dependency for each id. Every get() call constructs a new instance rather than reusing
 * one.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;

import com.lanlenex.oscar.apps.virtualcalls.CallNotifier;
import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallRequestManager;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallManager;

import javax.inject.Provider;

public final class DependencyFactory implements Provider {
  /**
   * 0 builds GroupChatRepository, 1 builds CallErrorHandler, and any other value builds
   * VirtualCallManager.
   */
  public final int id;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  public final Provider fifthProvider;

  public DependencyFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
      Provider fourthProvider, Provider fifthProvider, int id) {
    this.id = id;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public Object get() {
    // Each provider result is cast to the type its slot holds for that id. Wiring a provider into
    // the wrong position fails with ClassCastException when get() runs.
    switch (id) {
      case 0: {
        BaseRepository baseRepository = new GroupChatRepository((GroupChatDao) firstProvider.get(), (ConversationRepository) secondProvider.get(), (LocalUserRepository) thirdProvider.get(), (UserPreferences) fourthProvider.get());
        // The executor is not a constructor argument, so the fifth provider's value is assigned to
        // the inherited field after construction.
        baseRepository.executor = ((AppExecutors) (fifthProvider.get()));
        return baseRepository;
      }
      case 1: {
        return new CallErrorHandler((ApiRepository) firstProvider.get(), (LocalUserRepository) secondProvider.get(), (ProjectConfigHolder) thirdProvider.get(), (UserPreferences) fourthProvider.get(), (CallRequestManager) fifthProvider.get());
      }
      default: {
        return new VirtualCallManager((Context) firstProvider.get(), (CallNotifier) secondProvider.get(), (UserPreferences) thirdProvider.get(), (ProjectConfigHolder) fourthProvider.get(), (ApiRepository) fifthProvider.get());
      }
    }
  }
}
