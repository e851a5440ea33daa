/*
 * Payload attached to a notification, naming a sending user and a receiving user (JSON keys from
 * and to), with a title, a group id and a senior flag.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class NotificationModelData {

    @SerializedName("from")
    private FullUser fromUser;

    @SerializedName("to")
    private FullUser toUser;

    /**
     * Gson binds this field by its literal name, so the JSON key is isForSenior, while the
     * accessors drop the is prefix.
     */
    private boolean isForSenior;

    private String title;

    private String groupId;

    public FullUser getFromUser() {
        return fromUser;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public FullUser getToUser() {
        return toUser;
    }

    public boolean isForSenior() {
        return isForSenior;
    }

    public void setForSenior(boolean forSenior) {
        isForSenior = forSenior;
    }

    public void setFromUser(FullUser fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToUser(FullUser toUser) {
        this.toUser = toUser;
    }

    /**
     * groupId is not included in the text.
     */
    @Override
    public String toString() {
        return "NotificationModelData{" +
                "fromUser=" + fromUser +
                ", toUser=" + toUser +
                ", isForSenior=" + isForSenior +
                ", title=" + title +
                '}';
    }
}
