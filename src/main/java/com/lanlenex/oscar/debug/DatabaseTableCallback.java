/*
 * Renders database results into DatabaseViewerActivity's tableLayout as a header row plus one row
 * per item. invoke, for ValueCallback, shows conversations when type is 0 and rides otherwise.
 * onUsersLoaded, for AppExecutors.ResultCallback2, always shows users and ignores type. User id
 * cells take their text colour from activity.getUserColor with that id; other data cells are
 * white. Every call appends rows, and the passed object must be a List of the matching model.
 */
package com.lanlenex.oscar.debug;

import android.graphics.Color;
import android.widget.TableRow;

import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.DateUtils;

import java.util.List;

public final class DatabaseTableCallback implements ValueCallback, AppExecutors.ResultCallback2 {

    /**
     * type affects only invoke; onResult behaves the same for every value.
     */
    public DatabaseTableCallback(DatabaseViewerActivity activity, int id) {
        this.type = id;
        this.activity = activity;
    }

    @Override
    public void onResult(Object list) {
        DatabaseViewerActivity activity = this.activity;
        TableRow header = new TableRow(activity);
        header.setBackgroundColor(Color.BLACK);
        activity.addCell(header, "user id", Color.LTGRAY);
        activity.addCell(header, "first", Color.LTGRAY);
        activity.addCell(header, "last", Color.LTGRAY);
        activity.addCell(header, "avatar url", Color.LTGRAY);
        activity.addCell(header, "is friend", Color.LTGRAY);
        activity.addCell(header, "payed until", Color.LTGRAY);
        activity.addCell(header, "subscription type", Color.LTGRAY);
        activity.addCell(header, "subscription role", Color.LTGRAY);
        activity.addCell(header, "subscription plan", Color.LTGRAY);
        activity.addCell(header, "subscription amount", Color.LTGRAY);
        activity.addCell(header, "subscription id", Color.LTGRAY);
        activity.resultTable.addView(header);
        for (FullUser user : (List<FullUser>) list) {
            // Unlike the other tables, the row comes from this helper call with the activity and
            // black, rather than being built inline.
            TableRow row = androidx.core.content.res.a.newTableRow(activity, Color.BLACK);
            // The id cell's colour comes from getUserColor keyed on the same id; the remaining
            // cells are white.
            activity.addCell(row, user.getUserID(), activity.colorFor(user.getUserID()));
            activity.addCell(row, user.getFirst(), Color.WHITE);
            activity.addCell(row, user.getLast(), Color.WHITE);
            activity.addCell(row, user.getAvatarUrl(), Color.WHITE);
            // The boolean is rendered as "true" or "false" via String.valueOf.
            activity.addCell(row, String.valueOf(user.isFriend()), Color.WHITE);
            activity.addCell(row, user.getPaidUntil(), Color.WHITE);
            activity.addCell(row, user.getSubscriptionType(), Color.WHITE);
            activity.addCell(row, user.getSubscriptionRole(), Color.WHITE);
            activity.addCell(row, user.getSubscriptionPlan(), Color.WHITE);
            activity.addCell(row, user.getSubscriptionAmount(), Color.WHITE);
            activity.addCell(row, user.getSubscriptionID(), Color.WHITE);
            activity.resultTable.addView(row);
        }
    }

    /**
     * Selects the branch in invoke: 0 for conversations, any other value for rides.
     */
    public final int type;

    public final DatabaseViewerActivity activity;

    @Override
    public void invoke(Object value) {
        switch (this.type) {
            case 0: {
                DatabaseViewerActivity activity = this.activity;
                TableRow header = new TableRow(activity);
                header.setBackgroundColor(Color.BLACK);
                activity.addCell(header, "name", Color.LTGRAY);
                activity.addCell(header, "id", Color.LTGRAY);
                activity.addCell(header, "group id", Color.LTGRAY);
                activity.addCell(header, "type", Color.LTGRAY);
                activity.addCell(header, "avatar", Color.LTGRAY);
                activity.addCell(header, "last message", Color.LTGRAY);
                activity.addCell(header, "updated at", Color.LTGRAY);
                activity.addCell(header, "user id", Color.LTGRAY);
                activity.addCell(header, "thread id", Color.LTGRAY);
                activity.addCell(header, "phone number", Color.LTGRAY);
                activity.addCell(header, "unread count", Color.LTGRAY);
                activity.resultTable.addView(header);
                for (LocalConversation conversation : (List<LocalConversation>) value) {
                    TableRow row = new TableRow(activity);
                    row.setBackgroundColor(Color.BLACK);
                    activity.addCell(row, conversation.getName(), Color.WHITE);
                    activity.addCell(row, conversation.getId(), Color.WHITE);
                    activity.addCell(row, conversation.getGroupId(), Color.WHITE);
                    activity.addCell(row, conversation.getType(), Color.WHITE);
                    activity.addCell(row, conversation.getAvatar(), Color.WHITE);
                    activity.addCell(row, conversation.getLastMessage(), Color.WHITE);
                    activity.addCell(row, conversation.getUpdatedAt(), Color.WHITE);
                    activity.addCell(row, conversation.getUserId(), Color.WHITE);
                    activity.addCell(row, conversation.getThreadId(), Color.WHITE);
                    activity.addCell(row, conversation.getPhoneNumber(), Color.WHITE);
                    // The numeric unread count is converted with String.valueOf before being added
                    // as a cell.
                    activity.addCell(row, String.valueOf(conversation.getUnreadCount()), Color.WHITE);
                    activity.resultTable.addView(row);
                }
                return;
            }
            // Every non-zero type renders rides.
            default: {
                DatabaseViewerActivity activity = this.activity;
                TableRow header = new TableRow(activity);
                header.setBackgroundColor(Color.BLACK);
                activity.addCell(header, "id", Color.LTGRAY);
                activity.addCell(header, "passenger id", Color.LTGRAY);
                activity.addCell(header, "driver id", Color.LTGRAY);
                activity.addCell(header, "created by", Color.LTGRAY);
                activity.addCell(header, "created at", Color.LTGRAY);
                activity.addCell(header, "currency", Color.LTGRAY);
                activity.addCell(header, "from station id", Color.LTGRAY);
                activity.addCell(header, "from station name", Color.LTGRAY);
                activity.addCell(header, "from station address", Color.LTGRAY);
                activity.addCell(header, "to station id", Color.LTGRAY);
                activity.addCell(header, "to station name", Color.LTGRAY);
                activity.addCell(header, "to station address", Color.LTGRAY);
                activity.addCell(header, "driver rating", Color.LTGRAY);
                activity.addCell(header, "estimated price", Color.LTGRAY);
                activity.addCell(header, "total price", Color.LTGRAY);
                activity.addCell(header, "finished at", Color.LTGRAY);
                activity.addCell(header, "planned start at", Color.LTGRAY);
                activity.addCell(header, "started at", Color.LTGRAY);
                activity.addCell(header, "passenger firstname", Color.LTGRAY);
                activity.addCell(header, "passenger lastname", Color.LTGRAY);
                activity.addCell(header, "passenger avatar", Color.LTGRAY);
                activity.addCell(header, "passenger email", Color.LTGRAY);
                activity.addCell(header, "duration mins", Color.LTGRAY);
                activity.resultTable.addView(header);
                // Each ride dereferences getPassenger(), getFromStation() and getToStation()
                // without null checks. A null there throws, leaving the rows already added in
                // place.
                for (Ride ride : (List<Ride>) value) {
                    TableRow row = new TableRow(activity);
                    row.setBackgroundColor(Color.BLACK);
                    activity.addCell(row, ride.getId(), Color.WHITE);
                    // The passenger, driver and creator id cells are coloured through getUserColor,
                    // like the user table's id column.
                    activity.addCell(row, ride.getPassenger().getId(), activity.colorFor(ride.getPassenger().getId()));
                    activity.addCell(row, ride.getDriverID(), activity.colorFor(ride.getDriverID()));
                    activity.addCell(row, ride.getCreatedBy(), activity.colorFor(ride.getCreatedBy()));
                    // All ride timestamps go through DateUtils.formatDate with the same false
                    // argument.
                    activity.addCell(row, DateUtils.formatDate(ride.getCreatedAt(), false), Color.WHITE);
                    activity.addCell(row, ride.getCurrency(), Color.WHITE);
                    activity.addCell(row, ride.getFromStation().getId(), Color.WHITE);
                    activity.addCell(row, ride.getFromStation().getName(), Color.WHITE);
                    // The station address is shown via its toString.
                    activity.addCell(row, ride.getFromStation().getAddress().toString(), Color.WHITE);
                    activity.addCell(row, ride.getToStation().getId(), Color.WHITE);
                    activity.addCell(row, ride.getToStation().getName(), Color.WHITE);
                    activity.addCell(row, ride.getToStation().getAddress().toString(), Color.WHITE);
                    // Rating, prices and duration are numbers turned into text with
                    // String.valueOf.
                    activity.addCell(row, String.valueOf(ride.getDriverRating()), Color.WHITE);
                    activity.addCell(row, String.valueOf(ride.getEstimatedPrice()), Color.WHITE);
                    activity.addCell(row, String.valueOf(ride.getTotalPrice()), Color.WHITE);
                    activity.addCell(row, DateUtils.formatDate(ride.getFinishedAt(), false), Color.WHITE);
                    activity.addCell(row, DateUtils.formatDate(ride.getPlannedStartAt(), false), Color.WHITE);
                    activity.addCell(row, DateUtils.formatDate(ride.getStartedAt(), false), Color.WHITE);
                    activity.addCell(row, ride.getPassenger().getFirst(), Color.WHITE);
                    activity.addCell(row, ride.getPassenger().getLast(), Color.WHITE);
                    activity.addCell(row, ride.getPassenger().getAvatarUrl(), Color.WHITE);
                    activity.addCell(row, ride.getPassenger().getEmail(), Color.WHITE);
                    activity.addCell(row, String.valueOf(ride.getDurationMins()), Color.WHITE);
                    activity.resultTable.addView(row);
                }
                return;
            }
        }
    }
}
