/*
 * Reads and holds the participants screen's single required argument, group_id, from a navigation
 * Bundle. Equality is by value, so two instances carrying the same id compare equal.
 */
package com.lanlenex.oscar.apps.chat;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class ParticipantsFragmentArgs {
    public final HashMap values = new HashMap();

    /**
     * Throws IllegalArgumentException when the first check fails or when the stored string is
     * null. The id is put in the map only after both checks pass, so getGroupId on a returned
     * instance is never null.
     */
    public static ParticipantsFragmentArgs fromBundle(Bundle bundle) {
        ParticipantsFragmentArgs participantsFragmentArgs = new ParticipantsFragmentArgs();
        if (!a0.hasArgument(ParticipantsFragmentArgs.class, bundle, "group_id")) {
            throw new IllegalArgumentException("Required argument \"group_id\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("group_id");
        if (string != null) {
            participantsFragmentArgs.values.put("group_id", string);
            return participantsFragmentArgs;
        }
        throw new IllegalArgumentException("Argument \"group_id\" is marked as non-null but was passed a null value.");
    }

    public String getGroupId() {
        return (String) this.values.get("group_id");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ParticipantsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ParticipantsFragmentArgs participantsFragmentArgs = (ParticipantsFragmentArgs) obj;
        // Both must agree on whether the key is present before the ids are compared, and that
        // comparison handles null.
        if (this.values.containsKey("group_id") != participantsFragmentArgs.values.containsKey("group_id")) {
            return false;
        }
        if (getGroupId() != null) {
            if (!getGroupId().equals(participantsFragmentArgs.getGroupId())) {
                return false;
            }
        } else if (participantsFragmentArgs.getGroupId() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts at 31 and adds the id's hash, or 0 for a null id, so equal ids always give equal
        // hashes. A null id hashes to exactly 31.
        return 31 + (getGroupId() != null ? getGroupId().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParticipantsFragmentArgs{groupId=");
        sb.append(getGroupId());
        sb.append("}");
        return sb.toString();
    }
}
