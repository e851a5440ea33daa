/*
 * Reads the optional senior_id navigation argument of the contact list from a Bundle into a map,
 * storing null when it is absent. Instances are compared, hashed and printed by that one value.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

/**
 * ContactListFragment args
 */
public class ContactListFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getSeniorId() {
        return (String) this.arguments.get("senior_id");
    }

    public static ContactListFragmentArgs fromBundle(Bundle bundle) {
        ContactListFragmentArgs contactListFragmentArgs = new ContactListFragmentArgs();
        // Presence is tested through a helper that also receives this class. If the test fails,
        // the key is still written with null, so getSeniorId never meets a missing key.
        if (androidx.appcompat.app.a0.hasArgument(ContactListFragmentArgs.class, bundle, "senior_id")) {
            contactListFragmentArgs.arguments.put("senior_id", bundle.getString("senior_id"));
        } else {
            contactListFragmentArgs.arguments.put("senior_id", null);
        }
        return contactListFragmentArgs;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ContactListFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ContactListFragmentArgs contactListFragmentArgs = (ContactListFragmentArgs) obj;
        if (this.arguments.containsKey("senior_id") != contactListFragmentArgs.arguments.containsKey("senior_id")) {
            return false;
        }
        // Two instances with null ids are equal; otherwise the ids are compared with
        // String.equals.
        return getSeniorId() == null ? contactListFragmentArgs.getSeniorId() == null : getSeniorId().equals(contactListFragmentArgs.getSeniorId());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A null id hashes to 31; otherwise the hash is 31 plus the string's hash.
        return 31 + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return StringBuilders.startWith("ContactListFragmentArgs{seniorId=").append(getSeniorId()).append("}").toString();
    }
}
