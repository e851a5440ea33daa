/*
 * The app's executors: diskIO for database and file work, networkIO for requests, mainThread posts
 * to the UI thread; sharedExecutor is one static background thread for code that holds no instance.
 * ResultCallback2 takes the result of a piece of work, ResultCallback a loaded user.
 */
package com.lanlenex.oscar.helper.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public static final Executor sharedExecutor = Executors.newSingleThreadExecutor();

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    public AppExecutors() {
        this.diskIO = Executors.newSingleThreadExecutor();
        this.networkIO = Executors.newFixedThreadPool(3);
        this.mainThread = new Handler(Looper.getMainLooper())::post;
    }

    public interface ResultCallback2<T> {
        void onResult(T result);
    }

    public interface ResultCallback<T> {
        void onFullUserLoaded(T value);
    }
}
