/*
 * Holds one owner-to-friend pairing with a favourite flag; toString prints it under the labels
 * ownerID and friendID.
 */
package com.lanlenex.oscar.db;

public class UserToFriend {

    public String ownerId;
    public String friendId;
    public boolean isFavourite;

    @Override
    public String toString() {
        return "UserToFriend{" +
                "ownerID='" + ownerId + '\'' +
                ", friendID='" + friendId + '\'' +
                ", isFavourite=" + isFavourite +
                '}';
    }

    public UserToFriend() {
    }

    /**
     * isFavourite keeps its default of false here; the three-argument form sets it.
     */
    public UserToFriend(String userID, String friendID) {
        this.ownerId = userID;
        this.friendId = friendID;
    }

    public UserToFriend(String userID, String friendID, boolean isFavourite) {
        this.ownerId = userID;
        this.friendId = friendID;
        this.isFavourite = isFavourite;
    }

}
