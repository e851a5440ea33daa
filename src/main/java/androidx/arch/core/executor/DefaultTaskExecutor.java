/*
 * Default delegate: executeOnDiskIO runs work on a fixed pool of four background threads,
 * postToMainThread posts to the main thread through a Handler created on first use, and
 * isMainThread reports whether the caller is on the main thread.
 */
package androidx.arch.core.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {
    public final Object mLock = new Object();
    /**
     * Four threads at most; extra tasks wait in the pool's queue. Threads are named
     * arch_disk_io_0, arch_disk_io_1 and so on from the counter.
     */
    public final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {
        public final AtomicInteger mThreadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName(String.format("arch_disk_io_%d", mThreadId.getAndIncrement()));
            return t;
        }
    });

    public volatile Handler mMainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked creation under mLock; mMainHandler is volatile so a thread skipping the
        // lock sees a fully built handler.
        if (mMainHandler == null) {
            synchronized (mLock) {
                if (mMainHandler == null) {
                    mMainHandler = createAsync(Looper.getMainLooper());
                }
            }
        }
        mMainHandler.post(runnable);
    }

    public static Handler createAsync(Looper looper) {
        // API 28 and later offer Handler.createAsync; older versions try the (Looper, Callback,
        // boolean) constructor by reflection with async true, and any failure falls back to a
        // plain synchronous Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class,
                    boolean.class).newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
        return new Handler(looper);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
