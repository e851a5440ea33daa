/*
 * Runnable with two user-store edits chosen by kind. Kind 0 loads a user, sets the news page in
 * its settings and saves it through updateUser; an unknown user is ignored. Any other kind removes
 * the relation between userId and the id held in newsPage. It then deletes that other user when no
 * relation still points at it.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;

public final class UserSettingsTask implements Runnable {
    public final int kind;
    public final LocalUserRepository repository;
    public final String userId;
    /**
     * For kind 0 the news page value; for other kinds the id of the related user.
     */
    public final String newsPage;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LocalUserRepository repository = this.repository;
                FullUser user = repository.userDao.getById(this.userId);
                if (user != null) {
                    Settings settingsObject = user.getSettingsObject();
                    settingsObject.setNewsPage(this.newsPage);
                    user.setSettingsObject(settingsObject);
                    // Settings are changed in place on the freshly loaded user and stored through
                    // updateUser, not userDao.update.
                    repository.updateUser(user, null, false);
                }
                return;
            }
            default: {
                LocalUserRepository repository = this.repository;
                // Removal comes first so the lookup below no longer sees this relation.
                repository.contactDao.deleteContact(this.userId, this.newsPage);
                // The other user is dropped once nothing refers to it any more
                if (repository.contactDao.getConversationForUser(this.newsPage) == null) {
                    repository.userDao.delete(this.newsPage);
                }
                return;
            }
        }
    }

    public UserSettingsTask(LocalUserRepository repository, String userId, String newsPage, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.userId = userId;
        this.newsPage = newsPage;
    }
}
