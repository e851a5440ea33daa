/*
 * The two users of a new friendship: the one who asked and the contact.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class UsersData {
    @SerializedName("originator")
    private FullUser originator;
    @SerializedName("contact")
    private FullUser contact;

    public FullUser getOriginator() {
        return originator;
    }

    public FullUser getContact() {
        return contact;
    }
}
