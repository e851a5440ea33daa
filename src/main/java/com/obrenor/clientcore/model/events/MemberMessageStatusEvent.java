/*
 * The delivery status of a message sent through another channel (SMS, WhatsApp, ...) to a
 * member ("message:status"): the original event, the channel, the two ends, the content, the
 * channel's message id and an error if delivery failed.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

import java.util.HashMap;

public class MemberMessageStatusEvent extends Event {
    private final Integer originalEventId;
    private final String channelType;
    private final String from;
    private final String to;
    private final HashMap content;
    private final String messageUuid;
    private final HashMap error;

    public MemberMessageStatusEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo,
                                    Integer originalEventId, String channelType, String from, String to, HashMap content, String messageUuid, HashMap error) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.originalEventId = originalEventId;
        this.channelType = channelType;
        this.from = from;
        this.to = to;
        this.content = content;
        this.messageUuid = messageUuid;
        this.error = error;
    }

    public static String getEventName() {
        return "message:status";
    }

    public Integer getOriginalEventId() {
        return originalEventId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public HashMap getContent() {
        return content;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public HashMap getError() {
        return error;
    }
}
