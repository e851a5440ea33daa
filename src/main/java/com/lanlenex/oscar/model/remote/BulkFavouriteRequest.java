/*
 * Batch of FavouriteRequest items grouped under one owner ID, with value equality over both
 * fields. Two batches compare equal, and hash the same, when their owners match and their lists
 * hold equal items in the same order.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkFavouriteRequest {
    private List<FavouriteRequest> favorites;
    /**
     * Gson writes and reads this field under the JSON key userId rather than ownerID.
     */
    @SerializedName("userId")
    private String ownerID;

    public BulkFavouriteRequest(String ownerID, List<FavouriteRequest> favorites) {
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

        BulkFavouriteRequest that = (BulkFavouriteRequest) o;

        // Null-aware list check: two null lists match, null against non-null does not, and
        // otherwise List.equals compares element by element in order using
        // FavouriteRequest.equals.
        if (favorites != null ? !favorites.equals(that.favorites) : that.favorites != null) {
            return false;
        }
        return ownerID != null ? ownerID.equals(that.ownerID) : that.ownerID == null;

    }

    public List<FavouriteRequest> getFavorites() {
        return favorites;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        int result = favorites != null ? favorites.hashCode() : 0;
        // 31-multiplier combine matching equals; a null field contributes 0, so an instance with
        // both fields null hashes to 0*31 + 0 = 0.
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setFavorites(List<FavouriteRequest> favorites) {
        this.favorites = favorites;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    @Override
    public String toString() {
        return "BulkFavouriteRequest{" +
                "favorites=" + favorites +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}
