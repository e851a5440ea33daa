/*
 * The data of a virtual call token reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class VirtualTokenResponse {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
