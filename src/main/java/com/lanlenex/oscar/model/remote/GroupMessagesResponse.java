/*
 * The data of a chat messages page: the messages, and the cursors of the next and previous pages
 * (null at the ends).
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import java.util.List;

public class GroupMessagesResponse {
    @SerializedName("messages")
    private List<GroupChatMessage> messages;
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("prevCursor")
    private String prevCursor;

    public List<GroupChatMessage> getMessages() {
        return messages;
    }

    public String getCursor() {
        return cursor;
    }

    public String getPrevCursor() {
        return prevCursor;
    }
}
