/*
 * One favourite link between an owner and a contact, serialized under the keys userId and
 * favoriteId. It can be built from two raw IDs or from an owner ID plus a ContactItem, and is
 * compared and hashed by both IDs so it can serve as a value in lists and sets.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.ContactItem;

public class FavouriteRequest {
    /**
     * Java name contactID, JSON key favoriteId; the value is the contact's ID.
     */
    @SerializedName("favoriteId")
    private String contactID;

    @SerializedName("userId")
    private String ownerID;

    public FavouriteRequest(String ownerID, String contactID) {
        this.ownerID = ownerID;
        this.contactID = contactID;
    }

    /**
     * Copies only the contact's ID; playbackItem must be non-null or getId() throws
     * NullPointerException.
     */
    public FavouriteRequest(String ownerID, ContactItem playbackItem) {
        this.ownerID = ownerID;
        this.contactID = playbackItem.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FavouriteRequest that = (FavouriteRequest) o;

        // Contact IDs must match, with two nulls counting as a match, before owner IDs are checked
        // the same way.
        if (contactID != null ? !contactID.equals(that.contactID) : that.contactID != null) {
            return false;
        }
        return ownerID != null ? ownerID.equals(that.ownerID) : that.ownerID == null;

    }

    public String getContactID() {
        return contactID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    @Override
    public int hashCode() {
        // Example: contactID "a" and ownerID null gives 97*31 + 0 = 3007.
        int result = contactID != null ? contactID.hashCode() : 0;
        result = 31 * result + (ownerID != null ? ownerID.hashCode() : 0);
        return result;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    @Override
    public String toString() {
        return "FavouriteRequest{" +
                "contactID='" + contactID + '\'' +
                ", ownerID='" + ownerID + '\'' +
                '}';
    }
}
