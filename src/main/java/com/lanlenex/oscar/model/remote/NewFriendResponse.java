/*
 * Parsed response holding a friend request id and a UsersData object. There are no @SerializedName
 * annotations, so Gson matches the JSON keys usersData and friendRequestId straight to the field
 * names.
 */
package com.lanlenex.oscar.model.remote;

public class NewFriendResponse {

    private UsersData usersData;

    private String friendRequestId;

    public String getFriendRequestId() {
        return friendRequestId;
    }

    public UsersData getUsersData() {
        return usersData;
    }

    public void setFriendRequestId(String friendRequestId) {
        this.friendRequestId = friendRequestId;
    }

    public void setUsersData(UsersData usersData) {
        this.usersData = usersData;
    }

    @Override
    public String toString() {
        return "NewFriendResponse{" +
                "friendRequestId='" + friendRequestId + '\'' +
                ", usersData=" + usersData +
                '}';
    }
}
