/*
 * Declares insert, lookup by user id (direct or as LiveData) and full delete for UserToApps
 * records.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.UserToApps;

public interface UserToAppsDao {
    void insert(UserToApps userToApps);

    UserToApps getByUserId(String userId);

    void deleteAll();

    LiveData<UserToApps> getByUserIdLive(String userId);
}
