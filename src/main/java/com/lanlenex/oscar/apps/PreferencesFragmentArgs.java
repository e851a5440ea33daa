/*
 * Reads the preferences screen's navigation arguments, senior_id and withoutToolbar, from a Bundle
 * into a map with defaults. Typed getters expose them, and equals, hashCode and toString are built
 * on those getters.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

/**
 * Profile app fragment Args
 */
public class PreferencesFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getSeniorId() {
        return (String) this.arguments.get("senior_id");
    }

    public boolean isWithoutToolbar() {
        // Unboxes the stored Boolean; fromBundle always sets it, so instances made there never hit
        // a missing value here.
        return ((Boolean) this.arguments.get("withoutToolbar")).booleanValue();
    }

    public static PreferencesFragmentArgs fromBundle(Bundle bundle) {
        PreferencesFragmentArgs preferencesFragmentArgs = new PreferencesFragmentArgs();
        // senior_id is tested through a helper that also receives this class, while withoutToolbar
        // is tested with containsKey.
        if (androidx.appcompat.app.a0.hasArgument(PreferencesFragmentArgs.class, bundle, "senior_id")) {
            preferencesFragmentArgs.arguments.put("senior_id", bundle.getString("senior_id"));
        } else {
            preferencesFragmentArgs.arguments.put("senior_id", null);
        }
        if (bundle.containsKey("withoutToolbar")) {
            preferencesFragmentArgs.arguments.put("withoutToolbar", Boolean.valueOf(bundle.getBoolean("withoutToolbar")));
        } else {
            // A Bundle without withoutToolbar yields true, so only an explicit false turns it off.
            preferencesFragmentArgs.arguments.put("withoutToolbar", Boolean.TRUE);
        }
        return preferencesFragmentArgs;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PreferencesFragmentArgs.class != obj.getClass()) {
            return false;
        }
        PreferencesFragmentArgs preferencesFragmentArgs = (PreferencesFragmentArgs) obj;
        if (this.arguments.containsKey("senior_id") != preferencesFragmentArgs.arguments.containsKey("senior_id")) {
            return false;
        }
        // Beyond matching ids, both maps must agree on whether withoutToolbar is present and on
        // its value.
        if ((getSeniorId() == null ? preferencesFragmentArgs.getSeniorId() == null : getSeniorId().equals(preferencesFragmentArgs.getSeniorId())) && this.arguments.containsKey("withoutToolbar") == preferencesFragmentArgs.arguments.containsKey("withoutToolbar") && isWithoutToolbar() == preferencesFragmentArgs.isWithoutToolbar()) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: a null id with withoutToolbar true hashes to (0 + 31) * 31 + 1 = 962.
        return (((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31) + (isWithoutToolbar() ? 1 : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder i = StringBuilders.startWith("PreferencesFragmentArgs{seniorId=");
        i.append(getSeniorId());
        i.append(", withoutToolbar=");
        i.append(isWithoutToolbar());
        i.append("}");
        return i.toString();
    }
}
