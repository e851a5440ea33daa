/*
 * Holds the user-related dependencies and offers loadUsers, which hands its work to the disk
 * executor and reports through a callback typed for a List<FullUser>.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.ContactDao;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.ApiRepository;

import java.util.List;

public class UserRepository {
    public final static int DEFAULT_VALUE = 0;
    public ContactDao userDao;
    public LocalUserRepository userHelper;
    public ApiRepository network;
    public AppExecutors executor;


    public UserRepository (AppExecutors executor, ApiRepository network, LocalUserRepository userHelper, ContactDao userDao) {
        this.executor = executor;
        this.network = network;
        this.userHelper = userHelper;
        this.userDao = userDao;
    }

    public void loadUsers(final AppExecutors.ResultCallback2<List<FullUser>> result) {
        AppExecutors executor = this.executor;
        com.google.firebase.crashlytics.internal.metadata.a loader = new com.google.firebase.crashlytics.internal.metadata.a(this, 1);
        // The loader, the executor and the callback are queued together on executor.diskIO.
        // loadUsers returns nothing, so results reach the caller only through the callback.
        executor.diskIO.execute(new androidx.room.q(executor, loader, result, 7));
    }
}
