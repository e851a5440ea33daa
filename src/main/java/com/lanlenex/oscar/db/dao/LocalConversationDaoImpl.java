/*
 * Backs LocalConversationDao with Room over the local_conversation table. Every write runs in its
 * own transaction through DaoQueries; findById maps the stored columns back onto a
 * LocalConversation.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.List;

public final class LocalConversationDaoImpl implements LocalConversationDao {
    private static final String COLUMNS = " INTO `local_conversation` (`id`,`type`,`lastMessage`,`updatedAt`,`name`,`avatar`,`threadId`,`groupId`,`userId`,`phoneNumber`,`unreadCount`,`isOneToOne`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String[] TABLES = {"local_conversation"};

    public final RoomDatabase database;

    public LocalConversationDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    static LocalConversation read(Cursor cursor) {
        LocalConversation conversation = new LocalConversation();
        conversation.setId(DaoQueries.string(cursor, "id"));
        conversation.setType(DaoQueries.string(cursor, "type"));
        conversation.setLastMessage(DaoQueries.string(cursor, "lastMessage"));
        conversation.setUpdatedAt(DaoQueries.string(cursor, "updatedAt"));
        conversation.setName(DaoQueries.string(cursor, "name"));
        conversation.setAvatar(DaoQueries.string(cursor, "avatar"));
        conversation.setThreadId(DaoQueries.string(cursor, "threadId"));
        conversation.setGroupId(DaoQueries.string(cursor, "groupId"));
        conversation.setUserId(DaoQueries.string(cursor, "userId"));
        conversation.setPhoneNumber(DaoQueries.string(cursor, "phoneNumber"));
        conversation.setUnreadCount(cursor.getInt(cursor.getColumnIndexOrThrow("unreadCount")));
        conversation.setOneToOne(DaoQueries.flag(cursor, "isOneToOne"));
        return conversation;
    }

    private void write(String verb, LocalConversation c) {
        DaoQueries.execute(database, verb + COLUMNS, c.getId(), c.getType(), c.getLastMessage(), c.getUpdatedAt(), c.getName(), c.getAvatar(),
                c.getThreadId(), c.getGroupId(), c.getUserId(), c.getPhoneNumber(), c.getUnreadCount(), c.isOneToOne());
    }

    @Override
    public void insertConversation(LocalConversation conversation) {
        write("INSERT OR REPLACE", conversation);
    }

    @Override
    public void insert(LocalConversation conversation) {
        write("INSERT OR IGNORE", conversation);
    }

    /**
     * Replaces the stored row with the same id; a conversation that is not stored stays absent.
     */
    @Override
    public void update(LocalConversation conversation) {
        if (findById(conversation.getId()) != null) {
            write("INSERT OR REPLACE", conversation);
        }
    }

    @Override
    public LocalConversation findById(String id) {
        return DaoQueries.first(database, LocalConversationDaoImpl::read, "SELECT * FROM local_conversation WHERE id = ?", id);
    }

    @Override
    public LiveData<List<LocalConversation>> getAllLive() {
        return DaoQueries.observeList(database, TABLES, LocalConversationDaoImpl::read, "SELECT * FROM local_conversation");
    }

    @Override
    public void deleteById(String id) {
        DaoQueries.execute(database, "DELETE FROM local_conversation WHERE id = ?", id);
    }

    @Override
    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM local_conversation");
    }
}
