/*
 * Describes one navigation action from the remote dashboard to the contact selection list,
 * carrying a user ID and up to three ContactItem arrays. The constructor validates the arguments
 * and stores them in a string-keyed map. getArguments turns that map into the Bundle handed to the
 * destination, and getActionId names the action to run. equals, hashCode and toString read the
 * same map, and all four keys are always present after construction.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.db.model.ContactItem;

import java.util.HashMap;

public class ActionNavRemoteDashboardToNavSelectContactList implements NavDirections {
    public final HashMap values;
    /**
     * userID1 and favourites must be non-null or IllegalArgumentException is thrown. oscarContacts
     * and phoneContacts may be null and are stored as null.
     */
    public ActionNavRemoteDashboardToNavSelectContactList(String userID1,
                                                          ContactItem[] favourites,
                                                          ContactItem[] oscarContacts,
                                                          ContactItem[] phoneContacts) {
        values = new HashMap();
        if (userID1 == null) {
            throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
        }
        // Stored under "userID", the key the destination reads from the Bundle, regardless of the
        // parameter's name.
        values.put("userID", userID1);
        if (favourites == null) {
            throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
        }
        values.put("favourites", favourites);
        values.put("oscarContacts", oscarContacts);
        values.put("phoneContacts", phoneContacts);
    }
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // Every key present in the map is copied into a fresh Bundle. Because containsKey is true
        // even for null values, a null array is written as a null entry rather than skipped.
        Bundle __result = new Bundle();
        if (values.containsKey("userID")) {
            String userID;
            userID = (String) values.get("userID");
            __result.putString("userID", userID);
        }
        if (values.containsKey("favourites")) {
            ContactItem[] favourites;
            favourites = (ContactItem[]) values.get("favourites");
            __result.putParcelableArray("favourites", favourites);
        }
        if (values.containsKey("oscarContacts")) {
            ContactItem[] oscarContacts;
            oscarContacts = (ContactItem[]) values.get("oscarContacts");
            __result.putParcelableArray("oscarContacts", oscarContacts);
        }
        if (values.containsKey("phoneContacts")) {
            ContactItem[] phoneContacts;
            phoneContacts = (ContactItem[]) values.get("phoneContacts");
            __result.putParcelableArray("phoneContacts", phoneContacts);
        }
        return __result;
    }
    @Override
    public int getActionId() {
        return R.id.action_nav_remote_dashboard_to_nav_select_contact_list;
    }
    @SuppressWarnings("unchecked")
    public String getUserID() {
        return (String) values.get("userID");
    }

    @SuppressWarnings("unchecked")
    public ContactItem[] getFavourites() {
        return (ContactItem[]) values.get("favourites");
    }

    @SuppressWarnings("unchecked")
    public ContactItem[] getOscarContacts() {
        return (ContactItem[]) values.get("oscarContacts");
    }

    @SuppressWarnings("unchecked")
    public ContactItem[] getPhoneContacts() {
        return (ContactItem[]) values.get("phoneContacts");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionNavRemoteDashboardToNavSelectContactList.class == object.getClass()) {
            ActionNavRemoteDashboardToNavSelectContactList that = (ActionNavRemoteDashboardToNavSelectContactList) object;
            if (values.containsKey("userID") != that.values.containsKey("userID")) {
                return false;
            }
            if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
                return false;
            }
            if (values.containsKey("favourites") != that.values.containsKey("favourites")) {
                return false;
            }
            // Arrays are compared element by element, as hashCode hashes them.
            if (getFavourites() != null ? !java.util.Arrays.equals(getFavourites(), that.getFavourites()) : that.getFavourites() != null) {
                return false;
            }
            if (values.containsKey("oscarContacts") != that.values.containsKey("oscarContacts")) {
                return false;
            }
            if (getOscarContacts() != null ? !java.util.Arrays.equals(getOscarContacts(), that.getOscarContacts()) : that.getOscarContacts() != null) {
                return false;
            }
            if (values.containsKey("phoneContacts") != that.values.containsKey("phoneContacts")) {
                return false;
            }
            if (getPhoneContacts() != null ? !java.util.Arrays.equals(getPhoneContacts(), that.getPhoneContacts()) : that.getPhoneContacts() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
        // Arrays.hashCode hashes the elements and returns 0 for a null array, so arrays left null
        // still produce a hash.
        result = 31 * result + java.util.Arrays.hashCode(getFavourites());
        result = 31 * result + java.util.Arrays.hashCode(getOscarContacts());
        result = 31 * result + java.util.Arrays.hashCode(getPhoneContacts());
        // The action ID is folded in last. It is the same for every instance of this class, so it
        // shifts all hashes alike.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Arrays print in their default type-and-hash form, not as their contents.
        return "ActionNavRemoteDashboardToNavSelectContactList(actionId=" + getActionId() + "){"
                + "userID=" + getUserID()
                + ", favourites=" + getFavourites()
                + ", oscarContacts=" + getOscarContacts()
                + ", phoneContacts=" + getPhoneContacts()
                + "}";
    }
}
