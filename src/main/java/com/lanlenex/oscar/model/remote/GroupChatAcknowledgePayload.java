/*
 * Request body acknowledging chat messages: their ids and whether they were delivered and seen.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupChatAcknowledgePayload {
    @SerializedName("messageIds")
    private List<String> messageIds;
    @SerializedName("delivered")
    private boolean delivered;
    @SerializedName("seen")
    private boolean seen;

    public static GroupChatAcknowledgePayload createPayload(List<String> messageIds, boolean delivered, boolean seen) {
        GroupChatAcknowledgePayload payload = new GroupChatAcknowledgePayload();
        payload.messageIds = messageIds;
        payload.delivered = delivered;
        payload.seen = seen;
        return payload;
    }
}
