/*
 * Holder for the collaborators used during chat sync: the remote chat repository, executors, image
 * loader and user preferences. ImageSaveTask kind 0 reads imageStorage from it to start downloads.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.UserPreferences;

public class ChatSyncManager {
    public static final int DEFAULT_MODE = 0;
    public UserPreferences sessionManager;

    /**
     * pageSize and retryCount are not set by the constructor and start at 0.
     */
    public int pageSize;
    public ChatRepository remoteStore;
    public AppExecutors executor;
    public ChatImageLoader imageStorage;
    public int retryCount;

    public ChatSyncManager(ChatRepository messageSyncManager,
                               AppExecutors appExecutors,
                               ChatImageLoader imageStorage,
                               UserPreferences userPreferences) {
        this.remoteStore = messageSyncManager;
        this.executor = appExecutors;
        this.imageStorage = imageStorage;
        this.sessionManager = userPreferences;
    }
}
