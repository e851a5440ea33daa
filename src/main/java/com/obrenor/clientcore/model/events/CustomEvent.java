/*
 * An app-defined event of a conversation ("custom:<type>"): its type without the prefix and its
 * data.
 */
package com.obrenor.clientcore.model.events;

import com.obrenor.clientcore.model.user.User;

import java.util.HashMap;

public class CustomEvent extends Event {
    private final String customType;
    private final HashMap data;

    public CustomEvent(String conversationId, Integer sequenceId, String fromMemberId, String timestamp, User embeddedInfo, String customType, HashMap data) {
        super(conversationId, sequenceId, fromMemberId, timestamp, embeddedInfo);
        this.customType = customType;
        this.data = data;
    }

    public String getCustomType() {
        return customType;
    }

    public HashMap getData() {
        return data;
    }
}
