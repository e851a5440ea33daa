/*
 * Builds the request payload for sending a NexmoMessage. The sender id and message type go to from
 * and type. The body is the message's content map plus a message_type entry, and Gson writes all
 * three fields under those keys.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.client.NexmoMessage;

import java.util.HashMap;
import java.util.Locale;

/**
 * Message Info model holds the sender, type and content of a {@link NexmoMessage}.
 *
 * c.f. with {@link TextMessageInfo}
 *
 */
public class MessageInfo extends RequestInfo {
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String messageType;

    @SerializedName("body")
    private final HashMap<String,Object> body;

    public MessageInfo(String memberId,
                       String messageType,
                       NexmoMessage message) {
        this.memberId = memberId;
        this.messageType = messageType;

        HashMap<String,Object> messageContentFromBS = message.getContent();
        // Puts message_type, the lower-cased name of the message's type, into the map that
        // getContent returned; a null message, content map or message type throws
        // NullPointerException at this line.
        messageContentFromBS.put("message_type", message.getMessageType().toString().toLowerCase(Locale.ROOT));

        this.body = messageContentFromBS;
    }

    public HashMap<String,Object> getBody() {
        return body;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "MessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", body=" + body +
                '}';
    }
}
