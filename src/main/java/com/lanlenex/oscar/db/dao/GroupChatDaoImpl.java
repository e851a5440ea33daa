/*
 * Backs GroupChatDao with Room over the group_chat and group_participants tables. A chat's
 * participants are stored as JSON in its participants column, its creation time as the text
 * JsonConverters writes; insertParticipants also keeps one group_participants row per participant
 * and group, which the chat queries join for sender names and avatars.
 */
package com.lanlenex.oscar.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.List;
import java.util.Set;

public final class GroupChatDaoImpl implements GroupChatDao {
    private static final String[] TABLES = {"group_chat"};

    public final RoomDatabase database;

    public GroupChatDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    static GroupChat read(Cursor cursor) {
        GroupChat chat = new GroupChat();
        chat.setId(DaoQueries.string(cursor, "id"));
        chat.setName(DaoQueries.string(cursor, "name"));
        chat.setCreatedBy(DaoQueries.string(cursor, "createdBy"));
        chat.setCreatedAt(JsonConverters.parseDate(DaoQueries.string(cursor, "createdAt")));
        chat.setOneToOne(DaoQueries.flag(cursor, "isOneToOne"));
        chat.setParticipants(JsonConverters.parseParticipants(DaoQueries.string(cursor, "participants")));
        int loaded = cursor.getColumnIndexOrThrow("is_fully_loaded");
        if (!cursor.isNull(loaded)) {
            chat.setFullyLoaded(cursor.getInt(loaded) != 0);
        }
        return chat;
    }

    @Override
    public void insert(GroupChat chat) {
        DaoQueries.execute(database, "INSERT OR REPLACE INTO `group_chat` (`id`,`name`,`createdBy`,`createdAt`,`isOneToOne`,`participants`,`is_fully_loaded`) VALUES (?,?,?,?,?,?,?)",
                chat.getId(), chat.getName(), chat.getCreatedBy(), JsonConverters.formatDate(chat.getCreatedAt()), chat.isOneToOne(),
                chat.getParticipants() == null ? null : JsonConverters.gson.toJson(chat.getParticipants()), chat.getFullyLoaded());
    }

    @Override
    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM group_chat");
    }

    @Override
    public void deleteById(String groupId) {
        DaoQueries.execute(database, "DELETE FROM group_chat WHERE id = ?", groupId);
    }

    @Override
    public GroupChat getById(String groupId) {
        return findById(groupId);
    }

    @Override
    public void insertParticipants(Set<GroupParticipant> participants) {
        database.runInTransaction(() -> {
            for (GroupParticipant p : participants) {
                DaoQueries.execute(database, "INSERT OR REPLACE INTO `group_participants` (`is_admin`,`user_id`,`group_id`,`first_name`,`last_name`,`name`,`avatar_url`) VALUES (?,?,?,?,?,?,?)",
                        p.isAdmin(), p.getUser(), p.getGroupID(), p.getFirstName(), p.getLastName(), p.getName(), p.getAvatar());
            }
        });
    }

    @Override
    public void setEnabled(String groupId, boolean fullyLoaded) {
        DaoQueries.execute(database, "UPDATE group_chat SET is_fully_loaded = ? WHERE id = ?", fullyLoaded, groupId);
    }

    @Override
    public LiveData<GroupChat> getGroupChat(String groupId) {
        return DaoQueries.observeFirst(database, TABLES, GroupChatDaoImpl::read, "SELECT * FROM group_chat WHERE id = ?", groupId);
    }

    @Override
    public GroupChat findById(String groupId) {
        return DaoQueries.first(database, GroupChatDaoImpl::read, "SELECT * FROM group_chat WHERE id = ?", groupId);
    }

    @Override
    public LiveData<List<GroupChat>> getAllLive() {
        return DaoQueries.observeList(database, TABLES, GroupChatDaoImpl::read, "SELECT * FROM group_chat ORDER BY createdAt DESC");
    }
}
