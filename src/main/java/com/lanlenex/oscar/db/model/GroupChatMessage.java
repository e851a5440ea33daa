/*
 * A chat message as the server sends and receives it: id, group, sender, text, creation time as
 * text, attachments, and who it was delivered to and seen by. ChatRepository turns it into a
 * ChatItem with statuses for the database.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.List;

public class GroupChatMessage {
    @SerializedName("id")
    private String id;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("sender")
    private String sender;
    @SerializedName("message")
    private String message;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("attachments")
    private List<GroupMessageAttachment> attachments;
    @SerializedName("delivered")
    private List<DeliveredInfo> delivered;
    @SerializedName("seen")
    private List<SeenInfo> seen;

    public boolean isSeenByMe(UserPreferences session) {
        if (seen != null) {
            for (SeenInfo info : seen) {
                if (session.isCurrentUser(info.getUser())) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<GroupMessageAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<GroupMessageAttachment> attachments) {
        this.attachments = attachments;
    }

    public List<DeliveredInfo> getDelivered() {
        return delivered;
    }

    public void setDelivered(List<DeliveredInfo> delivered) {
        this.delivered = delivered;
    }

    public List<SeenInfo> getSeen() {
        return seen;
    }

    public void setSeen(List<SeenInfo> seen) {
        this.seen = seen;
    }
}
