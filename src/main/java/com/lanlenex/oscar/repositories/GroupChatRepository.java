/*
 * Stores and clears group chats in the local database and overrides three BaseRepository hooks.
 * Saving a group writes the group and a LocalConversation built from it and the session. It then
 * writes minimal user records for participants not yet known, and finally participant rows tagged
 * with the group id. owner clears every group, targetUserId removes one group and its conversation
 * by id, and lookupUser saves a group passed as an Object.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.GroupChatDao;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.util.UserPreferences;

public class GroupChatRepository extends BaseRepository {

    public GroupChatDao groupChatDao;
    public ConversationRepository conversationRepository;
    public LocalUserRepository userRepository;
    public UserPreferences userSession;

    public GroupChatRepository(GroupChatDao groupChatDao, ConversationRepository repository, LocalUserRepository userRepository, UserPreferences preferences) {
        this.groupChatDao = groupChatDao;
        this.conversationRepository = repository;
        this.userRepository = userRepository;
        this.userSession = preferences;
    }

    public void saveGroupChat(GroupChat groupChat) {
        this.groupChatDao.insert(groupChat);
        this.conversationRepository.conversationDao.insert(LocalConversation.createFromGroup(groupChat, userSession));
        // Participants not known locally are stored as minimal users
        for (GroupParticipant participant : groupChat.getParticipants()) {
            FullUser user = this.userRepository.getUserById(participant.getUser());
            if (user == null) {
                // Only id, names and avatar come from the participant; a user already stored is
                // left unchanged.
                user = new FullUser();
                user.setUserID(participant.getUser());
                user.setFirst(participant.getFirstName());
                user.setLast(participant.getLastName());
                user.setAvatarUrl(participant.getAvatar());
                this.userRepository.saveUser(user, null, false);
            }
        }
        // Group ids are set on the participants before the bulk insert so each row is tied to this
        // group; the participant objects inside groupChat are changed as well.
        for (GroupParticipant p : groupChat.getParticipants()) {
            p.setGroupID(groupChat.getId());
        }
        this.groupChatDao.insertParticipants(groupChat.getParticipants());
    }

    @Override
    public void deleteAll() {
        this.groupChatDao.deleteAll();
    }

    @Override
    public void deleteById(Object userId) {
        // The same id keys both the group and its conversation, so both rows are removed together.
        String id = (String) userId;
        this.groupChatDao.deleteById(id);
        this.conversationRepository.conversationDao.deleteById(id);
    }

    @Override
    public void insert(Object model) {
        // Casts without checking; a model that is not a GroupChat throws ClassCastException.
        saveGroupChat((GroupChat) model);
    }
}
