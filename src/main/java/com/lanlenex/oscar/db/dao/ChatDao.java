/*
 * Declares chat storage operations: conversation rows made of a chat item plus its statuses, which
 * can be listed, paged or observed per group id, and chat items, statuses, images and disc paths
 * that are written or read one at a time. Only insertConversation has a body; every other method
 * is abstract and left to a subclass. The LiveData returns let callers observe results instead of
 * reading them once.
 */
package com.lanlenex.oscar.db.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.SeenMessageData;
import com.lanlenex.oscar.model.DeviceImage;

import java.util.List;

public abstract class ChatDao {
    /**
     * Writes the chat item first and its statuses second, each through its own abstract insert
     * method.
     */
    public void insertConversation(ConversationItem conversation) {
        insertChatItem(conversation.getChatItem());
        insertChatItemStatuses(conversation.getStatuses());
    }

    public abstract void deleteConversation(String groupID);

    public abstract void insertChatItemStatuses(List<ChatItemStatus> statuses);

    public abstract List<ConversationItem> getConversationItems(String groupID);

    public abstract DataSource.Factory<Integer, ConversationItem> getConversationItemsDataSource(String groupID);

    public abstract LiveData<List<ConversationItem>> getUnseenConversationItems(String currentUserID);

    public abstract LiveData<ConversationItem> observeConversationItem(String groupID);

    public abstract List<ChatItem> getImagesWithoutDiscPath();

    public abstract int countImagesWithoutStoredDiscPath();

    public abstract void updateChatItemStatuses(List<ChatItemStatus> statuses);

    public abstract LiveData<Image> getLatestImage(String userID);

    public abstract List<DeviceImage> getGroupImages(String groupID);

    public abstract LiveData<List<SeenMessageData>> getSeenMessages(String groupID, String currentUserID);

    public abstract ChatItem getChatItem(String messageID);

    public abstract void insertChatItem(ChatItem item);

    public abstract void insertChatItems(List<ChatItem> items);

    public abstract void updateChatItem(String oldItemID, String newItemID, String createdAt, String newURL, boolean isSent);

    public abstract void deleteAll();

    public abstract void insertImageDiscPath(ChatImageDiscPath discPath);
}
