/*
 * A notification of the notification centre as the notifications table stores it: its type (the
 * server model: chat, call, friendRequest, ... or active_call for a running call), the event, the
 * ids it points to, who sent it to whom, its texts, creation time in epoch milliseconds, and
 * whether it was seen, shown or is meant for the senior. Parcels as its JSON form.
 */
package com.lanlenex.oscar.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.util.UserPreferences;

public class NotificationModel implements Parcelable {
    public static final String TYPE_ACTIVE_CALL = "active_call";
    public static final String TYPE_ACTIVE_WEBINAR = "active_webinar";

    private String id;
    private String type;
    private String requestId;
    private String message;
    private String title;
    private String imageUrl;
    private String fromAvatarUrl;
    private String fromFirstName;
    private String fromLast;
    private String fromId;
    private String fromUserStatus;
    private String fromGroupId;
    private String toId;
    private String toFirst;
    private String toLast;
    private String toAvatarUrl;
    private String receiverId;
    private String ownerId;
    private long createdAt;
    private boolean seen;
    private String link;
    private boolean forSenior;
    private boolean showInFullscreen;
    private boolean shown;
    private String event;

    public static NotificationModel createNotificationModel(String type, String event) {
        NotificationModel model = new NotificationModel();
        model.type = type;
        model.event = event;
        return model;
    }

    /**
     * The notification of a running call or webinar the user is not in, keyed by the call id and
     * sent by the call's caller.
     */
    public static NotificationModel createActiveCallNotification(GroupCall call, UserPreferences session) {
        NotificationModel model = createNotificationModel(call.isWebinar() ? TYPE_ACTIVE_WEBINAR : TYPE_ACTIVE_CALL, "created");
        model.id = call.getCallId();
        model.requestId = call.getCallId();
        model.title = call.getName();
        model.ownerId = session.getUserId();
        model.receiverId = session.getUserId();
        model.createdAt = System.currentTimeMillis();
        CallParticipant caller = call.getCaller();
        if (caller != null) {
            model.fromId = caller.getUserID();
            model.fromFirstName = caller.getFirstName();
            model.fromLast = caller.getLastName();
            model.fromAvatarUrl = caller.getAvatarUrl();
        }
        return model;
    }

    public boolean isType(String type) {
        return type.equals(this.type);
    }

    public boolean isEvent(String event) {
        return event.equals(this.event);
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

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFromAvatarUrl() {
        return fromAvatarUrl;
    }

    public void setFromAvatarUrl(String fromAvatarUrl) {
        this.fromAvatarUrl = fromAvatarUrl;
    }

    public String getFromFirstName() {
        return fromFirstName;
    }

    public void setFromFirstName(String fromFirstName) {
        this.fromFirstName = fromFirstName;
    }

    public String getFromLast() {
        return fromLast;
    }

    public void setFromLast(String fromLast) {
        this.fromLast = fromLast;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromUserStatus() {
        return fromUserStatus;
    }

    public void setFromUserStatus(String fromUserStatus) {
        this.fromUserStatus = fromUserStatus;
    }

    public String getFromGroupId() {
        return fromGroupId;
    }

    public void setFromGroupId(String fromGroupId) {
        this.fromGroupId = fromGroupId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToFirst() {
        return toFirst;
    }

    public void setToFirst(String toFirst) {
        this.toFirst = toFirst;
    }

    public String getToLast() {
        return toLast;
    }

    public void setToLast(String toLast) {
        this.toLast = toLast;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isForSenior() {
        return forSenior;
    }

    public void setForSenior(boolean forSenior) {
        this.forSenior = forSenior;
    }

    public boolean isShowInFullscreen() {
        return showInFullscreen;
    }

    public void setShowInFullscreen(boolean showInFullscreen) {
        this.showInFullscreen = showInFullscreen;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the NotificationModel as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), NotificationModel.class);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
