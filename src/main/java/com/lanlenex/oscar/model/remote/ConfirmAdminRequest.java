/*
 * The data of an admin confirmation reply: the senior user, left as raw JSON for the caller to
 * parse.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ConfirmAdminRequest {
    @SerializedName("seniorUser")
    private JsonElement seniorUser;

    public JsonElement getSeniorUser() {
        return seniorUser;
    }
}
