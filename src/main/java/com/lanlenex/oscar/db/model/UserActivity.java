/*
 * Represents one activity-log entry for a user as Gson maps it from JSON, with its free-form
 * detail kept as a raw JsonObject. Unlike User, equality and hashing cover all six fields, so two
 * entries match only if every value, detail included, is equal.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserActivity {
    /**
     * When reading, Gson accepts the id under either "_id" or "id"; when writing, it always uses
     * "_id".
     */
    @SerializedName(value = "_id", alternate = "id")
    private String        activityID;
    @SerializedName("user")
    private String        userID;
    /**
     * Has no annotation, so its JSON key is "detail"; its structure is left unparsed for callers
     * to read.
     */
    private JsonObject       detail;
    @SerializedName("event")
    private int           event;
    @SerializedName("timestamp")
    private String        timestamp;
    @SerializedName("level")
    private int           level;

    public UserActivity() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserActivity that = (UserActivity) o;

        // Each reference field below treats two nulls as equal and null versus non-null as
        // different.
        if (event != that.event) return false;
        if (level != that.level) return false;
        if (activityID != null ? !activityID.equals(that.activityID) : that.activityID != null)
            return false;
        if (userID != null ? !userID.equals(that.userID) : that.userID != null) return false;
        if (detail != null ? !detail.equals(that.detail) : that.detail != null) return false;
        return timestamp != null ? timestamp.equals(that.timestamp) : that.timestamp == null;

    }

    public String getActivityID() {
        return activityID;
    }

    public JsonObject getDetail() {
        return detail;
    }

    public int getEvent() {
        return event;
    }

    public int getLevel() {
        return level;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals using the usual 31 multiplier, with null references
        // adding 0, so equal entries always share a hash.
        int result = activityID != null ? activityID.hashCode() : 0;
        result = 31 * result + (userID != null ? userID.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + event;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + level;
        return result;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setDetail(JsonObject detail) {
        this.detail = detail;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // detail appears through JsonObject's own string form, wrapped in single quotes like the
        // string fields.
        return "UserActivity{" +
                "activityID='" + activityID + '\'' +
                ", userID='" + userID + '\'' +
                ", detail='" + detail + '\'' +
                ", event=" + event +
                ", timestamp='" + timestamp + '\'' +
                ", level=" + level +
                '}';
    }


}
