/*
 * Holds a parsed response carrying a user, a project configuration, a list of friends and a list
 * of favourite contacts, read from the JSON keys user, config, friends and favorites. Any list
 * whose key is missing stays null.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

import java.util.List;

public class LoginResponse {

    @SerializedName("user")
    @Expose
    private FullUser user;

    @SerializedName("config")
    @Expose
    private ProjectConfig config;

    /**
     * The explicit null initializer adds nothing beyond the default. If the JSON omits friends,
     * getFriends returns null, so callers must check for it.
     */
    @SerializedName("friends")
    @Expose
    private List<FullUser> friends = null;

    @SerializedName("favorites")
    @Expose
    private List<FavouriteContact> favorites;

    public ProjectConfig getConfig() {
        return config;
    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public List<FullUser> getFriends() {
        return friends;
    }

    public FullUser getUser() {
        return user;
    }

    public void setConfig(ProjectConfig config) {
        this.config = config;
    }

    public void setFavorites(List<FavouriteContact> favorites) {
        this.favorites = favorites;
    }

    public void setFriends(List<FullUser> friends) {
        this.friends = friends;
    }

    public void setUser(FullUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "user=" + user +
                ", config=" + config +
                ", friends=" + friends +
                ", favorites=" + favorites +
                '}';
    }
}
