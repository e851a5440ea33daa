/*
 * Manages locally stored conversations through LocalConversationDao. It counts unread items using
 * the chat DAO of the injected ChatRepository and the current-user check in UserPreferences.
 * Insert, delete and the count run on the calling thread, while postGroupMessage hands its work to
 * the inherited executor's diskIO.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.dao.LocalConversationDao;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.List;

public class ConversationRepository extends BaseRepository {

    public LocalConversationDao conversationDao;
    public ChatRepository itemRepository;
    public UserPreferences userFilter;


    public ConversationRepository(LocalConversationDao conversationDao, ChatRepository itemRepository, LocalUserRepository helper, UserPreferences helper1) {
        this.conversationDao = conversationDao;
        this.itemRepository = itemRepository;
        this.userFilter = helper1;
    }

    @Override
    public void insert(Object entity) {
        LocalConversation conversation = (LocalConversation) entity;
        conversationDao.insertConversation(conversation);
    }

    @Override
    public void deleteById(Object key) {
        String id = (String) key;
        conversationDao.deleteById(id);
    }

    @Override
    public void deleteAll() {
        conversationDao.deleteAll();
    }

    /**
     * An item counts as unseen when it has no statuses at all, or when none of its statuses
     * belongs to the current user. Example: three items with statuses [], [other] and [me, other]
     * give 2. A null item list gives 0.
     */
    public final int countUnseenItems(String chatId) {
        int size = 0;
        List<ConversationItem> items = itemRepository.chatDao.getConversationItems(chatId);
        if (items != null) {
            for (ConversationItem item : items) {
                if (item.getStatuses() == null || item.getStatuses().isEmpty()) {
                    size++;
                    continue;
                }
                boolean unread = true;
                for (ChatItemStatus status : item.getStatuses()) {
                    if (userFilter.isCurrentUser(status.getUserID())) {
                        unread = false;
                        break;
                    }
                }
                if (unread) {
                    size++;
                }
            }
        }
        return size;
    }

    /**
     * A null message is ignored and the callback is never called. Otherwise the work is queued on
     * diskIO, which requires the executor field to be set first, as MultiProviderFactory does
     * after construction.
     */
    public void postGroupMessage(GroupChatMessage groupMessage, Runnable callback) {
        if (groupMessage != null) {
            executor.diskIO.execute(new androidx.room.q(this, groupMessage, callback, 9));
        }
    }

}
