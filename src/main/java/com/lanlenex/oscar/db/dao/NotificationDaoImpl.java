/*
 * Backs NotificationDao with Room over the notifications table. Writes run in their own
 * transaction through DaoQueries; reads map every column of a row onto a NotificationModel, and the
 * LiveData reads rerun whenever the table changes. getPaged hands out a NotificationSourceFactory
 * whose NotificationPagingSource loads pages of the owner's notifications by limit and offset.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanlenex.oscar.db.model.NotificationModel;

import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    private static final String[] TABLES = {"notifications"};

    private static final String INSERT = "INSERT OR REPLACE INTO `notifications` (`_id`,`type`,`requestId`,`message`,`title`,`imageUrl`,`fromAvatarUrl`,`fromFirstName`,`fromLast`,`fromId`,`fromUserStatus`,`fromGroupId`,`toId`,`toFirst`,`toLast`,`toAvatarUrl`,`receiverId`,`ownerId`,`createdAt`,`seen`,`link`,`isForSenior`,`showInFullscreen`,`isShown`,`event`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    public final RoomDatabase database;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Makes a NotificationPagingSource over the bound query each time the pages are reloaded.
     */
    public final class NotificationSourceFactory extends DataSource.Factory<Integer, NotificationModel> {
        private final RoomSQLiteQuery query;

        NotificationSourceFactory(RoomSQLiteQuery query) {
            this.query = query;
        }

        @Override
        public DataSource<Integer, NotificationModel> create() {
            return new NotificationPagingSource(this, database, query, false, true, TABLES);
        }
    }

    static NotificationModel read(Cursor cursor) {
        NotificationModel model = new NotificationModel();
        model.setId(DaoQueries.string(cursor, "_id"));
        model.setType(DaoQueries.string(cursor, "type"));
        model.setRequestId(DaoQueries.string(cursor, "requestId"));
        model.setMessage(DaoQueries.string(cursor, "message"));
        model.setTitle(DaoQueries.string(cursor, "title"));
        model.setImageUrl(DaoQueries.string(cursor, "imageUrl"));
        model.setFromAvatarUrl(DaoQueries.string(cursor, "fromAvatarUrl"));
        model.setFromFirstName(DaoQueries.string(cursor, "fromFirstName"));
        model.setFromLast(DaoQueries.string(cursor, "fromLast"));
        model.setFromId(DaoQueries.string(cursor, "fromId"));
        model.setFromUserStatus(DaoQueries.string(cursor, "fromUserStatus"));
        model.setFromGroupId(DaoQueries.string(cursor, "fromGroupId"));
        model.setToId(DaoQueries.string(cursor, "toId"));
        model.setToFirst(DaoQueries.string(cursor, "toFirst"));
        model.setToLast(DaoQueries.string(cursor, "toLast"));
        model.setToAvatarUrl(DaoQueries.string(cursor, "toAvatarUrl"));
        model.setReceiverId(DaoQueries.string(cursor, "receiverId"));
        model.setOwnerId(DaoQueries.string(cursor, "ownerId"));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("createdAt")));
        model.setSeen(DaoQueries.flag(cursor, "seen"));
        model.setLink(DaoQueries.string(cursor, "link"));
        model.setForSenior(DaoQueries.flag(cursor, "isForSenior"));
        model.setShowInFullscreen(DaoQueries.flag(cursor, "showInFullscreen"));
        model.setShown(DaoQueries.flag(cursor, "isShown"));
        model.setEvent(DaoQueries.string(cursor, "event"));
        return model;
    }

    /**
     * A null type is stored as an empty one, since the column is NOT NULL.
     */
    @Override
    public void insert(NotificationModel m) {
        DaoQueries.execute(database, INSERT, m.getId(), m.getType() == null ? "" : m.getType(), m.getRequestId(), m.getMessage(), m.getTitle(),
                m.getImageUrl(), m.getFromAvatarUrl(), m.getFromFirstName(), m.getFromLast(), m.getFromId(), m.getFromUserStatus(),
                m.getFromGroupId(), m.getToId(), m.getToFirst(), m.getToLast(), m.getToAvatarUrl(), m.getReceiverId(), m.getOwnerId(),
                m.getCreatedAt(), m.isSeen(), m.getLink(), m.isForSenior(), m.isShowInFullscreen(), m.isShown(), m.getEvent());
    }

    /**
     * All rows go in one transaction, so either every notification is stored or none is.
     */
    @Override
    public void insertAll(List<NotificationModel> notifications) {
        database.runInTransaction(() -> {
            for (NotificationModel notification : notifications) {
                insert(notification);
            }
        });
    }

    @Override
    public void delete(String id) {
        DaoQueries.execute(database, "DELETE FROM notifications WHERE _id = ?", id);
    }

    @Override
    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM notifications");
    }

    @Override
    public void deleteByIds(String[] ids) {
        DaoQueries.execute(database, "DELETE FROM notifications WHERE _id IN (" + DaoQueries.placeholders(ids.length) + ")", (Object[]) ids);
    }

    @Override
    public void deleteByTypes(String... types) {
        DaoQueries.execute(database, "DELETE FROM notifications WHERE type IN (" + DaoQueries.placeholders(types.length) + ")", (Object[]) types);
    }

    @Override
    public List<String> getIdsByTypes(String... types) {
        return DaoQueries.list(database, cursor -> DaoQueries.string(cursor, "_id"), "SELECT _id FROM notifications WHERE type IN (" + DaoQueries.placeholders(types.length) + ")", (Object[]) types);
    }

    @Override
    public List<NotificationModel> getByIds(String[] ids) {
        return DaoQueries.list(database, NotificationDaoImpl::read, "SELECT * FROM notifications WHERE _id IN (" + DaoQueries.placeholders(ids.length) + ")", (Object[]) ids);
    }

    @Override
    public LiveData<List<NotificationModel>> getAll() {
        return DaoQueries.observeList(database, TABLES, NotificationDaoImpl::read, "SELECT * FROM notifications ORDER BY createdAt DESC");
    }

    @Override
    public LiveData<List<NotificationModel>> getFullscreen(String ownerId) {
        return DaoQueries.observeList(database, TABLES, NotificationDaoImpl::read, "SELECT * FROM notifications WHERE ownerId = ? AND showInFullscreen = 1 AND isShown = 0 ORDER BY createdAt", ownerId);
    }

    @Override
    public LiveData<List<NotificationModel>> getByTypes(String[] types) {
        return DaoQueries.observeList(database, TABLES, NotificationDaoImpl::read, "SELECT * FROM notifications WHERE type IN (" + DaoQueries.placeholders(types.length) + ") ORDER BY createdAt DESC", (Object[]) types);
    }

    @Override
    public LiveData<List<NotificationModel>> getNotifications(String type, String event) {
        return DaoQueries.observeList(database, TABLES, NotificationDaoImpl::read, "SELECT * FROM notifications WHERE type = ? AND event = ? ORDER BY createdAt DESC", type, event);
    }

    @Override
    public NotificationModel getUnseenNotifications(String type, String requestId) {
        return DaoQueries.first(database, NotificationDaoImpl::read, "SELECT * FROM notifications WHERE type = ? AND requestId = ? AND seen = 0", type, requestId);
    }

    @Override
    public void markAsRead(String id) {
        DaoQueries.execute(database, "UPDATE notifications SET seen = 1 WHERE _id = ?", id);
    }

    @Override
    public void markOpened(String type, String requestId) {
        DaoQueries.execute(database, "UPDATE notifications SET seen = 1 WHERE type = ? AND requestId = ?", type, requestId);
    }

    @Override
    public LiveData<Integer> observeCount(String ownerId) {
        return DaoQueries.observeFirst(database, TABLES, cursor -> cursor.getInt(0), "SELECT COUNT(*) FROM notifications WHERE ownerId = ? AND seen = 0", ownerId);
    }

    @Override
    public LiveData<Integer> countUnread(String type, String otherType) {
        return DaoQueries.observeFirst(database, TABLES, cursor -> cursor.getInt(0), "SELECT COUNT(*) FROM notifications WHERE type IN (?, ?) AND seen = 0", type, otherType);
    }

    @Override
    public DataSource.Factory<Integer, NotificationModel> getPaged(String ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE ownerId = ? ORDER BY createdAt DESC", 1);
        if (ownerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ownerId);
        }
        return new NotificationSourceFactory(query);
    }
}
