/*
 * Reads navigation arguments from a Bundle into a single map keyed by argument name, so that each
 * getter only has to look up its key and cast the result. fromBundle is the only code shown that
 * fills the map, and it throws IllegalArgumentException if any of the four keys is missing. It
 * also throws if userID or favourites is present but null, while oscarContacts and phoneContacts
 * may hold null. equals, hashCode and toString all read values through the getters, so they see
 * exactly what fromBundle stored.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.db.model.ContactItem;

import java.util.Arrays;
import java.util.HashMap;

public class SelectableContactListFragmentArgs {
    /**
     * Raw map from argument name to value, which is why every getter needs a cast; after
     * fromBundle succeeds, all four keys are present, so the containsKey checks in equals only
     * differ for instances filled some other way.
     */
    public final HashMap values = new HashMap();

    @NonNull
    public static SelectableContactListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SelectableContactListFragmentArgs __result =
                new SelectableContactListFragmentArgs();
        // The bundle's class loader must be able to load ContactItem, or the parcelable arrays
        // read below cannot be rebuilt.
        bundle.setClassLoader(SelectableContactListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userID")) {
            String userID;
            userID = bundle.getString("userID");
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("userID", userID);
        } else {
            throw new IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("favourites")) {
            ContactItem[] favourites;
            // getParcelableArray returns Parcelable[], which cannot be cast to ContactItem[]
            // directly, so the elements are copied one by one into a new typed array; a
            // three-element array gives ContactItem[3], and System.arraycopy throws
            // ArrayStoreException if an element is not a ContactItem.
            Parcelable[] __array = bundle.getParcelableArray("favourites");
            if (__array != null) {
                favourites = new ContactItem[__array.length];
                System.arraycopy(__array, 0, favourites, 0, __array.length);
            } else {
                favourites = null;
            }
            if (favourites == null) {
                throw new IllegalArgumentException("Argument \"favourites\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("favourites", favourites);
        } else {
            throw new IllegalArgumentException("Required argument \"favourites\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("oscarContacts")) {
            ContactItem[] oscarContacts;
            Parcelable[] __array = bundle.getParcelableArray("oscarContacts");
            if (__array != null) {
                oscarContacts = new ContactItem[__array.length];
                System.arraycopy(__array, 0, oscarContacts, 0, __array.length);
            } else {
                oscarContacts = null;
            }
            // Unlike favourites, a null array is stored as it is here, so only a missing key is
            // rejected.
            __result.values.put("oscarContacts", oscarContacts);
        } else {
            throw new IllegalArgumentException("Required argument \"oscarContacts\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("phoneContacts")) {
            ContactItem[] phoneContacts;
            Parcelable[] __array = bundle.getParcelableArray("phoneContacts");
            if (__array != null) {
                phoneContacts = new ContactItem[__array.length];
                System.arraycopy(__array, 0, phoneContacts, 0, __array.length);
            } else {
                phoneContacts = null;
            }
            __result.values.put("phoneContacts", phoneContacts);
        } else {
            throw new IllegalArgumentException("Required argument \"phoneContacts\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getUserID() {
        return (String) values.get("userID");
    }

    @NonNull
    public ContactItem[] getFavourites() {
        return (ContactItem[]) values.get("favourites");
    }

    /**
     * May return null, because fromBundle accepts a null array under this key; the same holds for
     * getPhoneContacts.
     */
    public ContactItem[] getOscarContacts() {
        return (ContactItem[]) values.get("oscarContacts");
    }

    public ContactItem[] getPhoneContacts() {
        return (ContactItem[]) values.get("phoneContacts");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SelectableContactListFragmentArgs.class != object.getClass()) {
            return false;
        }
        SelectableContactListFragmentArgs that = (SelectableContactListFragmentArgs) object;
        if (values.containsKey("userID") != that.values.containsKey("userID")) {
            return false;
        }
        if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
            return false;
        }
        if (values.containsKey("favourites") != that.values.containsKey("favourites")) {
            return false;
        }
        if (getFavourites() != null ? !Arrays.equals(getFavourites(), that.getFavourites()) : that.getFavourites() != null) {
            return false;
        }
        if (values.containsKey("oscarContacts") != that.values.containsKey("oscarContacts")) {
            return false;
        }
        if (getOscarContacts() != null ? !Arrays.equals(getOscarContacts(), that.getOscarContacts()) : that.getOscarContacts() != null) {
            return false;
        }
        if (values.containsKey("phoneContacts") != that.values.containsKey("phoneContacts")) {
            return false;
        }
        if (getPhoneContacts() != null ? !Arrays.equals(getPhoneContacts(), that.getPhoneContacts()) : that.getPhoneContacts() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds each field into the result with multiplier 31, and Arrays.hashCode returns 0 for a
        // null array; with every field null the steps give 31, 961, 29791 and finally 923521.
        result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
        result = 31 * result + (Arrays.hashCode(getFavourites()));
        result = 31 * result + (Arrays.hashCode(getOscarContacts()));
        result = 31 * result + (Arrays.hashCode(getPhoneContacts()));
        return result;
    }

    @Override
    public String toString() {
        // The arrays are concatenated with their default Object.toString, so the output shows
        // their type and identity hash, not the contacts.
        return "SelectableContactListFragmentArgs{"
            + "userID=" + getUserID()
            + ", favourites=" + getFavourites()
            + ", oscarContacts=" + getOscarContacts()
            + ", phoneContacts=" + getPhoneContacts()
            + "}";
    }
}
