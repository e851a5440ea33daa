/*
 * Holds navigation arguments for ChooseGroupFragment in a map with a single key, showBackButton.
 * fromBundle fills the map from a Bundle. When the a0.u check on the bundle fails, it stores true
 * instead, so an instance built by fromBundle always has a value for getShowBackButton.
 */
package com.lanlenex.oscar.apps.auth;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class ChooseGroupFragmentArgs {
    public final HashMap arguments;

    public ChooseGroupFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs fromBundle(Bundle bundle) {
        com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs result = new com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs();
        if (a0.hasArgument(com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs.class, bundle, "showBackButton")) {
            boolean showBackButton = bundle.getBoolean("showBackButton");
            result.arguments.put("showBackButton", showBackButton);
        } else {
            result.arguments.put("showBackButton", true);
        }


        return result;
    }

    public boolean getShowBackButton() {
        return (boolean) this.arguments.get("showBackButton");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs.class == object.getClass()) {
                com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs that = (com.lanlenex.oscar.apps.auth.ChooseGroupFragmentArgs) object;
                if (this.arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
                    return false;
                } else {
                    // Reached only when both maps hold the key or neither does; the flag values
                    // then decide equality.
                    return this.getShowBackButton() == that.getShowBackButton();
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        // The hash starts at 1 and is multiplied by 31 before adding 1 for true, so true gives 32
        // and false gives 31. This agrees with equals, which compares the same flag.
        int result1 = 31 * result + (this.getShowBackButton() ? 1 : 0);
        return result1;
    }

    @Override
    public String toString() {
        return StringBuilders.startWith("ChooseGroupFragmentArgs{showBackButton=").append(this.getShowBackButton()).append("}")
                .toString();
    }
}
