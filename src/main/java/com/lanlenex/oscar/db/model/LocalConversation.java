/*
 * A conversation of the conversations list as the local_conversation table stores it: a chat group
 * or an SMS thread with its last message, time of change, name, avatar, the other user or phone
 * number of a one-to-one chat, and the count of unread messages. userStatus, the other user's
 * online status, is set for display only and not stored.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.util.UserPreferences;

public class LocalConversation {
    public static final String TYPE_GROUP = "group";

    private String id;
    private String type;
    private String lastMessage;
    private String updatedAt;
    private String name;
    private String avatar;
    private String threadId;
    private String groupId;
    private String userId;
    private String phoneNumber;
    private int unreadCount;
    private boolean oneToOne;
    private int userStatus;

    /**
     * The conversation of a chat group. A one-to-one chat takes the name, avatar and user of the
     * participant who is not the current user; a group chat its own name.
     */
    public static LocalConversation createFromGroup(GroupChat group, UserPreferences session) {
        LocalConversation conversation = new LocalConversation();
        conversation.id = group.getId();
        conversation.groupId = group.getId();
        conversation.type = TYPE_GROUP;
        conversation.name = group.getName();
        conversation.oneToOne = group.isOneToOne();
        conversation.updatedAt = JsonConverters.formatDate(group.getCreatedAt());
        if (group.isOneToOne() && group.getParticipants() != null) {
            for (GroupParticipant participant : group.getParticipants()) {
                if (!participant.isMe(session)) {
                    conversation.name = participant.getName();
                    conversation.avatar = participant.getAvatar();
                    conversation.userId = participant.getUser();
                    conversation.phoneNumber = participant.getPhoneNumber();
                }
            }
        }
        return conversation;
    }

    public boolean hasUnread() {
        return unreadCount > 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isOneToOne() {
        return oneToOne;
    }

    public void setOneToOne(boolean oneToOne) {
        this.oneToOne = oneToOne;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
