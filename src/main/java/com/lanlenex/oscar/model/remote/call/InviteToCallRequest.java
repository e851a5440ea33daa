/*
 * Request body that invites the users with the given ids to a call.
 */
package com.lanlenex.oscar.model.remote.call;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class InviteToCallRequest {
    @SerializedName("userIds")
    private ArrayList<String> userIds;

    public InviteToCallRequest(ArrayList<String> userIds) {
        this.userIds = userIds;
    }
}
