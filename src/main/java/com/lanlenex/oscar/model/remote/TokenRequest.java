/*
 * Request body carrying a push token, given either as its id string or as a Token set later.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
    @SerializedName("token")
    private Token token;

    public void setToken(Token token) {
        this.token = token;
    }

    public TokenRequest() {
    }

    public TokenRequest(String token) {
        this.token = new Token();
        this.token.setId(token);
    }
}
