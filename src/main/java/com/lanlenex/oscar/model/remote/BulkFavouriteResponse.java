/*
 * Response counterpart of the bulk favourite request: an owner ID with a list of FavouriteContact
 * objects. Equality and hashing use both fields, so two responses match only when owners are equal
 * and the lists hold equal contacts in the same order.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkFavouriteResponse {
    private List<FavouriteContact> favorites;
    /**
     * Mapped by Gson to the JSON key userId, the same key the bulk request uses.
     */
    @SerializedName("userId")
    private String ownerID;

    public BulkFavouriteResponse(String ownerID, List<FavouriteContact> favorites) {
        this.ownerID = ownerID;
        this.favorites = favorites;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BulkFavouriteResponse that = (BulkFavouriteResponse) o;

        // Both lists null counts as equal; otherwise List.equals decides, which depends on
        // FavouriteContact's equals and on element order.
        if (favorites != null ? !favorites.equals(that.favorites) : that.favorites != null) {
            return false;
        }
        return ownerID != null ? ownerID.equals(that.ownerID) : that.ownerID == null;

    }

    public List<FavouriteContact> getFavorites() {
        return favorites;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        int result = favorites != null ? favorites.hashCode() : 0;
        // Hash follows the same two fields as equals, with null treated as 0, so equal responses
        // always hash alike.
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setFavorites(List<FavouriteContact> favorites) {
        this.favorites = favorites;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    @Override
    public String toString() {
        return "BulkFavouriteResponse{" +
                "favorites=" + favorites +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}
