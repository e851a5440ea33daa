/*
 * Reads the navigation arguments of a phone contact edit screen from a Bundle and requires a
 * non-null "contact" entry of type ContactItem. The value is stored in a string-keyed map that the
 * getter, equals, hashCode and toString all read.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanlenex.oscar.db.model.ContactItem;

import java.io.Serializable;
import java.util.HashMap;

public class EditPhoneContactFragmentArgs {
    public final HashMap values;
    public EditPhoneContactFragmentArgs() {
        values = new HashMap();
    }
    @SuppressWarnings("unchecked")
    public static EditPhoneContactFragmentArgs fromBundle(Bundle bundle) {
        EditPhoneContactFragmentArgs __result = new EditPhoneContactFragmentArgs();
        // When this check fails the call throws, since the argument has no default.
        if (!androidx.appcompat.app.a0.hasArgument(EditPhoneContactFragmentArgs.class, bundle, "contact")) {
            throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
        } else {
            // ContactItem is checked at run time to be Parcelable or Serializable, because only
            // such types can be read back from a Bundle here. Any other type raises
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || Serializable.class.isAssignableFrom(ContactItem.class)) {
                ContactItem contact;
                // The cast throws ClassCastException if the key holds a value of a different type.
                contact = (ContactItem) bundle.get("contact");
                if (contact == null) {
                    throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
                } else {
                    __result.values.put("contact", contact);
                }
            } else {
                throw new UnsupportedOperationException(ContactItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public ContactItem getContact() {
        return (ContactItem) values.get("contact");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && EditPhoneContactFragmentArgs.class == object.getClass()) {
            EditPhoneContactFragmentArgs that = (EditPhoneContactFragmentArgs) object;
            if (values.containsKey("contact") != that.values.containsKey("contact")) {
                return false;
            }
            // Relies on ContactItem.equals, and two null contacts count as equal.
            if (getContact() != null ? !getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null contact contributes 0, giving a hash of 31.
        result = 31 * result + (getContact() != null ? getContact().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditPhoneContactFragmentArgs{"
                + "contact=" + getContact()
                + "}";
    }
}
