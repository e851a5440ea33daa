/*
 * Reads the remote admin screen's arguments out of a Bundle into an untyped map and exposes them
 * through typed getters. fromBundle requires both a non-null senior_id string and a from_setup
 * flag, and throws IllegalArgumentException if either is missing. equals, hashCode and toString
 * are all built from those two values.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class RemoteAdminFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static RemoteAdminFragmentArgs fromBundle(Bundle bundle) {
        RemoteAdminFragmentArgs remoteAdminFragmentArgs = new RemoteAdminFragmentArgs();
        // Failing this check throws at once; passing it does not rule out a null value, which the
        // next branch rejects separately.
        if (!androidx.appcompat.app.a0.hasArgument(RemoteAdminFragmentArgs.class, bundle, "senior_id")) {
            throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("senior_id") != null) {
            remoteAdminFragmentArgs.arguments.put("senior_id", bundle.getString("senior_id"));
            if (bundle.containsKey("from_setup")) {
                // Only the key's presence is checked, so a stored value that is not a boolean
                // reads back as false through getBoolean.
                remoteAdminFragmentArgs.arguments.put("from_setup", Boolean.valueOf(bundle.getBoolean("from_setup")));
                return remoteAdminFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"from_setup\" is missing and does not have an android:defaultValue");
        } else {
            throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
        }
    }

    /**
     * On an instance built with the default constructor instead of fromBundle, the map has no
     * from_setup entry, so unboxing throws NullPointerException.
     */
    public boolean getFromSetup() {
        return ((Boolean) this.arguments.get("from_setup")).booleanValue();
    }

    public String getSeniorId() {
        return (String) this.arguments.get("senior_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteAdminFragmentArgs.class != obj.getClass()) {
            return false;
        }
        RemoteAdminFragmentArgs remoteAdminFragmentArgs = (RemoteAdminFragmentArgs) obj;
        if (this.arguments.containsKey("senior_id") != remoteAdminFragmentArgs.arguments.containsKey("senior_id")) {
            return false;
        }
        if (getSeniorId() != null ? !getSeniorId().equals(remoteAdminFragmentArgs.getSeniorId()) : remoteAdminFragmentArgs.getSeniorId() != null) {
            return false;
        }
        if (this.arguments.containsKey("from_setup") != remoteAdminFragmentArgs.arguments.containsKey("from_setup")) {
            return false;
        }
        if (getFromSetup() == remoteAdminFragmentArgs.getFromSetup()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null seniorId with fromSetup true gives (0 + 31) * 31 + 1 = 962.
        return (((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31) + (getFromSetup() ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.startWith("RemoteAdminFragmentArgs{seniorId=").append(getSeniorId()).append(", fromSetup=")
                .append(getFromSetup()).append("}").toString();
    }
}
