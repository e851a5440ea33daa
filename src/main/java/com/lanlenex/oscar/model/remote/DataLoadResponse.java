/*
 * The data of the full user data load after login: the user, friends, favourite contacts and
 * activity logs.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.UserActivity;
import java.util.List;

public class DataLoadResponse {
    @SerializedName("user")
    private FullUser user;
    @SerializedName("friends")
    private List<FullUser> friends;
    @SerializedName("favorites")
    private List<FavouriteContact> favorites;
    @SerializedName("logs")
    private List<UserActivity> logs;

    public FullUser getUser() {
        return user;
    }

    public List<FullUser> getFriends() {
        return friends;
    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public List<UserActivity> getLogs() {
        return logs;
    }
}
