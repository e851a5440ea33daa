/*
 * A friend request as the server sends it: its id and the two users it joins.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class FriendRequest {
    @SerializedName("_id")
    private String id;
    @SerializedName("usersData")
    private UsersData usersData;

    public UsersData getUsersData() {
        return usersData;
    }
}
