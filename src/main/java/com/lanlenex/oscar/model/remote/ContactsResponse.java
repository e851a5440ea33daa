/*
 * The data of a contacts reply: the contact items.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.db.model.ContactItem;
import java.util.List;

public class ContactsResponse {
    @SerializedName("contacts")
    private List<ContactItem> contacts;

    public List<ContactItem> getContacts() {
        return contacts;
    }
}
