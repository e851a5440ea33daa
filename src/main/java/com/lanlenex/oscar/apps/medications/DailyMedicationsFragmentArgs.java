/*
 * Holds the two string arguments, owner_id and app_id, for the daily medications screen.
 * fromBundle checks a Bundle and copies both values into the arguments map, throwing
 * IllegalArgumentException at the first problem. The getters read the values back by key, and
 * equals, hashCode and toString are all built from those two entries.
 */
package com.lanlenex.oscar.apps.medications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.a0;

import java.util.HashMap;

public class DailyMedicationsFragmentArgs {
    /**
     * This raw map is keyed by argument name. fromBundle returns an instance only when every check
     * passes, so such an instance always holds both keys with non-null strings.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static DailyMedicationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DailyMedicationsFragmentArgs __outArgs = new DailyMedicationsFragmentArgs();
        // owner_id is checked first, so a Bundle missing both keys reports only owner_id.
        if (!a0.hasArgument(DailyMedicationsFragmentArgs.class, bundle, "owner_id")) {
            throw new IllegalArgumentException("Required argument \"owner_id\" is missing and does not have an android:defaultValue");
        } else {
            String var_ownerId = bundle.getString("owner_id");
            if (var_ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            } else {
                __outArgs.arguments.put("owner_id", var_ownerId);
                // Presence and non-null are checked separately: a key that is present but holds
                // null gets the non-null message, not the missing one.
                if (!bundle.containsKey("app_id")) {
                    throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
                } else {
                    String var_appId = bundle.getString("app_id");
                    if (var_appId == null) {
                        throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
                    } else {
                        __outArgs.arguments.put("app_id", var_appId);
                        return __outArgs;
                    }
                }
            }
        }
    }

    @NonNull
    public String getOwnerId() {
        return (String) this.arguments.get("owner_id");
    }

    @NonNull
    public String getAppId() {
        return (String)this.arguments.get("app_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (DailyMedicationsFragmentArgs.class == object.getClass()) {
                    DailyMedicationsFragmentArgs that = (DailyMedicationsFragmentArgs) object;
                    // Key presence is compared before the values, because a missing key and a key
                    // holding null both read back as null from the getters.
                    if (this.arguments.containsKey("owner_id") != that.arguments.containsKey("owner_id")) {
                        return false;
                    }

                    if (this.getOwnerId() != null ? !this.getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
                        return false;
                    }

                    if (this.getAppId() != null ? !this.getAppId().equals(that.getAppId()) : that.getAppId() != null) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with an owner hash a and an app hash b, the result is 31 * (31 + a) + b, which
        // is 961 + 31a + b; a null value adds 0.
        result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DailyMedicationsFragmentArgs{"
                + "ownerId=" + getOwnerId()
                + ", appId=" + getAppId()
                + "}";
    }
}
