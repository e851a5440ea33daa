/*
 * Declares the storage of the links between an owner and the friends on the service
 * (user_to_friends) and the reads of those friends' profiles joined from users: as FullUser lists,
 * one user, the clients, or favourite ContactItems, plain or as LiveData.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.db.UserToFriend;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.List;

public interface ContactDao {
    void insertConversation(UserToFriend userToFriend);

    void insertConversations(List<UserToFriend> userToFriend);

    void deleteContact(String ownerId, String friendId);

    void deleteConversations(String ownerId);

    List<UserToFriend> getConversations(String ownerId);

    UserToFriend getConversation(String ownerId, String friendId);

    UserToFriend getConversationForUser(String friendId);

    /**
     * The owner's friends whose first or last name is the given name, ignoring case.
     */
    LiveData<List<FullUser>> findByName(String ownerId, String name);

    LiveData<List<FullUser>> getContacts(String ownerId);

    LiveData<FullUser> observeUser(String userId, String friendId);

    LiveData<List<FullUser>> getClients();

    List<FullUser> getUsers(String ownerId);

    List<FullUser> getAllUsers();

    List<ContactItem> getContactItems(String ownerId);

    LiveData<List<ContactItem>> observeContactItems(String ownerId);
}
