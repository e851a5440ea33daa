/*
 * Provider of a new CallNotifier on every get(); InstanceHolder keeps the one shared provider.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import javax.inject.Provider;

public final class CallNotifierFactory implements Provider<CallNotifier> {

    @Override
    public CallNotifier get() {
        return new CallNotifier();
    }

    public static final class InstanceHolder {
        public static final CallNotifierFactory INSTANCE = new CallNotifierFactory();
    }
}
