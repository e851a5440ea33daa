/*
 * Rebuilds a fragment's single required String argument, "groupId", from a Bundle and holds it in
 * a map so that copies compare by value. fromBundle is the only code shown that fills the map: it
 * either stores a non-null string or throws, and getGroupId, equals, hashCode and toString all
 * read that one entry.
 */
package com.lanlenex.oscar.apps.chat;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class GroupChatFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException in both bad cases, a missing key or a key whose value is
     * null, so only a non-null string ever reaches the map.
     */
    public static GroupChatFragmentArgs fromBundle(Bundle bundle) {
        GroupChatFragmentArgs groupChatFragmentArgs = new GroupChatFragmentArgs();
        // checks that the required argument is present in the bundle
        if (a0.hasArgument(GroupChatFragmentArgs.class, bundle, "groupId")) {
            String string = bundle.getString("groupId");
            if (string == null) {
                throw new IllegalArgumentException(
                    "Argument \"groupId\" is marked as non-null but was passed a null value.");
            } else {
                groupChatFragmentArgs.arguments.put("groupId", string);
                return groupChatFragmentArgs;
            }
        } else {
            throw new IllegalArgumentException(
                "Required argument \"groupId\" is missing and does not have an android:defaultValue");
        }
    }

    public String getGroupId() {
        return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && GroupChatFragmentArgs.class == object.getClass()) {
            GroupChatFragmentArgs that = (GroupChatFragmentArgs) object;
            // Presence is compared before value because get returns null both for a missing key
            // and for a stored null, so comparing values alone could not tell those cases apart.
            if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
                return false;
            }
            return getGroupId() == null ? that.getGroupId() == null : getGroupId().equals(that.getGroupId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: groupId "a" gives 31 + 97 = 128, and an empty map gives 31, which matches
        // equals treating two null ids as equal.
        int result = 31 + (getGroupId() != null ? getGroupId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GroupChatFragmentArgs{"
            + "groupId="
            + getGroupId()
            + "}";
    }
}
