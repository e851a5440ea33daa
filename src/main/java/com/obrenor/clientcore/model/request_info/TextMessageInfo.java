/*
 * Request payload for a text message, which Gson writes as from, type, and a body object whose
 * text key holds the message. The three-argument constructor fills all three fields. The
 * two-argument constructor sets only the sender and leaves type and body null.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

/**
 * Text Message Info model holds the sender, type and text of a text message.
 *
 */
public class TextMessageInfo extends com.obrenor.clientcore.model.request_info.RequestInfo {
    @SerializedName("from")
    private final String memberId;

    /**
     * Not final, unlike memberId, because the two-argument constructor leaves it unset, which a
     * final field would not allow.
     */
    @SerializedName("type")
    private String messageType;

    @SerializedName("body")
    private Body body;

    public TextMessageInfo(String memberId,
                           String messageType,
                           String textMessage) {
        this.memberId = memberId;
        this.messageType = messageType;

        this.body = new Body(textMessage);
    }

    public Body getBody() {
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
        return "TextMessageInfo{" +
                "memberId='" + memberId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", body=" + body +
                '}';
    }

    /**
     * Sets only the member id; the first argument is ignored.
     */
    public TextMessageInfo(String unused, String memberId) {
        // messageType and body stay null here, so getBody returns null and toString prints null
        // for both.
        this.memberId = memberId;
    }

    /**
     * Body class holds the text of a text message.
     */
    public class Body {
        @SerializedName("text")
        private final String textMessage;

        /**
         * A non-static inner class, so each Body is created through a TextMessageInfo instance, as
         * the main constructor does.
         */
        public Body(String textMessage) {
            this.textMessage = textMessage;
        }

        public String getTextMessage() {
            return textMessage;
        }

        @Override
        public String toString() {
            return "body{" +
                    "textMessage='" + textMessage + '\'' +
                    '}';
        }
    }
}
