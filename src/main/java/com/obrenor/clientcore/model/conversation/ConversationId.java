/*
 * The conversation service's answer to creating a conversation: its new id.
 */
package com.obrenor.clientcore.model.conversation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConversationId implements Serializable {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
