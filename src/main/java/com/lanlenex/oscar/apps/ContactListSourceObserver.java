/*
 * Converts one of two LiveData sources into contact items for ContactListFragment, selected by the
 * constructor's type. Type 0 maps FullUser records to Oscar contacts under the oscar section. Any
 * other type maps PhoneContact records to phone contacts under the contact section. Both build a
 * fresh list on each change and hand it, with section and header keys, to updateContactItems.
 */
package com.lanlenex.oscar.apps;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.model.remote.FullUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes Oscar and phone contacts
 */
public final class ContactListSourceObserver implements Observer {
    public final int type;
    public final ContactListFragment fragment;

    public ContactListSourceObserver(ContactListFragment contactListFragment, int type) {
        this.type = type;
        this.fragment = contactListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ContactListFragment contactListFragment = this.fragment;
                List users = (List) obj;
                ArrayList<ContactItem> userItems = new ArrayList<>();
                // The raw List is cast to its element type without a check, so a list holding
                // other objects fails with ClassCastException inside this loop.
                for (FullUser user : (List<FullUser>) users) {
                    userItems.add(ContactItem.createOscarContact(user));
                }
                contactListFragment.updateContactItems(userItems, "oscar", "oscar_header");
                return;
            default:
                ContactListFragment contactListFragment2 = this.fragment;
                List phoneContacts = (List) obj;
                ArrayList<ContactItem> phoneItems = new ArrayList<>();
                for (PhoneContact contact : (List<PhoneContact>) phoneContacts) {
                    phoneItems.add(ContactItem.createPhoneContact(contact));
                }
                contactListFragment2.updateContactItems(phoneItems, "contact", "contact_header");
                return;
        }
    }
}
