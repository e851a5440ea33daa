/*
 * Holds the single required navigation argument of the add-member screen, a non-null userID
 * string, in a map keyed by its bundle name. fromBundle checks the bundle and throws
 * IllegalArgumentException when userID is missing or null. AddMemberFragment.onCreate reads the
 * value through getUserId. equals, hashCode and toString all compare and print through the same
 * map.
 */
package com.lanlenex.oscar.apps.subscription;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class AddMemberFragmentArgs {
    public final HashMap values;

    public AddMemberFragmentArgs() {
        this.values = new HashMap();
    }

    public static AddMemberFragmentArgs fromBundle(Bundle bundle) {
        AddMemberFragmentArgs addMemberFragmentArgs = new AddMemberFragmentArgs();
        // checks that the bundle holds the argument
        if (!a0.hasArgument(AddMemberFragmentArgs.class, bundle, "userID")) {
            throw new IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue");
        } else {
            // getString can still return null for a key that is present, so null is rejected
            // separately below.
            String userID = bundle.getString("userID");
            if (userID == null) {
                throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
            } else {
                addMemberFragmentArgs.values.put("userID", userID);
                return addMemberFragmentArgs;
            }
        }
    }

    public String getUserId() {
        return (String) this.values.get("userID");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AddMemberFragmentArgs.class == object.getClass()) {
            AddMemberFragmentArgs addMemberFragmentArgs = (AddMemberFragmentArgs) object;
            if (this.values.containsKey("userID") != addMemberFragmentArgs.values.containsKey("userID")) {
                return false;
            } else {
                // Ids compare by string content, and two null ids count as equal.
                return this.getUserId() == null ? addMemberFragmentArgs.getUserId() == null : this.getUserId().equals(addMemberFragmentArgs.getUserId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returns 31 plus the id's hash, so a null id gives 31 and two args with equal ids hash
        // alike, as equals requires.
        return 31 + (this.getUserId() != null ? this.getUserId().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.startWith("AddMemberFragmentArgs{userID=");
        builder.append(this.getUserId());
        builder.append("}");
        return builder.toString();
    }
}
