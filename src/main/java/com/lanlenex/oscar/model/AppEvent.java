/*
 * Records one usage event with a type, an optional name and app ID, start and end timestamps
 * stored as formatted strings, and a whole-second duration. The constructor derives the end time
 * and the duration from a start Date and a length in milliseconds, and the static factories fix
 * the type for each kind of event. SerializedName annotations set the JSON keys duration and app
 * for Gson.
 */
package com.lanlenex.oscar.model;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class AppEvent {
    /**
     * Values stored in type by the factory methods.
     */
    public static final String EVENT_TYPE_SESSION = "session";
    public static final String EVENT_TYPE_APP = "app";
    public static final String EVENT_TYPE_SCREEN = "screen";
    public static final String EVENT_TYPE_ACTION = "action";
    public static final String EVENT_TYPE_NAVIGATION = "navigation";
    @EventType
    private String type;
    private String name;
    /**
     * startedAt and endedAt hold DateUtils.formatDate output, not Date objects; endedAt has no
     * accessor and is set only by the constructor.
     */
    private String startedAt;
    private String endedAt;
    /**
     * Whole seconds, truncated from milliseconds by the constructor.
     */
    @SerializedName("duration")
    private long durationSec;
    /**
     * Never set by the constructor; it stays null unless setData is called.
     */
    private String data;
    @SerializedName("app")
    private String appID;

    /**
     * startedAt must be non-null. endedAt is the start plus the full millisecond duration, while
     * durationSec drops the remainder: 90500 ms from 10:00:00.000 ends at 10:01:30.500 and stores
     * 90.
     */
    public AppEvent(String type, String name, Date startedAt, long durationMillis, String appID) {
        this.type = type;
        this.name = name;
        this.startedAt = DateUtils.formatDate(startedAt);
        Date endedAtDate = new Date(startedAt.getTime() + durationMillis);
        this.endedAt = DateUtils.formatDate(endedAtDate);
        this.durationSec = durationMillis / 1000;
        this.appID = appID;
    }

    /**
     * Creates an Session AppEvent
     *
     * @param startedAt      the date at which the event started
     * @param durationMillis the duration of the event in milliseconds
     * @return the newly created AppEvent
     */
    public static AppEvent createSessionEvent(Date startedAt, long durationMillis) {
        // Session events always carry the fixed name AppSession.
        return new AppEvent(EVENT_TYPE_SESSION, "AppSession", startedAt, durationMillis, null); // Passing null for the app ID, as this is not an app-specific event
    }

    /**
     * Creates an App AppEvent
     *
     * @param startedAt      the date at which the event started
     * @param durationMillis the duration of the event in milliseconds
     * @param appID          the ID of the app on which the event occurred
     * @return the newly created AppEvent
     */
    public static AppEvent createAppEvent(Date startedAt, long durationMillis, String appID) {
        return new AppEvent(EVENT_TYPE_APP, null, startedAt, durationMillis, appID); // Passing null as the event name
    }

    /**
     * Creates a Screen AppEvent
     *
     * @param name           the name of the event
     * @param startedAt      the date at which the event started
     * @param durationMillis the duration of the event in milliseconds
     * @param appID          the ID of the app on which the event occurred
     * @return the newly created AppEvent
     */
    public static AppEvent createScreenEvent(String name, Date startedAt, long durationMillis, String appID) {
        return new AppEvent(EVENT_TYPE_SCREEN, name, startedAt, durationMillis, appID);
    }

    /**
     * Creates a Action AppEvent
     *
     * @param name      the name of the event
     * @param startedAt the date at which the event started
     * @param appID     the ID of the app on which the event occurred
     * @return the newly created AppEvent
     */
    public static AppEvent createActionEvent(String name, Date startedAt, String appID) {
        // With zero duration, endedAt equals startedAt and durationSec is 0.
        return new AppEvent(EVENT_TYPE_ACTION, name, startedAt, 0, appID); // Passing 0 as duration
    }

    public String getAppID() {
        return appID;
    }

    public String getData() {
        return data;
    }

    public long getDurationSec() {
        return durationSec;
    }

    public String getName() {
        return name;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getType() {
        return type;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Changing durationSec or startedAt afterwards does not update endedAt, which the constructor
     * derived once.
     */
    public void setDurationSec(long durationSec) {
        this.durationSec = durationSec;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppEvent{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", startedAt=" + startedAt +
                ", endedAt=" + endedAt +
                ", duration=" + durationSec +
                ", data='" + data + '\'' +
                ", app='" + appID + '\'' +
                '}';
    }

    /**
     * Annotation interface used for defining the possible AppEvent types
     */
    public @interface EventType {
    }
}
