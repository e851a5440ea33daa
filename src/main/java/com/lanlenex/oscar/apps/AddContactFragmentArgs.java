/*
 * Holds the add-contact screen's navigation arguments in a map keyed by argument name. fromBundle
 * builds the map from a Bundle, and equals and hashCode compare by value. seniorId is required and
 * must be non-null, while query must be present but may be null.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;

public class AddContactFragmentArgs {
    public final HashMap params = new HashMap();

    /**
     * Checks run in a fixed order with seniorId first, so a bundle that lacks both arguments
     * reports seniorId as missing.
     */
    public static AddContactFragmentArgs fromBundle(Bundle bundle) {
        AddContactFragmentArgs addContactFragmentArgs = new AddContactFragmentArgs();
        if (androidx.appcompat.app.a0.hasArgument(AddContactFragmentArgs.class, bundle, "seniorId")) {
            String seniorId = bundle.getString("seniorId");
            if (seniorId != null) {
                addContactFragmentArgs.params.put("seniorId", seniorId);
                if (bundle.containsKey("query")) {
                    String query = bundle.getString("query");
                    // A present but null query is stored as a null entry, which keeps containsKey
                    // true for the comparison in equals.
                    addContactFragmentArgs.params.put("query", query);
                    return addContactFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"seniorId\" is missing and does not have an android:defaultValue");
    }

    public String getQuery() {
        return (String) this.params.get("query");
    }

    public String getSeniorId() {
        return (String) this.params.get("seniorId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AddContactFragmentArgs.class != obj.getClass()) {
            return false;
        }
        AddContactFragmentArgs addContactFragmentArgs = (AddContactFragmentArgs) obj;
        // Key presence is compared before values because get returns null both for a missing key
        // and for a stored null.
        if (this.params.containsKey("seniorId") != addContactFragmentArgs.params.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() == null ? addContactFragmentArgs.getSeniorId() != null : !getSeniorId().equals(addContactFragmentArgs.getSeniorId())) {
            return false;
        }
        if (this.params.containsKey("query") != addContactFragmentArgs.params.containsKey("query")) {
            return false;
        }
        return getQuery() == null ? addContactFragmentArgs.getQuery() == null : getQuery().equals(addContactFragmentArgs.getQuery());
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Worked example: with both values null the hash is (0 + 31) * 31 + 0 = 961. Equal args
        // always hash alike because both methods read the same two values, and overflow simply
        // wraps.
        int hashCode = ((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31;
        if (getQuery() != null) {
            i = getQuery().hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Null values print as the word null.
        return "AddContactFragmentArgs{seniorId=" + getSeniorId() + ", query=" + getQuery() + "}";
    }
}
