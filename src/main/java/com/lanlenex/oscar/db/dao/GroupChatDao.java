/*
 * Declares storage operations for GroupChat records: inserts, lookups and LiveData views by id or
 * for all chats, deletes, marking a chat fully loaded, and bulk insertion of a set of
 * GroupParticipant entries.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.model.remote.GroupParticipant;

import java.util.List;
import java.util.Set;

public interface GroupChatDao {
    void insert(GroupChat groupChat);

    void deleteAll();

    void deleteById(String groupId);

    GroupChat getById(String groupId);

    void insertParticipants(Set<GroupParticipant> participants);

    /**
     * Sets whether all of the chat's messages have been loaded.
     */
    void setEnabled(String groupId, boolean fullyLoaded);

    LiveData<GroupChat> getGroupChat(String groupId);

    GroupChat findById(String flockID);

    LiveData<List<GroupChat>> getAllLive();
}
