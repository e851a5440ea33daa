/*
 * Provider of a new AppExecutors on every get(); InstanceHolder keeps the one shared provider.
 */
package com.lanlenex.oscar.helper.executor;

import javax.inject.Provider;

public final class AppExecutorsFactory implements Provider<AppExecutors> {

    @Override
    public AppExecutors get() {
        return new AppExecutors();
    }

    public static final class InstanceHolder {
        public static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();
    }
}
