/*
 * Declares the storage of the notification centre's notifications: inserts, deletes by id, ids
 * or types, reads of all, by ids, types, type and event, or type and request, the full-screen ones not
 * yet shown, paged reads and the unseen
 * count of a user, and marking notifications read or opened.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.List;

public interface NotificationDao {
    void insert(NotificationModel notification);

    void insertAll(List<NotificationModel> notifications);

    void delete(String id);

    void deleteAll();

    void deleteByIds(String[] ids);

    void deleteByTypes(String... types);

    /**
     * The ids of the stored notifications of these types.
     */
    List<String> getIdsByTypes(String... types);

    List<NotificationModel> getByIds(String[] ids);

    LiveData<List<NotificationModel>> getAll();

    LiveData<List<NotificationModel>> getByTypes(String[] types);

    LiveData<List<NotificationModel>> getNotifications(String type, String event);

    /**
     * The owner's notifications to show full screen that have not been shown yet, oldest first.
     */
    LiveData<List<NotificationModel>> getFullscreen(String ownerId);

    /**
     * The unseen notification of the type that points at the given request, such as a chat
     * message, or null.
     */
    NotificationModel getUnseenNotifications(String type, String requestId);

    void markAsRead(String id);

    /**
     * Marks the notifications of the type that point at the given request as seen.
     */
    void markOpened(String type, String requestId);

    LiveData<Integer> observeCount(String ownerId);

    /**
     * The unseen count of the two types, such as group and one-to-one chat messages.
     */
    LiveData<Integer> countUnread(String type, String otherType);

    /**
     * The owner's notifications, newest first, in pages.
     */
    DataSource.Factory<Integer, NotificationModel> getPaged(String ownerId);
}
