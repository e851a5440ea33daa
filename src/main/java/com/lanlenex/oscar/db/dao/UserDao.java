/*
 * Declares the user store's operations on FullUser records: whole-table, by-id and by-id-set
 * reads, a LiveData search taking a query plus current and managed user ids, single-row writes and
 * deletes, and LiveData admin statistics for a query.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.model.UserAdminStats;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;
import java.util.Set;

public interface UserDao {

    List<FullUser> getAll();

    List<FullUser> getByIds(List<String> ids);

    LiveData<List<FullUser>> getByIdsLive(Set<String> userIds);

    LiveData<FullUser> getByIdLive(String userId);

    FullUser getById(String userId);

    LiveData<List<FullUser>> searchUsersLive(String query, String currentUserId, String managedUserId);

    void insert(FullUser user);

    void update(FullUser user);

    void deleteAll();

    void delete(String id);

    LiveData<UserAdminStats> getAdminStatsLive(String query);
}
