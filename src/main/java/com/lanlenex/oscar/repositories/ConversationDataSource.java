/*
 * Subclass of androidx.paging.y.a typed to ConversationItem; its constructor takes a
 * ChatRepository but stores nothing.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.db.model.ConversationItem;

public class ConversationDataSource extends androidx.paging.y.a<ConversationItem> {
    public ConversationDataSource(ChatRepository chatRepository) {
    }
}
