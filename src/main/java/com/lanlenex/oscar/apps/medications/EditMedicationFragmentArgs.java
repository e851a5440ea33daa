/*
 * Holds the string arguments owner_id, medication_id and app_id for the edit medication screen.
 * fromBundle checks them in that order and stores each one in the arguments map, throwing
 * IllegalArgumentException at the first failed check. The getters read the map by key, and equals,
 * hashCode and toString are derived from the three entries.
 */
package com.lanlenex.oscar.apps.medications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.a0;

import java.util.HashMap;

public class EditMedicationFragmentArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static EditMedicationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditMedicationFragmentArgs __outArgs = new EditMedicationFragmentArgs();
        // owner_id must pass the a0.u check and hold a non-null string; it is the only argument
        // rejected when null.
        if (!a0.hasArgument(EditMedicationFragmentArgs.class, bundle, "owner_id")) {
            throw new IllegalArgumentException("Required argument \"owner_id\" is missing and does not have an android:defaultValue");
        } else {
            String var_ownerId = bundle.getString("owner_id");
            if (var_ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            } else {
                __outArgs.arguments.put("owner_id", var_ownerId);
                // medication_id only has to be present: a key holding null is stored as null,
                // which getMedicationId allows.
                if (!bundle.containsKey("medication_id")) {
                    throw new IllegalArgumentException("Required argument \"medication_id\" is missing and does not have an android:defaultValue");
                }

                String var_medicationId = bundle.getString("medication_id");
                __outArgs.arguments.put("medication_id", var_medicationId);

                // Like medication_id, app_id must be present, but its value is not checked for
                // null.
                if (!bundle.containsKey("app_id")) {
                    throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
                } else {
                    String var_appId = bundle.getString("app_id");
                    __outArgs.arguments.put("app_id", var_appId);
                    return __outArgs;
                }
            }
        }
    }

    @NonNull
    public String getOwnerId() {
        return (String) this.arguments.get("owner_id");
    }

    @Nullable
    public String getMedicationId() {
        return (String) this.arguments.get("medication_id");
    }

    @Nullable
    public String getAppId() {
        return (String)this.arguments.get("app_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (EditMedicationFragmentArgs.class == object.getClass()) {
                    EditMedicationFragmentArgs that = (EditMedicationFragmentArgs) object;
                    // The presence of each key is compared before its value, because an absent key
                    // and a null value both read back as null.
                    if (this.arguments.containsKey("owner_id") != that.arguments.containsKey("owner_id")) {
                        return false;
                    }

                    if (this.getOwnerId() != null ? !this.getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("medication_id") != that.arguments.containsKey("medication_id")) {
                        return false;
                    }

                    // medication_id takes part in equality, so argument sets for two different
                    // medications of the same owner and app are unequal.
                    if (this.getMedicationId() != null ? !this.getMedicationId().equals(that.getMedicationId()) : that.getMedicationId() != null) {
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
        // Example: with hashes a, b and c for owner, medication and app, the result is 29791 +
        // 961a + 31b + c. A null value adds 0, and int overflow simply wraps.
        result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
        result = 31 * result + (getMedicationId() != null ? getMedicationId().hashCode() : 0);
        result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditMedicationFragmentArgs{"
                + "ownerId=" + getOwnerId()
                + ", medicationId=" + getMedicationId()
                + ", appId=" + getAppId()
                + "}";
    }
}
