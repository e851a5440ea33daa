/*
 * Who saw a chat message and when.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class SeenInfo {
    @SerializedName("user")
    private String user;
    @SerializedName("seenAt")
    private String seenAt;

    public String getUser() {
        return user;
    }

    public String getSeenAt() {
        return seenAt;
    }
}
