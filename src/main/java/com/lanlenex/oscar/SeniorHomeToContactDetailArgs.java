/*
 * Describes the navigation action from the senior home screen to the contact detail screen,
 * carrying one required contact argument. The constructor rejects null and keeps the contact in a
 * map under the key contact. getArguments turns that map into a Bundle, choosing Parcelable or
 * Serializable storage from ContactItem's type. getActionId, hashCode and toString all use the
 * same action id, while equals compares only the contact.
 */
package com.lanlenex.oscar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class SeniorHomeToContactDetailArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public SeniorHomeToContactDetailArgs(ContactItem contact) {
        // A null contact fails here with IllegalArgumentException instead of later, when the
        // Bundle is built.
        if (contact == null) {
            throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
        }
        arguments.put("contact", contact);
    }

    public ContactItem getContact() {
        return (ContactItem) this.arguments.get("contact");
    }

    @Override
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class type = object.getClass();
            if (SeniorHomeToContactDetailArgs.class == type) {
                SeniorHomeToContactDetailArgs other = (SeniorHomeToContactDetailArgs) object;
                // Two instances are equal only when both have or both lack the contact key, and
                // their contacts are equal or both null.
                if (this.arguments.containsKey("contact") != other.arguments.containsKey("contact")) {
                    return false;
                }
                if (getContact() != null ? !getContact().equals(other.getContact()) : other.getContact() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("contact")) {
            ContactItem contact = (ContactItem) this.arguments.get("contact");
            // Parcelable is tested first, so a ContactItem implementing both is stored as
            // Parcelable, and a null contact also goes to putParcelable. A type implementing
            // neither throws UnsupportedOperationException, but only for a non-null contact.
            if (!Parcelable.class.isAssignableFrom(ContactItem.class) && contact != null) {
                if (!Serializable.class.isAssignableFrom(ContactItem.class)) {
                    throw new UnsupportedOperationException(androidx.activity.j.appendClassName(ContactItem.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                result.putSerializable("contact", (Serializable) Serializable.class.cast(contact));
            } else {
                result.putParcelable("contact", (Parcelable) Parcelable.class.cast(contact));
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return androidx.appcompat.app.a0.hashStep(getContact() != null ? getContact().hashCode() : 0, 31, 31,
                R.id.action_nav_senior_home_to_nav_contact_detail_fragment);
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavSeniorHomeToNavContactDetailFragment(actionId=",
                R.id.action_nav_senior_home_to_nav_contact_detail_fragment, "){contact=").append(getContact()).append("}")
                .toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_senior_home_to_nav_contact_detail_fragment;
    }
}
