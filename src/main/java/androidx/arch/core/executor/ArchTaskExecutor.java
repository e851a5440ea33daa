/*
 * Lazily created process-wide executor that forwards main-thread posts (P), background work (w)
 * and the main-thread check (B) to mDelegate, a DefaultTaskExecutor unless replaced.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

import lib.android.paypal.com.magnessdk.c;

public class ArchTaskExecutor extends c {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ArchTaskExecutor sInstance;
    public c mDelegate;
    /**
     * Both static executors look up the singleton on each call, so they follow whatever mDelegate
     * holds at that moment.
     */
    public static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.P(command);
        }
    };
    public static final Executor sIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.w(command);
        }
    };

    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }

    public ArchTaskExecutor() {
        mDelegate = new DefaultTaskExecutor();
    }

    @Override
    public void P(Runnable runnable) {
        mDelegate.P(runnable);
    }

    @Override
    public void w(Runnable runnable) {
        mDelegate.w(runnable);
    }

    @Override
    public boolean B() {
        return mDelegate.B();
    }
}
