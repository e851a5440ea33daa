/*
 * The data of a favourite change reply: the favourite contact.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class FavouriteResponse {
    @SerializedName("favorite")
    private FavouriteContact favorite;

    public FavouriteContact getFavorite() {
        return favorite;
    }
}
