/*
 * Request body deleting one occurrence of a reminder: the occurrence's id, while the reminder's
 * own id goes in the path.
 */
package com.lanlenex.oscar.model.remote.reminders;

import com.google.gson.annotations.SerializedName;

public class DeleteReminderRequest {
    @SerializedName("occurrenceId")
    private String occurrenceId;

    public DeleteReminderRequest(String occurrenceId) {
        this.occurrenceId = occurrenceId;
    }
}
