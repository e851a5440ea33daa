/*
 * Holds the add-phone-contact screen's single navigation argument, number, in a map. fromBundle
 * builds the map from a Bundle, and equals and hashCode compare by value. number must be present
 * in the bundle but may be null.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;

public class AddPhoneContactFragmentArgs {
    public final HashMap params = new HashMap();

    public static AddPhoneContactFragmentArgs fromBundle(Bundle bundle) {
        AddPhoneContactFragmentArgs addPhoneContactFragmentArgs = new AddPhoneContactFragmentArgs();
        // When the check on number fails, fromBundle throws IllegalArgumentException rather than
        // returning args without the key.
        if (androidx.appcompat.app.a0.hasArgument(AddPhoneContactFragmentArgs.class, bundle, "number")) {
            addPhoneContactFragmentArgs.params.put("number", bundle.getString("number"));
            return addPhoneContactFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }

    public String getNumber() {
        return (String) this.params.get("number");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AddPhoneContactFragmentArgs.class != obj.getClass()) {
            return false;
        }
        AddPhoneContactFragmentArgs addPhoneContactFragmentArgs = (AddPhoneContactFragmentArgs) obj;
        // Presence is checked first because get returns null both for an absent key and for a
        // stored null.
        if (this.params.containsKey("number") != addPhoneContactFragmentArgs.params.containsKey("number")) {
            return false;
        }
        return getNumber() == null ? addPhoneContactFragmentArgs.getNumber() == null : getNumber().equals(addPhoneContactFragmentArgs.getNumber());
    }

    @Override
    public int hashCode() {
        // Example: a null number hashes to 31 + 0 = 31, so all args with a null number share that
        // hash.
        return 31 + (getNumber() != null ? getNumber().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AddPhoneContactFragmentArgs{number=" + getNumber() + "}";
    }
}
