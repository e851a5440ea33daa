/*
 * Builds the navigation action from the contacts screen to the contact detail screen, carrying one
 * non-null ContactItem. The static factory creates the action. Through the NavDirections
 * interface, the navigation library reads the action id and gets the argument packed into a Bundle
 * by getArguments. equals and hashCode compare actions by that contact.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class ContactsToDetailDirections {

    /**
     * The private constructor keeps this class a holder of static factories only.
     */
    private ContactsToDetailDirections() {
    }

    public static ActionNavContactsFragmentToNavContactDetailFragment actionNavContactsFragmentToNavContactDetailFragment(ContactItem contact) {
        return new ActionNavContactsFragmentToNavContactDetailFragment(contact);
    }

    public static class ActionNavContactsFragmentToNavContactDetailFragment implements NavDirections {
        /**
         * Holds the contact under the key contact; the constructor makes sure it is always present
         * and non-null.
         */
        public final HashMap arguments = new HashMap();

        private ActionNavContactsFragmentToNavContactDetailFragment(ContactItem contact) {
            // A null contact is refused at once with IllegalArgumentException, so the action can
            // never be built without one.
            if (contact == null) {
                throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
            }
            arguments.put("contact", contact);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // An empty Bundle would come back only if the map lacked the contact key, which the
            // constructor rules out.
            Bundle __result = new Bundle();
            if (arguments.containsKey("contact")) {
                ContactItem contact = (ContactItem) arguments.get("contact");
                // The Bundle entry type is chosen from the interfaces ContactItem implements.
                // Parcelable is tried first and Serializable second; a class implementing neither
                // makes this throw UnsupportedOperationException. A null contact takes the
                // Parcelable branch, because Class.cast passes null through.
                if (Parcelable.class.isAssignableFrom(ContactItem.class) || contact == null) {
                    __result.putParcelable("contact", Parcelable.class.cast(contact));
                } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                    __result.putSerializable("contact", Serializable.class.cast(contact));
                } else {
                    throw new UnsupportedOperationException(androidx.activity.j.appendClassName(ContactItem.class,
                            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment;
        }

        @SuppressWarnings("unchecked")
        public ContactItem getContact() {
            return (ContactItem) arguments.get("contact");
        }

        @SuppressWarnings("rawtypes")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || ActionNavContactsFragmentToNavContactDetailFragment.class != object.getClass()) {
                return false;
            }
            ActionNavContactsFragmentToNavContactDetailFragment that = (ActionNavContactsFragmentToNavContactDetailFragment) object;
            if (arguments.containsKey("contact") != that.arguments.containsKey("contact")) {
                return false;
            }
            // Two actions are equal when both hold the contact key and their contacts are equal by
            // ContactItem.equals, or both contacts are null.
            if (getContact() != null ? !getContact().equals(that.getContact()) : that.getContact() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return androidx.appcompat.app.a0.hashStep(getContact() != null ? getContact().hashCode() : 0, 31, 31,
                    R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment);
        }

        @Override
        public String toString() {
            return ActionStringBuilders.startWith("ActionNavContactsFragmentToNavContactDetailFragment(actionId=",
                    R.id.action_nav_contacts_fragment_to_nav_contact_detail_fragment, "){contact=").append(getContact()).append("}")
                    .toString();
        }
    }
}
