/*
 * A chat message with the names of those who saw it, joined by the seen query.
 */
package com.lanlenex.oscar.db.model;

public class SeenMessageData {
    private String messageID;
    private String seenByUsers;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getSeenByUsers() {
        return seenByUsers;
    }

    public void setSeenByUsers(String seenByUsers) {
        this.seenByUsers = seenByUsers;
    }
}
