/*
 * Request body for logging in with e-mail and password.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class EmailLoginRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public EmailLoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
