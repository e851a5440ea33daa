/*
 * Subclass of PagedList.BoundaryCallback typed to ConversationItem; its constructor takes a
 * ChatRepository but stores nothing.
 */
package com.lanlenex.oscar.repositories;

import androidx.paging.PagedList;
import com.lanlenex.oscar.db.model.ConversationItem;

public class ConversationDataSource extends PagedList.BoundaryCallback<ConversationItem> {
    public ConversationDataSource(ChatRepository chatRepository) {
    }
}
