/*
 * Reads the conversation service's pushes. A push's data map holds the event under the key
 * "nexmo" as JSON text, in the same shape as a socket event (its "type" names it). Member
 * events (member:*), message events (text, image, message) and custom events (custom:*) are
 * handed to the push listener with the push info; other types, and maps without the key or with
 * unreadable JSON, are ignored.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.IPushEventListener;
import com.obrenor.clientcore.model.NexmoPushPayload;
import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class PushEventDeserializer {
    static final String PUSH_KEY = "nexmo";

    public static boolean isNexmoClientPushMessage(Map<String, String> data) {
        return data != null && parse(data) != null;
    }

    public static NexmoPushPayload parseNexmoPushEvent(Map<String, String> data) {
        JSONObject event = parse(data);
        return event != null ? new NexmoPushPayload(event.optString("type"), event) : null;
    }

    public static PushEventInfo parsePushEventInfo(Map<String, String> data) {
        JSONObject event = parse(data);
        Event parsed = event != null ? parseEvent(event) : null;
        return parsed != null ? new PushEventInfo(event.optString("type"), parsed) : null;
    }

    public static void handleNexmoClientPushMessage(Map<String, String> data, IPushEventListener listener) {
        PushEventInfo info = parsePushEventInfo(data);
        if (info == null) {
            return;
        }
        Event event = info.getEvent();
        if (event instanceof MemberEvent) {
            listener.onMemberEvent((MemberEvent) event, info);
        } else if (event instanceof MessageEvent) {
            listener.onMessageEvent((MessageEvent) event, info);
        } else if (event instanceof CustomEvent) {
            listener.onCustomEvent((CustomEvent) event, info);
        }
    }

    private static JSONObject parse(Map<String, String> data) {
        String text = data != null ? data.get(PUSH_KEY) : null;
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Event parseEvent(JSONObject event) {
        String type = event.optString("type");
        for (EMemberState state : EMemberState.values()) {
            if (state.getDescription().equals(type)) {
                return IncomingEventsParser.parseMemberEvent(event, state);
            }
        }
        switch (type) {
            case "text":
                return IncomingEventsParser.parseTextMessageEvent(event, EMessageState.NEW, EMessageType.TEXT);
            case "image":
                return IncomingEventsParser.parseImageMessageEvent(event, EMessageState.NEW, EMessageType.IMAGE);
            case "message":
                return IncomingEventsParser.parseMessageEvent(event, EMessageState.NEW, EMessageType.MESSAGE);
            default:
                return type.startsWith("custom:") ? IncomingEventsParser.parseCustomEvent(event) : null;
        }
    }
}
