/*
 * Declares the storage of the conversations list: inserting, updating, finding and deleting one
 * conversation by id, observing them all, and clearing them all.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.model.LocalConversation;

import java.util.List;

public interface LocalConversationDao {
    /**
     * Stores the conversation, replacing one with the same id.
     */
    void insertConversation(LocalConversation conversation);

    /**
     * Stores the conversation only when none with its id is stored yet.
     */
    void insert(LocalConversation conversation);

    void update(LocalConversation conversation);

    LocalConversation findById(String id);

    LiveData<List<LocalConversation>> getAllLive();

    void deleteById(String id);

    void deleteAll();
}
