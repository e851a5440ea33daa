/*
 * Turns the JSON object of a conversation service event (socket frame element 1, or a push) into
 * the core event classes. Every event carries "cid", "id", "from", "timestamp", an optional
 * "_embedded": {"from_user": {...}} and a "body" object whose fields depend on the type. A missing
 * field reads as null (0 for ints). A null object gives a null event.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.enums.EChannelType;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.enums.EMessageEventType;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.events.message.Message;
import com.obrenor.clientcore.model.member.Direction;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.model.user.User;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class IncomingEventsParser {

    public static MemberEvent parseMemberEvent(JSONObject event, EMemberState state) {
        if (event == null) return null;
        JSONObject body = body(event);
        JSONObject media = body.optJSONObject("media");
        boolean audio = media != null && (media.optBoolean("audio") || (media.optJSONObject("audio_settings") != null && media.optJSONObject("audio_settings").optBoolean("enabled")));
        return new MemberEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event),
                body.optString("member_id", from(event)), state, user(body.optJSONObject("user")), channel(body.optJSONObject("channel")),
                audio, str(body, "client_ref"));
    }

    public static MessageEvent parseTextMessageEvent(JSONObject event, EMessageState state, EMessageType type) {
        if (event == null) return null;
        return messageEvent(event, state, type, str(body(event), "text"), null, null);
    }

    public static MessageEvent parseImageMessageEvent(JSONObject event, EMessageState state, EMessageType type) {
        if (event == null) return null;
        JSONObject body = body(event);
        JSONObject representations = body.optJSONObject("representations");
        ImageRepresentation image = representations == null ? null : new ImageRepresentation(
                representation(representations.optJSONObject("original")),
                representation(representations.optJSONObject("medium")),
                representation(representations.optJSONObject("thumbnail")));
        return messageEvent(event, state, type, null, image, null);
    }

    public static MessageEvent parseMessageEvent(JSONObject event, EMessageState state, EMessageType type) {
        if (event == null) return null;
        JSONObject body = body(event);
        EMessageEventType messageType = EMessageEventType.TEXT;
        for (EMessageEventType candidate : EMessageEventType.values()) {
            if (candidate.getType().equals(body.optString("message_type"))) {
                messageType = candidate;
            }
        }
        JSONObject image = body.optJSONObject("image");
        Message message = new Message(messageType, map(body.optJSONObject("content")), str(body, "text"),
                image != null ? str(image, "url") : null, null, null, null, null, null, null, map(body.optJSONObject("custom")), null);
        return messageEvent(event, state, type, str(body, "text"), null, message);
    }

    /** A deletion refers to the deleted event by the body's "event_id". */
    public static MessageEvent parseDeleteEvent(JSONObject event, EMessageState state, EMessageType type) {
        if (event == null) return null;
        return messageEvent(event, state, type, null, null, null);
    }

    public static MemberMessageStatusEvent parseMemberMessageStatusEvent(JSONObject event) {
        if (event == null) return null;
        JSONObject body = body(event);
        return new MemberMessageStatusEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event),
                body.has("event_id") ? body.optInt("event_id") : null, str(body, "channel_type"), str(body, "from"), str(body, "to"),
                map(body.optJSONObject("content")), str(body, "message_uuid"), map(body.optJSONObject("error")));
    }

    public static RtcEvent parseRtcAnswerEvent(JSONObject event) {
        return rtcEvent(event, ERTCState.ANSWER, "answer");
    }

    public static RtcEvent parseRtcHangupEvent(JSONObject event) {
        return rtcEvent(event, ERTCState.HANGUP, "reason");
    }

    public static RtcEvent parseRtcTransferEvent(JSONObject event) {
        return rtcEvent(event, ERTCState.TRANSFER, "was_conversation_id");
    }

    public static SipEvent parseSipEvent(JSONObject event, ESipState state) {
        if (event == null) return null;
        return new SipEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), state, body(event).optString("member_id", from(event)));
    }

    public static TypingEvent parseTypingEvent(JSONObject event, ETypingState state) {
        if (event == null) return null;
        return new TypingEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), state);
    }

    /** The custom type is the event type after "custom:". */
    public static CustomEvent parseCustomEvent(JSONObject event) {
        if (event == null) return null;
        String type = event.optString("type");
        return new CustomEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event),
                type.startsWith("custom:") ? type.substring("custom:".length()) : type, map(body(event)));
    }

    public static DTMFEvent parseDTMFEvent(JSONObject event) {
        if (event == null) return null;
        JSONObject body = body(event);
        return new DTMFEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), str(body, "digit"), body.optInt("duration"));
    }

    public static LegStatusEvent parseLegStatusEvent(JSONObject event) {
        if (event == null) return null;
        JSONObject body = body(event);
        return new LegStatusEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event),
                str(body, "leg_id"), body.optString("member_id", from(event)), str(body, "status"));
    }

    public static MediaEvent parseMediaEvent(JSONObject event) {
        if (event == null) return null;
        JSONObject media = body(event).optJSONObject("media");
        return new MediaEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), media != null && media.optBoolean("audio"));
    }

    /** The type says the action and the new state ("audio:mute:on", "audio:earmuff:off"). */
    public static MediaActionEvent parseMediaActionEvent(JSONObject event) {
        if (event == null) return null;
        String type = event.optString("type");
        MediaActionEvent.Action action = type.contains("earmuff") ? MediaActionEvent.Action.EARMUFF : MediaActionEvent.Action.MUTE;
        return new MediaActionEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), action, type.endsWith(":on"),
                body(event).optString("member_id", from(event)));
    }

    private static MessageEvent messageEvent(JSONObject event, EMessageState state, EMessageType type, String content, ImageRepresentation image, Message message) {
        JSONObject body = body(event);
        int refEventId = body.has("event_id") ? body.optInt("event_id") : event.optInt("id");
        return new MessageEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), type, state, refEventId, content, image, message);
    }

    private static RtcEvent rtcEvent(JSONObject event, ERTCState state, String dataField) {
        if (event == null) return null;
        JSONObject body = body(event);
        return new RtcEvent(cid(event), id(event), from(event), timestamp(event), embeddedUser(event), state, str(body, "rtc_id"), str(body, dataField));
    }

    private static JSONObject body(JSONObject event) {
        JSONObject body = event.optJSONObject("body");
        return body != null ? body : new JSONObject();
    }

    private static String cid(JSONObject event) {
        return event.optString("cid", event.optString("conversation_id", null));
    }

    private static Integer id(JSONObject event) {
        return event.has("id") ? event.optInt("id") : null;
    }

    private static String from(JSONObject event) {
        return str(event, "from");
    }

    private static String timestamp(JSONObject event) {
        return str(event, "timestamp");
    }

    private static String str(JSONObject object, String name) {
        return object.isNull(name) ? null : object.optString(name, null);
    }

    private static User embeddedUser(JSONObject event) {
        JSONObject embedded = event.optJSONObject("_embedded");
        return embedded != null ? user(embedded.optJSONObject("from_user")) : null;
    }

    private static User user(JSONObject user) {
        if (user == null) return null;
        return new User(str(user, "id"), str(user, "name"), str(user, "display_name"), str(user, "image_url"));
    }

    private static Member.Channel channel(JSONObject channel) {
        if (channel == null) return null;
        return new Member.Channel(str(channel, "type"), direction(channel.optJSONObject("from")), direction(channel.optJSONObject("to")));
    }

    private static Direction direction(JSONObject direction) {
        if (direction == null) return null;
        return new Direction(EChannelType.fromName(str(direction, "type")), str(direction, "user"), str(direction, "number"),
                str(direction, "uri"), str(direction, "extension"), str(direction, "id"));
    }

    private static ImageRepresentation.Representation representation(JSONObject representation) {
        if (representation == null) return null;
        return new ImageRepresentation.Representation(str(representation, "id"), str(representation, "url"), representation.optLong("size"), str(representation, "type"));
    }

    private static HashMap<String, Object> map(JSONObject object) {
        if (object == null) return null;
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.opt(key));
        }
        return map;
    }
}
