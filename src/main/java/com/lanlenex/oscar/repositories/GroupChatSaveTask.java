/*
 * Runnable that stores a user, that user's contacts (replacing the stored ones) and, when a member
 * list is given, the user's favourites, in that order. The callback is only handed on inside a
 * ArgumentTaskRunnable (case 9) given to saveFavourites, so with members null it is never invoked.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public final class GroupChatSaveTask implements Runnable {
    public final LocalUserRepository repository;
    public final FullUser user;
    public final String userId;
    public final List chats;
    public final List members;
    public final AppExecutors.ResultCallback2 callback;

    @Override
    public final void run() {
        LocalUserRepository repository = this.repository;
        FullUser user = this.user;
        List members = this.members;
        repository.saveUser(user, this.userId, false);
        // Contacts are saved under the id read from the user object, not the userId field passed
        // to saveUser.
        repository.replaceUsers(this.chats, user.getUserID());
        if (members != null) {
            repository.userSession.saveFavourites(user.getUserID(), members,
                    new ArgumentTaskRunnable(this.callback, user, 9));
        }
    }

    public GroupChatSaveTask(LocalUserRepository repository, FullUser user, String userId, List chats, List members, AppExecutors.ResultCallback2 callback) {
        this.repository = repository;
        this.user = user;
        this.userId = userId;
        this.chats = chats;
        this.members = members;
        this.callback = callback;
    }
}
