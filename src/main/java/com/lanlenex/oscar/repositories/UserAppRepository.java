/*
 * Holds the UserToApps DAO and the app executors. saveApps queues a task with the user id and app
 * list on the background executor, and AppUpdateTask reads the DAO field directly.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.UserToAppsDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.UserApp;

import java.util.List;

public class UserAppRepository {

    public static final int DEFAULT_MODE = 0;
    public UserToAppsDao userToAppsDao;
    public AppExecutors executor;

    public UserAppRepository(UserToAppsDao userToAppsDao, AppExecutors executor) {
        this.userToAppsDao = userToAppsDao;
        this.executor = executor;
    }

    /**
     * Returns immediately; the queued task runs later on the background thread.
     */
    public void saveApps(List<UserApp> response, String uid) {
        this.executor.diskIO.execute(new androidx.emoji2.text.f(this, uid, response, 13));
    }
}
