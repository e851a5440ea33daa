/*
 * A reminder of the user, as the reminders table stores it (one row per occurrence, keyed by id
 * and date) and as the server exchanges it under the keys id, name, app, start, finished,
 * finishedAt, time and schedules. date and originalDate are epoch milliseconds; repetition holds
 * the schedules as JSON text, "[]" for a reminder that does not repeat. generateFinalized must run
 * before a reminder is sent: it writes start from date and rebuilds the schedules from the
 * repetition type or the recurring chosen since. Parcels as its JSON form.
 */
package com.lanlenex.oscar.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lanlenex.oscar.db.converters.JsonConverters;
import com.lanlenex.oscar.mapper.JsonMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Reminder implements Parcelable, Cloneable {
    @SerializedName("id")
    private String id;
    private String userId;
    @SerializedName("name")
    private String name;
    private String repetition;
    @SerializedName("finished")
    private boolean done;
    private long date;
    private long originalDate;
    @SerializedName("start")
    private String unparsedDate;
    @SerializedName("app")
    private String appId;
    private Date startDate;
    private Date finishDate;
    @SerializedName("finishedAt")
    private Date finishedAt;
    @SerializedName("time")
    private ReminderTime time;

    /**
     * Set by the editor (0 does not repeat, 1 daily, 2 weekly, 3 monthly, 4 yearly, in the order
     * of the repetition array); null for a reminder read from the server or the table.
     */
    private Integer repetitionType;
    private ReminderRecurring recurring;
    @SerializedName("schedules")
    private JsonArray schedules;
    @SerializedName("snoozed")
    private boolean snoozed;
    @SerializedName("deleted")
    private boolean deleted;

    /**
     * Writes start from date and the schedules the server keeps: from the recurring when one was
     * set, else from the repetition type at the reminder's time in UTC, else from the stored
     * repetition unchanged.
     */
    public void generateFinalized() {
        unparsedDate = JsonConverters.formatDate(new Date(date));
        if (recurring != null) {
            repetition = JsonMapper.toJson(recurring.getSchedules());
            finishDate = recurring.getEnd();
        } else if (repetitionType != null) {
            List<ReminderSchedule> list = new ArrayList<>();
            if (repetitionType > 0) {
                Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utc.setTimeInMillis(date);
                ReminderSchedule schedule = new ReminderSchedule(Collections.singletonList(utc.get(Calendar.HOUR_OF_DAY)), Collections.singletonList(utc.get(Calendar.MINUTE)));
                if (repetitionType == 2) {
                    schedule.dayOfWeek = Collections.singletonList(utc.get(Calendar.DAY_OF_WEEK) - 1);
                } else if (repetitionType >= 3) {
                    schedule.date = Collections.singletonList(utc.get(Calendar.DAY_OF_MONTH));
                    if (repetitionType == 4) {
                        schedule.month = Collections.singletonList(utc.get(Calendar.MONTH));
                    }
                }
                list.add(schedule);
            }
            repetition = JsonMapper.toJson(list);
        }
        schedules = JsonParser.parseString(repetition == null ? "[]" : repetition).getAsJsonArray();
    }

    /**
     * Marks this occurrence (the one at originalDate) for removal when the reminder is saved.
     */
    public void markOccurenceAsDeleted() {
        deleted = true;
    }

    public boolean isInPast() {
        return date < System.currentTimeMillis();
    }

    public boolean isUpcoming() {
        return !isInPast();
    }

    /**
     * The type set by the editor, or for a reminder without one the type its repetition shows.
     */
    public int getRepetitionType() {
        return repetitionType != null ? repetitionType : parseRepetitionType(repetition);
    }

    /**
     * The repetition type that a repetition JSON describes, judged by its first schedule: 0 with
     * none, 4 when it names a month, 3 a day of the month, 2 a day of the week, else 1 (daily).
     */
    public static int parseRepetitionType(String repetition) {
        List<ReminderSchedule> list = repetition == null ? null : JsonMapper.gson.fromJson(repetition, new TypeToken<List<ReminderSchedule>>(){}.getType());
        if (list == null || list.isEmpty()) {
            return 0;
        }
        ReminderSchedule schedule = list.get(0);
        return schedule.month != null ? 4 : schedule.date != null ? 3 : schedule.dayOfWeek != null ? 2 : 1;
    }

    public void setRepetitionType(int repetitionType) {
        this.repetitionType = repetitionType;
    }

    public void setRecurring(ReminderRecurring recurring) {
        this.recurring = recurring;
    }

    public void setSnoozed(boolean snoozed) {
        this.snoozed = snoozed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRepetition() {
        return repetition;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getOriginalDate() {
        return originalDate;
    }

    public void setOriginalDate(long originalDate) {
        this.originalDate = originalDate;
    }

    public String getUnparsedDate() {
        return unparsedDate;
    }

    public void setUnparsedDate(String unparsedDate) {
        this.unparsedDate = unparsedDate;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(Date finishedAt) {
        this.finishedAt = finishedAt;
    }

    public ReminderTime getTime() {
        return time;
    }

    public void setTime(ReminderTime time) {
        this.time = time;
    }

    @Override
    public Reminder clone() {
        try {
            return (Reminder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the reminder as its JSON form; CREATOR parses it back with the same Gson.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonMapper.toJson(this));
    }

    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return JsonMapper.fromJson(in.readString(), Reminder.class);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
