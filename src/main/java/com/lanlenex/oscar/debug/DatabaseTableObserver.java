/*
 * androidx.lifecycle Observer that renders one table into DatabaseViewerActivity's tableLayout;
 * type picks contacts (0), reminders (1) or notifications (anything else). Each onChanged adds a
 * grey-text header row, then one white-text row per item through activity.addCell. Nothing here
 * removes rows, so every emission appends another header and set of rows below the earlier ones.
 * The emitted value must be a List of the matching model, or the element cast fails.
 */
package com.lanlenex.oscar.debug;

import android.graphics.Color;
import android.widget.TableRow;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.Reminder;

import java.util.Date;
import java.util.List;

public final class DatabaseTableObserver implements Observer {

    /**
     * Fixed at construction; it decides both the header columns and the element type cast in
     * onChanged.
     */
    public final int type;

    public final DatabaseViewerActivity activity;

    public DatabaseTableObserver(DatabaseViewerActivity activity, int id) {
        this.type = id;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                DatabaseViewerActivity activity = this.activity;
                // Header and data rows share a black background and differ only in text colour:
                // light grey for headers, white or status colours for data.
                TableRow header = new TableRow(activity);
                header.setBackgroundColor(Color.BLACK);
                activity.addCell(header, "contact id", Color.LTGRAY);
                activity.addCell(header, "name", Color.LTGRAY);
                activity.addCell(header, "email", Color.LTGRAY);
                activity.addCell(header, "image url", Color.LTGRAY);
                activity.addCell(header, "phone number", Color.LTGRAY);
                activity.addCell(header, "conversationId", Color.LTGRAY);
                activity.resultTable.addView(header);
                // An empty list still produces the header row, so an empty table shows column
                // names only.
                for (PhoneContact contact : (List<PhoneContact>) value) {
                    TableRow row = new TableRow(activity);
                    row.setBackgroundColor(Color.BLACK);
                    activity.addCell(row, contact.getContactId(), Color.WHITE);
                    activity.addCell(row, contact.getName(), Color.WHITE);
                    activity.addCell(row, contact.getEmail(), Color.WHITE);
                    activity.addCell(row, contact.getImageUrl(), Color.WHITE);
                    activity.addCell(row, contact.getNumber(), Color.WHITE);
                    activity.addCell(row, contact.getConversationId(), Color.WHITE);
                    activity.resultTable.addView(row);
                }
                return;
            }
            case 1: {
                DatabaseViewerActivity activity = this.activity;
                TableRow header = new TableRow(activity);
                header.setBackgroundColor(Color.BLACK);
                activity.addCell(header, "id", Color.LTGRAY);
                activity.addCell(header, "name", Color.LTGRAY);
                activity.addCell(header, "date", Color.LTGRAY);
                activity.addCell(header, "repetition", Color.LTGRAY);
                activity.addCell(header, "user id", Color.LTGRAY);
                activity.resultTable.addView(header);
                for (Reminder reminder : (List<Reminder>) value) {
                    TableRow row = new TableRow(activity);
                    row.setBackgroundColor(Color.BLACK);
                    activity.addCell(row, reminder.getId(), Color.WHITE);
                    activity.addCell(row, reminder.getName(), Color.WHITE);
                    // getDate is passed to Date(long), so it is read as milliseconds since the
                    // epoch.
                    Date date = new Date(reminder.getDate());
                    // Upcoming reminders in green, past ones in red
                    if (date.after(new Date())) {
                        // after() is strict, so a reminder dated exactly now is shown as past.
                        // Colours are fixed at render time and change only when new data is
                        // emitted.
                        activity.addCell(row, date.toString(), Color.rgb(93, 207, 109));
                    } else {
                        activity.addCell(row, date.toString(), Color.rgb(207, 80, 83));
                    }
                    activity.addCell(row, reminder.getRepetition(), Color.WHITE);
                    activity.addCell(row, reminder.getUserId(), Color.WHITE);
                    activity.resultTable.addView(row);
                }
                return;
            }
            // Every type other than 0 and 1 ends here.
            default: {
                DatabaseViewerActivity activity = this.activity;
                TableRow header = new TableRow(activity);
                header.setBackgroundColor(Color.BLACK);
                activity.addCell(header, "notification id", Color.LTGRAY);
                activity.addCell(header, "event", Color.LTGRAY);
                activity.addCell(header, "created at", Color.LTGRAY);
                activity.addCell(header, "type", Color.LTGRAY);
                activity.addCell(header, "request id", Color.LTGRAY);
                activity.addCell(header, "from user id", Color.LTGRAY);
                activity.addCell(header, "from first", Color.LTGRAY);
                activity.addCell(header, "from last", Color.LTGRAY);
                activity.addCell(header, "from status", Color.LTGRAY);
                activity.addCell(header, "from group id", Color.LTGRAY);
                activity.addCell(header, "to first", Color.LTGRAY);
                activity.addCell(header, "to last", Color.LTGRAY);
                activity.addCell(header, "message", Color.LTGRAY);
                activity.addCell(header, "owner id", Color.LTGRAY);
                activity.resultTable.addView(header);
                for (NotificationModel model : (List<NotificationModel>) value) {
                    TableRow row = new TableRow(activity);
                    row.setBackgroundColor(Color.BLACK);
                    activity.addCell(row, model.getId(), Color.WHITE);
                    activity.addCell(row, model.getEvent(), Color.WHITE);
                    // Unlike the reminder dates, createdAt is formatted with the activity's shared
                    // dateFormat rather than Date.toString.
                    activity.addCell(row, activity.dateFormat.format(new Date(model.getCreatedAt())), Color.WHITE);
                    activity.addCell(row, model.getType(), Color.WHITE);
                    activity.addCell(row, model.getRequestId(), Color.WHITE);
                    activity.addCell(row, model.getFromId(), Color.WHITE);
                    activity.addCell(row, model.getFromFirstName(), Color.WHITE);
                    activity.addCell(row, model.getFromLast(), Color.WHITE);
                    activity.addCell(row, model.getFromUserStatus(), Color.WHITE);
                    activity.addCell(row, model.getFromGroupId(), Color.WHITE);
                    activity.addCell(row, model.getToFirst(), Color.WHITE);
                    activity.addCell(row, model.getToLast(), Color.WHITE);
                    activity.addCell(row, model.getMessage(), Color.WHITE);
                    activity.addCell(row, model.getOwnerId(), Color.WHITE);
                    activity.resultTable.addView(row);
                }
                return;
            }
        }
    }
}
