/*
 * Writes one status record per message id for a single user in one updateChatItemStatuses call,
 * packaged as a Runnable for an executor. acknowledgeMessages in ChatRepository queues it on
 * diskIO with status 2, the value insertStatuses uses for seen messages.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.model.ChatItemStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MessageStatusWriter implements Runnable {
    public final ChatRepository mRecyclerView;
    public final int mSnapshot;
    public final List mTileHeightPx;
    public final String mTileWidthPx;

    @Override
    public final void run() {
        ChatRepository chatRepository = this.mRecyclerView;
        List messageIds = this.mTileHeightPx;
        String userId = this.mTileWidthPx;
        int status = this.mSnapshot;
        Objects.requireNonNull(chatRepository);
        ArrayList<ChatItemStatus> statuses = new ArrayList<>();
        // An empty id list still calls the DAO, with an empty list.
        for (String messageId : (List<String>) messageIds) {
            ChatItemStatus chatItemStatus = new ChatItemStatus();
            chatItemStatus.setMessageID(messageId);
            chatItemStatus.setUserID(userId);
            chatItemStatus.setStatus(status);
            // Every record gets the moment run() executes, not the moment the writer was built.
            chatItemStatus.setUpdatedAt(new Date());
            statuses.add(chatItemStatus);
        }
        chatRepository.chatDao.updateChatItemStatuses(statuses);
    }

    public MessageStatusWriter(ChatRepository chatRepository, List messageIds, String userId, int status) {
        this.mRecyclerView = chatRepository;
        this.mTileHeightPx = messageIds;
        this.mTileWidthPx = userId;
        this.mSnapshot = status;
    }
}
