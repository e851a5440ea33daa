/*
 * Turns event type codes into localized log text and users into display names; both helpers are
 * static, so they work without an instance or its repositories.
 */
package com.lanlenex.oscar.util;

import android.content.Context;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public class EventLogFormatter {

    public LocalUserRepository userRepository;
    public UserPreferences eventRepository;

    public interface EventListener {
    }

    public EventLogFormatter(LocalUserRepository userRepository, UserPreferences eventRepository) {
        this.userRepository = userRepository;
        this.eventRepository = eventRepository;
    }

    /**
     * Codes 1 to 11 and 13 each map to one string resource. Code 12, zero, negative codes and
     * anything above 13 fall to the default and give the unknown-event text, so a new code shows
     * as unknown until a case is added.
     */
    public static String getEventText(int eventMessageType, Context context) {

        String eventMessage;

        switch (eventMessageType) {
            case 1:
                eventMessage = context.getString(R.string.event_log_in);
                break;
            case 2:
                eventMessage = context.getString(R.string.event_log_out);
                break;
            case 3:
                eventMessage = context.getString(R.string.event_connected);
                break;
            case 4:
                eventMessage = context.getString(R.string.event_disconnected);
                break;
            case 5:
                eventMessage = context.getString(R.string.event_sent_picture);
                break;
            case 6:
                eventMessage = context.getString(R.string.event_received_picture);
                break;
            case 7:
                eventMessage = context.getString(R.string.event_sent_message);
                break;
            case 8:
                eventMessage = context.getString(R.string.event_received_message);
                break;
            case 9:
                eventMessage = context.getString(R.string.event_started_call);
                break;
            case 10:
                eventMessage = context.getString(R.string.event_ended_call);
                break;
            case 11:
                eventMessage = context.getString(R.string.event_rejected_call);
                break;
            case 13:
                eventMessage = context.getString(R.string.event_answered_incoming_call);
                break;
            default:
                eventMessage = context.getString(R.string.event_unknown);
                break;
        }
        // context must be non-null for every code, since even the default reads a string resource
        // through it.
        return eventMessage;

    }

    /**
     * Joins first and last name with one space, and a null user gives an empty string. Java string
     * joining writes a null name part as the text "null", so a user whose last name is null shows
     * the first name followed by " null".
     */
    public static String getFullName(FullUser user) {
        if (user != null)
            return user.getFirst() + " " + user.getLast();
        return "";
    }

}
