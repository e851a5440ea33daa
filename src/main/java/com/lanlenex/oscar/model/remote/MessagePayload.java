/*
 * Request body of a chat message; the message text is set after construction.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class MessagePayload {
    @SerializedName("message")
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
