/*
 * Holds the two navigation arguments of the settings screen, a long type and a non-null senior_id
 * string, in a map keyed by their bundle names. fromBundle fills that map from a Bundle and throws
 * IllegalArgumentException when type is missing, when senior_id is missing, or when senior_id is
 * null. An object it returns therefore holds both keys. The getters, equals, hashCode and toString
 * all read back through the same map.
 */
package com.lanlenex.oscar.apps.settings;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class SettingsFragmentArgs {
    /**
     * Keyed by the bundle names "type" and "senior_id". The getters cast the stored values back,
     * so type is stored boxed as a Long and senior_id as a String.
     */
    public final HashMap values;

    public SettingsFragmentArgs() {
        this.values = new HashMap();
    }

    public static SettingsFragmentArgs fromBundle(Bundle bundle) {
        SettingsFragmentArgs settingsFragmentArgs = new SettingsFragmentArgs();
        // checks that the bundle holds the argument
        if (!a0.hasArgument(SettingsFragmentArgs.class, bundle, "type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        } else {
            // getLong is only read after the presence check, because Bundle.getLong quietly
            // returns 0 for an absent key instead of failing.
            long type = bundle.getLong("type");
            settingsFragmentArgs.values.put("type", type);
            if (!bundle.containsKey("senior_id")) {
                throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
            } else {
                // containsKey also passes for a key stored with a null String, so the value itself
                // is checked for null below.
                String seniorId = bundle.getString("senior_id");
                if (seniorId == null) {
                    throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
                } else {
                    settingsFragmentArgs.values.put("senior_id", seniorId);
                    return settingsFragmentArgs;
                }
            }
        }
    }

    public String getSeniorId() {
        return (String) this.values.get("senior_id");
    }

    public long getType() {
        return (Long) this.values.get("type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SettingsFragmentArgs.class == object.getClass()) {
            SettingsFragmentArgs settingsFragmentArgs = (SettingsFragmentArgs) object;
            if (this.values.containsKey("type") != settingsFragmentArgs.values.containsKey("type")) {
                return false;
            } else if (this.getType() != settingsFragmentArgs.getType()) {
                return false;
            } else if (this.values.containsKey("senior_id") != settingsFragmentArgs.values.containsKey("senior_id")) {
                return false;
            } else {
                // Ids compare by string content, and two null ids count as equal.
                return this.getSeniorId() == null ? settingsFragmentArgs.getSeniorId() == null : this.getSeniorId().equals(settingsFragmentArgs.getSeniorId());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long type = this.getType();
        // Folds the 64-bit type into an int by XORing its high half into its low half, then mixes
        // in the senior id's hash. For example, type 5 with a null id gives (5 + 31) * 31 + 0 =
        // 1116.
        return (((int) (type ^ type >>> 32) + 31) * 31 + (this.getSeniorId() != null ? this.getSeniorId().hashCode() : 0));
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.startWith("SettingsFragmentArgs{type=");
        builder.append(this.getType());
        builder.append(", seniorId=");
        builder.append(this.getSeniorId());
        builder.append("}");
        return builder.toString();
    }
}
