/*
 * Navigation directions from contact detail to the phone-contact editor, carrying one non-null
 * ContactItem under "contact". getActionId gives the navigation action, and getArguments turns the
 * stored map into a Bundle for the destination. equals and hashCode use the contact, and hashCode
 * also uses the action id, so two directions holding equal contacts are interchangeable.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class ActionNavContactDetailFragmentToNavEditPhoneContact implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavContactDetailFragmentToNavEditPhoneContact(ContactItem contact) {
        // A null contact is rejected here, so every instance carries a contact.
        if (contact != null) {
            arguments.put("contact", contact);
            return;
        }
        throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact;
    }

    public ContactItem getContact() {
        return (ContactItem) arguments.get("contact");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavContactDetailFragmentToNavEditPhoneContact.class != obj.getClass()) {
            return false;
        }
        ActionNavContactDetailFragmentToNavEditPhoneContact that = (ActionNavContactDetailFragmentToNavEditPhoneContact) obj;
        if (arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
            return false;
        }
        if (getContact() != null) {
            return getContact().equals(that.getContact());
        }
        if (that.getContact() == null) {
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // The key is always present after construction, so the Bundle always gets a contact entry.
        if (arguments.containsKey("contact")) {
            ContactItem contact = (ContactItem) arguments.get("contact");
            // Parcelable takes priority. Only a non-Parcelable ContactItem reaches the
            // Serializable test, and a type that is neither throws.
            if (!Parcelable.class.isAssignableFrom(ContactItem.class) && contact != null) {
                if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                    __outBundle.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
                } else {
                    throw new UnsupportedOperationException(androidx.activity.j.appendClassName(ContactItem.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                // This branch also runs when the contact is null. Parcelable.class.cast(null)
                // returns null, so a null entry is written.
                __outBundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
            }
        }
        return __outBundle;
    }

    public int hashCode() {
        int result = 0;
        if (getContact() != null) {
            result = getContact().hashCode();
        }
        // The contact's hash, or 0 when it is null, is passed to a0.g together with two 31s and
        // the action id.
        return a0.hashStep(result, 31, 31, R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact);
    }

    public String toString() {
        StringBuilder sb = ActionStringBuilders.startWith("ActionNavContactDetailFragmentToNavEditPhoneContact(actionId=",
                R.id.action_nav_contact_detail_fragment_to_nav_edit_phone_contact, "){");
        // The contact is appended through its own toString.
        sb.append("contact=");
        sb.append(getContact());
        sb.append("}");
        return sb.toString();
    }
}
