/*
 * A server call kept for later while offline: its type (the kind of call), the call's body as JSON
 * and when it was made; a row of pending_tasks with an auto id.
 */
package com.lanlenex.oscar.db.model;

import com.google.gson.Gson;
import com.lanlenex.oscar.db.converters.JsonConverters;
import java.util.Date;

public class PendingTask {
    private int id;
    private String type;
    private String taskJson;
    private String createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskJson() {
        return taskJson;
    }

    public void setTaskJson(String taskJson) {
        this.taskJson = taskJson;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public static final String TYPE_MESSAGE = "message";

    /**
     * A task that sends the given chat message once the device is back online.
     */
    public static PendingTask createFromMessage(GroupChatMessage message) {
        PendingTask task = new PendingTask();
        task.type = TYPE_MESSAGE;
        task.taskJson = new Gson().toJson(message);
        task.createdAt = JsonConverters.formatDate(new Date());
        return task;
    }
}
