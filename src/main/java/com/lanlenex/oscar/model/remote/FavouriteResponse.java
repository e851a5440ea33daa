/*
 * The data of a favourite change reply: the favourite phone contact.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.FavoritePhoneContact;

public class FavouriteResponse {
    @SerializedName("favorite")
    private FavoritePhoneContact favorite;

    public FavoritePhoneContact getFavorite() {
        return favorite;
    }
}
