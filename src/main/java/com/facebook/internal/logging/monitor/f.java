/*
 * The network module handed to the app component (the component's API factory only checks that
 * it is there), together with static helpers that the shrinker gathered: the JSON text of the
 * settings, config and detail columns, the alarm intent of a reminder, and the flag that asks the
 * incoming-call screen to close once. toJsonObject reads what toJsonString writes; null stays null
 * both ways.
 */
package com.facebook.internal.logging.monitor;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.receivers.ReminderReceiver;
import com.lanlenex.oscar.util.DateUtils;

import java.util.Date;

public final class f {

    /**
     * Set when the incoming-call screen is to close; the screen clears it before it closes.
     */
    public static boolean incomingCallCloseRequested;

    public static JsonObject toJsonObject(String json) {
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    public static String toJsonString(JsonObject value) {
        return value == null ? null : value.toString();
    }

    /**
     * The broadcast that ReminderReceiver gets when the reminder is due: its id, user id, name
     * and time, the time written as ReminderReceiver parses it.
     */
    public static Intent reminderAlarmIntent(Context context, Reminder reminder) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra("id", reminder.getId());
        intent.putExtra("userId", reminder.getUserId());
        intent.putExtra("reminder", reminder.getName());
        intent.putExtra("time", DateUtils.formatDate(new Date(reminder.getDate())));
        return intent;
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
