/*
 * Keeps chat data in ChatDao and talks to the chat API: it maps group messages to ChatItems, saves
 * items together with their seen and delivered statuses, acknowledges messages both locally and on
 * the server, and reads items on diskIO through QueryTask. The executor used by several methods is
 * inherited from BaseRepository. saveChatItem is synchronized, so two saves on one repository
 * never interleave their read, insert and status steps.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.db.dao.ChatDao;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ChatItemStatus;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupChatAcknowledgePayload;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ChatImageLoader;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.UserPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatRepository extends BaseRepository {
    public static final int NONE = 0;
    public ChatDao chatDao;
    public ApiRepository api;
    public ChatImageLoader settings;
    public UserPreferences prefs;

    public ChatRepository(ChatDao chatDao2, ApiRepository repository, ChatImageLoader locator, UserPreferences preferences) {
        this.chatDao = chatDao2;
        this.api = repository;
        this.settings = locator;
        this.prefs = preferences;
    }

    /**
     * Copies text, id, sender, group and delivery lists from a GroupChatMessage; a creation time
     * DateUtils cannot parse is printed and left unset rather than failing the mapping.
     */
    public static ChatItem mapping(GroupChatMessage groupChatMessage) {
        ChatItem chatItem = new ChatItem();
        chatItem.setMessage(groupChatMessage.getMessage());
        chatItem.setId(groupChatMessage.getId());
        chatItem.setSenderID(groupChatMessage.getSender());
        chatItem.setGroupID(groupChatMessage.getGroupId());
        try {
            chatItem.setCreatedAt(DateUtils.parseDate(groupChatMessage.getCreatedAt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no attachments the type is text. Otherwise only a first attachment of type picture
        // sets type and url; a first attachment of any other type leaves both unset, while the
        // attachment list is still copied.
        if (groupChatMessage.getAttachments() == null || groupChatMessage.getAttachments().isEmpty()) {
            chatItem.setType("text");
        } else {
            GroupMessageAttachment groupMessageAttachment = (GroupMessageAttachment) groupChatMessage.getAttachments().get(0);
            String type = groupMessageAttachment.getType();
            if ("picture".equals(type)) {
                chatItem.setType(type);
                chatItem.setUrl(groupMessageAttachment.getUrl());
            }
        }
        chatItem.setAttachments(groupChatMessage.getAttachments());
        chatItem.setDelivered(groupChatMessage.getDelivered());
        chatItem.setSeen(groupChatMessage.getSeen());
        return chatItem;
    }

    @Override
    public void deleteAll() {
        this.chatDao.deleteAll();
    }

    @Override
    public void deleteById(Object id) {
        // Deleting by id removes a whole conversation, not a single chat item.
        this.chatDao.deleteConversation((String) id);
    }

    @Override
    public void insert(Object entity) {
        this.chatDao.insertConversation((ConversationItem) entity);
    }

    /**
     * Builds a ChatCallbacks for this repository and messageId, and hands it with a QueryTask index
     * 0 read of that chat item to androidx.room.q on diskIO.
     */
    public void loadChatItem(String messageId) {
        ChatCallbacks callbacks = new ChatCallbacks(this, messageId, 18);
        AppExecutors executors = this.executor;
        QueryTask queryTask = new QueryTask(this, messageId, 0);
        executors.diskIO.execute(new androidx.room.q(executors, queryTask, callbacks, 7));
    }

    public void acknowledgeMessages(Map<String, List<String>> map, List<String> list) {
        String userId = this.prefs.getUserId();
        // Local statuses for the whole list are queued first with status 2, the seen value in
        // insertStatuses, for the current user.
        this.executor.diskIO.execute(new MessageStatusWriter(this, list, userId, 2));
        // Each key of map gets its own acknowledgement call with a payload built from list and
        // both flags true; responses and errors go to fixed handlers, so nothing reports back to
        // the caller.
        for (String groupId : map.keySet()) {
            GroupChatAcknowledgePayload payload = GroupChatAcknowledgePayload.createPayload(list, true, true);
            this.api.applySchedulers(this.api.apiService.acknowledgeChatMessage(this.api.userSession.getCookie(), groupId, payload)).subscribe(CallErrorHandlers.ignoreHistoryResponse, ReminderCallbacks.REPOSITORY_LOGGER);
        }
    }

    public ChatItem getChatItem(String messageId) {
        return this.chatDao.getChatItem(messageId);
    }

    /**
     * The previous copy is read before inserting to tell a new message from an update: a new
     * picture message queues a networkIO task with the item and runnable, while updates and other
     * new messages run runnable at once on this thread.
     */
    public synchronized void saveChatItem(ChatItem chatItem, Runnable runnable) {
        ChatItem previous = this.chatDao.getChatItem(chatItem.getId());
        this.chatDao.insertChatItem(chatItem);
        // Statuses are rebuilt on every save, updates included.
        insertStatuses(Collections.singletonList(chatItem));
        if (previous == null) {
            if ("picture".equals(chatItem.getType())) {
                this.executor.networkIO.execute(new androidx.room.q(this, chatItem, runnable, 8));
            } else {
                runnable.run();
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Turns each item's seen and delivered lists into status rows, seen as 2 and delivered as 1,
     * recording each user once per message; seen is processed first, so it wins. For example, seen
     * by A and delivered to A and B gives A=2 and B=1. The DAO is skipped when no rows result.
     */
    public final void insertStatuses(List<ChatItem> chatItems) {
        ArrayList<ChatItemStatus> statuses = new ArrayList<>();
        for (ChatItem chatItem : chatItems) {
            ArrayList recordedUsers = new ArrayList();
            for (SeenInfo seenInfo : chatItem.getSeen()) {
                if (!recordedUsers.contains(seenInfo.getUser())) {
                    ChatItemStatus chatItemStatus = new ChatItemStatus();
                    chatItemStatus.setUserID(seenInfo.getUser());
                    chatItemStatus.setMessageID(chatItem.getId());
                    chatItemStatus.setStatus(2);
                    chatItemStatus.setUpdatedAt(seenInfo.getSeenAt());
                    statuses.add(chatItemStatus);
                    recordedUsers.add(seenInfo.getUser());
                }
            }
            for (DeliveredInfo deliveredInfo : chatItem.getDelivered()) {
                if (!recordedUsers.contains(deliveredInfo.getUser())) {
                    ChatItemStatus chatItemStatus = new ChatItemStatus();
                    chatItemStatus.setUserID(deliveredInfo.getUser());
                    chatItemStatus.setMessageID(chatItem.getId());
                    chatItemStatus.setStatus(1);
                    chatItemStatus.setUpdatedAt(deliveredInfo.getDeliveredAt());
                    statuses.add(chatItemStatus);
                    recordedUsers.add(deliveredInfo.getUser());
                }
            }
        }
        if (!statuses.isEmpty()) {
            this.chatDao.insertChatItemStatuses(statuses);
        }
    }

    /**
     * Returns at once; the message, imageDiscPath and callback go to a task queued on diskIO.
     */
    public void saveGroupMessage(GroupChatMessage groupChatMessage, AppExecutors.ResultCallback2<Boolean> resultCallback2, String imageDiscPath) {
        this.executor.diskIO.execute(new com.google.android.datatransport.runtime.scheduling.a(this, groupChatMessage, imageDiscPath, resultCallback2, 2));
    }
}
