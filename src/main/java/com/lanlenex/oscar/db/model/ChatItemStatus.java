/*
 * The state of one chat message for one participant (0 sent, 1 delivered, 2 seen) and when it last
 * changed; a row of chat_item_statuses keyed by message and user.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.db.converters.JsonConverters;
import java.util.Date;

public class ChatItemStatus {
    private String messageID;
    private String userID;
    private int status;
    private String updatedAt;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = JsonConverters.formatDate(updatedAt);
    }
}
