/*
 * A chat message as the chat_items table stores it, one row per message and attached URL: its type
 * (text or picture), the picture URL ("" for text), group, text, time, sender, whether it reached
 * the server (null while unknown), where its picture was saved, and the attachments, deliveries
 * and sightings as the server reported them.
 */
package com.lanlenex.oscar.db.model;

import com.lanlenex.oscar.model.remote.DeliveredInfo;
import com.lanlenex.oscar.model.remote.GroupMessageAttachment;
import com.lanlenex.oscar.model.remote.SeenInfo;

import java.util.Date;
import java.util.List;

public class ChatItem {
    private String id;
    private String type;
    private String url = "";
    private String groupID;
    private String message;
    private Date createdAt;
    private String senderID;
    private Boolean sent;
    private String imageDiscPath;
    private List<GroupMessageAttachment> attachments;
    private List<DeliveredInfo> delivered;
    private List<SeenInfo> seen;

    public Boolean isSent() {
        return sent;
    }

    /**
     * The file name of the picture: the last segment of its URL.
     */
    public String getPictureName() {
        return url.substring(url.lastIndexOf('/') + 1);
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public String getImageDiscPath() {
        return imageDiscPath;
    }

    public void setImageDiscPath(String imageDiscPath) {
        this.imageDiscPath = imageDiscPath;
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
