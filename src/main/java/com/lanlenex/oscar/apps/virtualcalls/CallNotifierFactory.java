/*
 * Provides a new virtual-call CallNotifier on each get(); InstanceHolder keeps the one factory
 * the component uses, and the component scopes what it returns.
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
