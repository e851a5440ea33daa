/*
 * Declares access to stored user activity keyed by user id: a varargs insert, offset-and-limit
 * page reads, observable recent or full lists, and the last activity id.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.UserActivity;

import java.util.List;

public interface UserActivityDao {
    void insertActivities(UserActivity... activities);

    List<UserActivity> getActivities(String userId, int offset, int limit);

    LiveData<List<UserActivity>> getRecentUserActivitiesLive(String userId, int limit);

    LiveData<List<UserActivity>> observeActivitiesByUser(String userId);

    String getLastActivityId(String userId);
}
