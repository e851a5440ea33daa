/*
 * A chat message as the conversation shows it: the chat item with every participant's status, the
 * sender's name and avatar, and whether it opens a group of messages sent within minutes. The row
 * type is 0 for an incoming text, 1 an incoming picture, 2 an outgoing text, 3 an outgoing picture.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.util.UserPreferences;

import java.util.List;

public class ConversationItem {
    private ChatItem chatItem;
    private List<ChatItemStatus> statuses;
    private Boolean firstInMinsGroup;
    private String senderAvatar;
    private String senderFirstName;
    private String senderID;

    public boolean isMine(UserPreferences session) {
        return session.isCurrentUser(senderID != null ? senderID : chatItem.getSenderID());
    }

    public int getType(UserPreferences session) {
        boolean picture = chatItem != null && "picture".equals(chatItem.getType());
        return (isMine(session) ? 2 : 0) + (picture ? 1 : 0);
    }

    /**
     * The current user's status of the message, or a new status 0 (not yet seen) when there is
     * none.
     */
    public ChatItemStatus getMyStatus(UserPreferences session) {
        if (statuses != null) {
            for (ChatItemStatus status : statuses) {
                if (session.isCurrentUser(status.getUserID())) {
                    return status;
                }
            }
        }
        return new ChatItemStatus();
    }

    public boolean isSeenByMe(UserPreferences session) {
        return getMyStatus(session).getStatus() == 2;
    }

    public void setStatuses(List<ChatItemStatus> statuses) {
        this.statuses = statuses;
    }

    public ChatItem getChatItem() {
        return chatItem;
    }

    public void setChatItem(ChatItem chatItem) {
        this.chatItem = chatItem;
    }

    public List<ChatItemStatus> getStatuses() {
        return statuses;
    }

    public Boolean getFirstInMinsGroup() {
        return firstInMinsGroup;
    }

    public void setFirstInMinsGroup(Boolean firstInMinsGroup) {
        this.firstInMinsGroup = firstInMinsGroup;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }
}
