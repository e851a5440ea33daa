/*
 * Provider that returns a new ConnectivityRepository on every get(). SingletonHolder keeps one
 * shared provider, created the first time the holder class is used.
 */
package com.lanlenex.oscar.repositories;

import javax.inject.Provider;

public final class ConnectivityRepositoryProvider implements Provider {

    @Override
    public Object get() {
        return new ConnectivityRepository();
    }

    public static final class SingletonHolder {
        public static final ConnectivityRepositoryProvider INSTANCE =
                new ConnectivityRepositoryProvider();
    }
}
