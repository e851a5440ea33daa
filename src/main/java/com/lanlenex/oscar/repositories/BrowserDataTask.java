/*
 * Runnable that replaces one list in a user's browser settings and writes the user back through
 * userDao.update. Kind 0 stores items as the bookmarks and any other kind as the history. The user
 * is loaded fresh each run, so only that list changes and other settings keep their stored values.
 * A missing user is skipped.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;

import java.util.List;

public final class BrowserDataTask implements Runnable {
    public final int kind;
    public final LocalUserRepository repository;
    public final String userId;
    public final List items;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LocalUserRepository repository = this.repository;
                FullUser user = repository.userDao.getById(this.userId);
                if (user != null && user.getSettingsObject() != null) {
                    Settings settingsObject = user.getSettingsObject();
                    // The given list replaces the earlier bookmarks; nothing is merged.
                    settingsObject.getBrowser().setBookmarks(this.items);
                    user.setSettingsObject(settingsObject);
                    repository.userDao.update(user);
                }
                return;
            }
            default: {
                LocalUserRepository repository = this.repository;
                FullUser user = repository.userDao.getById(this.userId);
                // Here a user without a settings object is skipped as well.
                if (user != null && user.getSettingsObject() != null) {
                    Settings settingsObject = user.getSettingsObject();
                    settingsObject.getBrowser().setHistory(this.items);
                    user.setSettingsObject(settingsObject);
                    repository.userDao.update(user);
                }
                return;
            }
        }
    }

    public BrowserDataTask(LocalUserRepository repository, String userId, List items, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.userId = userId;
        this.items = items;
    }
}
