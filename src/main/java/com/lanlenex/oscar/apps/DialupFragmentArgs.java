/*
 * Reads the dial-up screen's arguments out of a Bundle into an untyped map with typed getters.
 * app_id is optional and is stored as null when the check fails, while number must be present or
 * fromBundle throws. equals, hashCode and toString use both values.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class DialupFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static DialupFragmentArgs fromBundle(Bundle bundle) {
        DialupFragmentArgs dialupFragmentArgs = new DialupFragmentArgs();
        if (androidx.appcompat.app.a0.hasArgument(DialupFragmentArgs.class, bundle, "app_id")) {
            dialupFragmentArgs.arguments.put("app_id", bundle.getString("app_id"));
        } else {
            // The key is still stored, with null, so equals treats app_id as present on every
            // parsed instance.
            dialupFragmentArgs.arguments.put("app_id", null);
        }
        // Only presence is required: a key holding null passes, and getNumber then returns null.
        if (bundle.containsKey("number")) {
            dialupFragmentArgs.arguments.put("number", bundle.getString("number"));
            return dialupFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }

    public String getAppId() {
        return (String) this.arguments.get("app_id");
    }

    public String getNumber() {
        return (String) this.arguments.get("number");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DialupFragmentArgs.class != obj.getClass()) {
            return false;
        }
        DialupFragmentArgs dialupFragmentArgs = (DialupFragmentArgs) obj;
        if (this.arguments.containsKey("app_id") != dialupFragmentArgs.arguments.containsKey("app_id")) {
            return false;
        }
        if (getAppId() != null ? !getAppId().equals(dialupFragmentArgs.getAppId()) : dialupFragmentArgs.getAppId() != null) {
            return false;
        }
        if (this.arguments.containsKey("number") != dialupFragmentArgs.arguments.containsKey("number")) {
            return false;
        }
        // A null number equals only another null number, which matches the null values fromBundle
        // can store.
        if (getNumber() != null ? !getNumber().equals(dialupFragmentArgs.getNumber()) : dialupFragmentArgs.getNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with appId and number both null, the hash is (0 + 31) * 31 + 0 = 961.
        return (((getAppId() != null ? getAppId().hashCode() : 0) + 31) * 31) + (getNumber() != null ? getNumber().hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.startWith("DialupFragmentArgs{appId=").append(getAppId()).append(", number=").append(getNumber())
                .append("}").toString();
    }
}
