/*
 * The data of an account activation reply: the activated user.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.remote.FullUser;

public class AccountActivationResponse {
    @SerializedName("user")
    private FullUser user;

    public FullUser getUser() {
        return user;
    }
}
