/*
 * Runnable that loads a user's UserToApps record from the DAO and changes one app in it. Kind 0
 * removes the app and any other kind updates it. The record is then written back through insert.
 * Every throwable is caught and recorded to Crashlytics, including the one from a null record, so
 * a failed change leaves the store as it was and is reported.
 */
package com.lanlenex.oscar.repositories;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;

public final class AppUpdateTask implements Runnable {
    /**
     * 0 removes the app; any other value updates it.
     */
    public final int kind;
    public final UserAppRepository repository;
    public final String userId;
    public final UserApp app;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                UserAppRepository repository = this.repository;
                try {
                    UserToApps apps = repository.userToAppsDao.getByUserId(this.userId);
                    apps.removeApp(this.app);
                    repository.userToAppsDao.insert(apps);
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
            default: {
                UserAppRepository repository = this.repository;
                try {
                    UserToApps apps = repository.userToAppsDao.getByUserId(this.userId);
                    apps.updateApp(this.app);
                    repository.userToAppsDao.insert(apps);
                } catch (Throwable e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
        }
    }

    public AppUpdateTask(UserAppRepository repository, String userId, UserApp app, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.userId = userId;
        this.app = app;
    }
}
