/*
 * Reads the optional app_id argument of the remote contact list from a Bundle, storing null when
 * the check fails. equals, hashCode and toString are all based on that single value.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class RemoteContactListFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static RemoteContactListFragmentArgs fromBundle(Bundle bundle) {
        RemoteContactListFragmentArgs remoteContactListFragmentArgs = new RemoteContactListFragmentArgs();
        if (androidx.appcompat.app.a0.hasArgument(RemoteContactListFragmentArgs.class, bundle, "app_id")) {
            remoteContactListFragmentArgs.arguments.put("app_id", bundle.getString("app_id"));
        } else {
            // Putting null keeps the key present, so every parsed instance passes the containsKey
            // comparison in equals.
            remoteContactListFragmentArgs.arguments.put("app_id", null);
        }
        return remoteContactListFragmentArgs;
    }

    public String getAppId() {
        return (String) this.arguments.get("app_id");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RemoteContactListFragmentArgs.class != obj.getClass()) {
            return false;
        }
        RemoteContactListFragmentArgs remoteContactListFragmentArgs = (RemoteContactListFragmentArgs) obj;
        // An instance made with the default constructor has no key, so it never equals a parsed
        // one, even when both ids are null.
        if (this.arguments.containsKey("app_id") != remoteContactListFragmentArgs.arguments.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null ? !getAppId().equals(remoteContactListFragmentArgs.getAppId()) : remoteContactListFragmentArgs.getAppId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null id hashes to 31 + 0 = 31.
        return 31 + (getAppId() != null ? getAppId().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.startWith("RemoteContactListFragmentArgs{appId=").append(getAppId()).append("}").toString();
    }
}
