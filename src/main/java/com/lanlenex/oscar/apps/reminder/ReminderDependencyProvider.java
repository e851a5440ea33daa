/*
 * A single javax.inject.Provider class serves several bindings, chosen by providerId. Ids 0 to 6
 * each pull an object from the wrapped module Provider, cast it to the needed dependency and
 * construct a new object around it, so every get() call yields a fresh instance. Any other id
 * treats module as a ContextModule and returns its context.
 */
package com.lanlenex.oscar.apps.reminder;

import android.content.Context;

import com.lanlenex.oscar.di.ContextModule;
import com.lanlenex.oscar.helper.ExecutorWrapper;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.ScreenSaverScheduler;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.VolumeController;
import com.lanlenex.oscar.util.call.VirtualCallState;

import java.util.Objects;

public final class ReminderDependencyProvider implements javax.inject.Provider {
  /**
   * Selects the binding in get(). Ids 0 to 6 have their own case, and every other value uses the
   * context branch.
   */
  public final int providerId;

  /**
   * The module's type depends on providerId: a Provider for ids 0 to 6 and a ContextModule
   * otherwise. A wrong pairing throws ClassCastException only when get() is called.
   */
  public final Object module;

  public ReminderDependencyProvider(Object module, int providerId) {
    this.providerId = providerId;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (providerId) {
      // For example, id 0 takes the UserPreferences from its upstream provider and wraps it in a
      // new ReminderAlarmScheduler.
      case 0: {
        UserPreferences preferences = (UserPreferences) ((javax.inject.Provider) module).get();
        return new ReminderAlarmScheduler(preferences);
      }
      case 1: {
        AppExecutors executors = (AppExecutors) ((javax.inject.Provider) module).get();
        return new ExecutorWrapper(executors);
      }
      case 2: {
        VirtualCallState callState = (VirtualCallState) ((javax.inject.Provider) module).get();
        return new CallHolder(callState);
      }
      case 3: {
        LocalUserRepository repository = (LocalUserRepository) ((javax.inject.Provider) module).get();
        return new VolumeController(repository);
      }
      case 4: {
        Context context = (Context) ((javax.inject.Provider) module).get();
        // The UserPreferences produced here is the same type that case 0 expects from its upstream
        // provider.
        return new UserPreferences(context);
      }
      case 5: {
        ProjectConfigHolder configHolder = (ProjectConfigHolder) ((javax.inject.Provider) module).get();
        return new ScreenSaverScheduler(configHolder);
      }
      case 6: {
        AppExecutors executors = (AppExecutors) ((javax.inject.Provider) module).get();
        return new VirtualCallState(executors);
      }
      default: {
        Context context = ((ContextModule) module).context;
        // A null context fails immediately with NullPointerException and this message, so a null
        // is never handed to consumers.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
      }
    }
  }
}
