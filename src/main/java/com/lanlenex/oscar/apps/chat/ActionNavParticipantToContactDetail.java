/*
 * Describes navigation from the participants screen to contact detail and carries one required
 * ContactItem under the key "contact". The constructor rejects null. getArguments packs the
 * contact into a Bundle for the navigation component. equals and hashCode work by contact, and
 * hashCode also folds in the action id.
 */
package com.lanlenex.oscar.apps.chat;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class ActionNavParticipantToContactDetail implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * A null contact raises IllegalArgumentException before anything is stored, so the map always
     * holds a contact afterwards.
     */
    public ActionNavParticipantToContactDetail(ContactItem contactItem) {
        if (contactItem != null) {
            this.values.put("contact", contactItem);
            return;
        }
        throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
    }

    public ContactItem getContact() {
        return (ContactItem) this.values.get("contact");
    }

    /**
     * Key presence is compared before the null-aware contact comparison. The action id is not
     * checked because both sides have the same class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavParticipantToContactDetail.class != obj.getClass()) {
            return false;
        }
        ActionNavParticipantToContactDetail actionNavParticipantToContactDetail = (ActionNavParticipantToContactDetail) obj;
        if (this.values.containsKey("contact") != actionNavParticipantToContactDetail.values.containsKey("contact")) {
            return false;
        }
        if (getContact() != null) {
            if (!getContact().equals(actionNavParticipantToContactDetail.getContact())) {
                return false;
            }
        } else if (actionNavParticipantToContactDetail.getContact() != null) {
            return false;
        }
        return true;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Uses Parcelable when ContactItem implements it, or when the value is null. Otherwise it
        // falls back to Serializable. A type implementing neither raises
        // UnsupportedOperationException when the arguments are requested, not at construction.
        if (this.values.containsKey("contact")) {
            ContactItem contactItem = (ContactItem) this.values.get("contact");
            if (Parcelable.class.isAssignableFrom(ContactItem.class) || contactItem == null) {
                bundle.putParcelable("contact", (Parcelable) Parcelable.class.cast(contactItem));
            } else if (Serializable.class.isAssignableFrom(ContactItem.class)) {
                bundle.putSerializable("contact", (Serializable) Serializable.class.cast(contactItem));
            } else {
                throw new UnsupportedOperationException(ContactItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public int hashCode() {
        // For a contact hash h the result is actionId + (h + 31) * 31. A null contact gives
        // actionId + 961.
        return getActionId() + (((getContact() != null ? getContact().hashCode() : 0) + 31) * 31);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_participant_fragment_to_nav_contact_detail_fragment;
    }

    public String toString() {
        StringBuilder sb = ActionStringBuilders.startWith("ActionNavParticipantFragmentToNavContactDetailFragment(actionId=", R.id.action_nav_participant_fragment_to_nav_contact_detail_fragment, "){contact=");
        sb.append(getContact());
        sb.append("}");
        return sb.toString();
    }
}
