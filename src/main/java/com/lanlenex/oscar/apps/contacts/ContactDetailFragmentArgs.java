/*
 * Holds the one required argument of the contact detail screen, a non-null ContactItem stored
 * under the key "contact". fromBundle builds an instance from a Bundle and throws when the key is
 * absent, the type cannot be stored in a Bundle, or the value is null. equals, hashCode and
 * toString depend only on that entry.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.a0;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.StringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class ContactDetailFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static ContactDetailFragmentArgs fromBundle(Bundle bundle) {
        ContactDetailFragmentArgs args = new ContactDetailFragmentArgs();
        // When a0.u returns false, the key counts as missing, and there is no default to fall back
        // on.
        if (!a0.hasArgument(ContactDetailFragmentArgs.class, bundle, "contact")) {
            throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(ContactItem.class) || Serializable.class.isAssignableFrom(ContactItem.class)) {
            ContactItem contact = (ContactItem) bundle.get("contact");
            if (contact != null) {
                args.arguments.put("contact", contact);
                return args;
            } else {
                throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new UnsupportedOperationException(androidx.activity.j.appendClassName(ContactItem.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContactDetailFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ContactDetailFragmentArgs other = (ContactDetailFragmentArgs) obj;
        // Key presence is compared first. After that, values are compared with equals, and two
        // null contacts count as equal.
        if (this.arguments.containsKey("contact") != other.arguments.containsKey("contact")) {
            return false;
        }
        if (getContact() != null) {
            return getContact().equals(other.getContact());
        }
        if (other.getContact() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        if (getContact() != null) {
            i = getContact().hashCode();
        }
        // A null contact hashes to 31, and any other contact hashes to 31 plus its own hash.
        return 31 + i;
    }

    public String toString() {
        StringBuilder sb = StringBuilders.startWith("ContactDetailFragmentArgs{");
        // The contact is appended with its own toString, which prints "null" when it is absent.
        sb.append("contact=");
        sb.append(getContact());
        sb.append("}");
        return sb.toString();
    }
}
