/*
 * Request body deleting a reminder occurrence.
 */
package com.lanlenex.oscar.model.remote.reminders;

import com.google.gson.annotations.SerializedName;

public class DeleteReminderRequest {
    @SerializedName("id")
    private String id;
    @SerializedName("date")
    private String date;
}
