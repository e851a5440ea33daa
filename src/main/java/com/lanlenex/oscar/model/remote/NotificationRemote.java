/*
 * One notification as parsed from the server. It holds an id, the kind of item it concerns (model)
 * with that item's id and payload, what happened (event), display title and text, a link, a
 * creation time, and seen and fullscreen flags. The string constants list the known model and
 * event values. The two nested annotation types let Android lint check that a String holds one of
 * them. Nothing here checks those values at runtime, because Gson fills model and event as plain
 * Strings. NotificationsResponse carries an array of these.
 */
package com.lanlenex.oscar.model.remote;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Date;

public class NotificationRemote {

    /**
     * Values expected in model, grouped into the NotificationModel annotation below.
     */
    public static final String MODEL_CHAT = "chat";
    public static final String MODEL_CALL = "call";
    public static final String MODEL_TASK = "task";
    public static final String MODEL_FRIEND_REQUEST = "friendRequest";
    public static final String MODEL_ADMIN_REQUEST = "adminRequest";
    public static final String MODEL_PICTURE = "picture";
    /**
     * Values expected in event, grouped into the NotificationEvent annotation below.
     */
    public static final String EVENT_CREATED = "created";
    public static final String EVENT_ACCEPTED = "accepted";

    /**
     * The JSON key is id, renamed here to notificationID.
     */
    @SerializedName("id")
    private String notificationID;

    /**
     * Typed as Object[], so Gson fills it with whatever JSON arrives: strings become String,
     * numbers Double and objects maps.
     */
    private Object[] clientData;

    /**
     * Gson's date handling parses this, so the server's date text must be readable by the way the
     * Gson instance is configured.
     */
    private Date createdAt;

    private String event;

    private String link;

    private String model;

    /**
     * Parsed into NotificationModelData, where the keys from and to become the sending and
     * receiving users.
     */
    private NotificationModelData modelData;

    private String modelId;

    private boolean seen;

    private String title;

    private String text;

    private boolean showInFullscreen;

    public Object[] getClientData() {
        return clientData;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEvent() {
        return event;
    }

    public String getLink() {
        return link;
    }

    public String getModel() {
        return model;
    }

    public NotificationModelData getModelData() {
        return modelData;
    }

    public String getModelId() {
        return modelId;
    }

    public String getNotificationID() {
        return notificationID;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public void setClientData(Object[] clientData) {
        this.clientData = clientData;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelData(NotificationModelData modelData) {
        this.modelData = modelData;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the clientData elements, and modelData uses its own toString.
        return "NotificationRemote{" +
                "notificationID='" + notificationID + '\'' +
                ", clientData=" + Arrays.toString(clientData) +
                ", createdAt=" + createdAt +
                ", event='" + event + '\'' +
                ", link='" + link + '\'' +
                ", model='" + model + '\'' +
                ", modelData=" + modelData +
                ", modelId='" + modelId + '\'' +
                ", seen=" + seen +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", showInFullscreen=" + showInFullscreen +
                '}';
    }

    /**
     * Source retention only: the annotation disappears after compilation and serves lint checks,
     * not runtime validation. It lists every MODEL_ constant.
     */
    @StringDef({MODEL_CHAT, MODEL_CALL, MODEL_TASK, MODEL_FRIEND_REQUEST, MODEL_ADMIN_REQUEST, MODEL_PICTURE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationModel {
    }

    /**
     * Same mechanism for the event field, covering EVENT_CREATED and EVENT_ACCEPTED.
     */
    @StringDef({EVENT_CREATED, EVENT_ACCEPTED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationEvent {
    }
}
