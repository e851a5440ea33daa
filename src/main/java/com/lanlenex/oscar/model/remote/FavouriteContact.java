/*
 * A favourite contact of the owner as the server lists it: the favourite user's id.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class FavouriteContact {
    @SerializedName("id")
    private String userID;

    public String getUserID() {
        return userID;
    }
}
