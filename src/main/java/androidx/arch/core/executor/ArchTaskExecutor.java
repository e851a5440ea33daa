/*
 * Lazily created process-wide executor that forwards main-thread posts (postToMainThread),
 * background work (executeOnDiskIO) and the main-thread check (isMainThread) to mDelegate, a
 * DefaultTaskExecutor unless replaced.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ArchTaskExecutor sInstance;
    public TaskExecutor mDelegate;
    /**
     * Both static executors look up the singleton on each call, so they follow whatever mDelegate
     * holds at that moment.
     */
    public static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.postToMainThread(command);
        }
    };
    public static final Executor sIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.executeOnDiskIO(command);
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
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }
}
