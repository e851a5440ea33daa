/*
 * Reads the navigation arguments of a remote dashboard screen from a Bundle into a string-keyed
 * map. Its single required entry, "senior_id", must be present and non-null. fromBundle is the
 * only path that fills the map, and the getter, equals, hashCode and toString all read through it.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;

public class RemoteDashboardFragmentArgs {
    public final HashMap values;
    public RemoteDashboardFragmentArgs() {
        values = new HashMap();
    }
    @SuppressWarnings("unchecked")
    public static RemoteDashboardFragmentArgs fromBundle(Bundle bundle) {
        RemoteDashboardFragmentArgs __result = new RemoteDashboardFragmentArgs();
        // When this check fails the call throws instead of falling back to a default, because the
        // argument declares none.
        if (!androidx.appcompat.app.a0.hasArgument(RemoteDashboardFragmentArgs.class, bundle, "senior_id")) {
            throw new IllegalArgumentException("Required argument \"senior_id\" is missing and does not have an android:defaultValue");
        } else {
            String seniorId;
            // A key that is present but holds null or a non-String value yields null here, which
            // the next check rejects.
            seniorId = bundle.getString("senior_id");
            if (seniorId == null) {
                throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
            } else {
                __result.values.put("senior_id", seniorId);
            }
        }
        return __result;
    }
    @SuppressWarnings("unchecked")
    public String getSeniorId() {
        return (String) values.get("senior_id");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && RemoteDashboardFragmentArgs.class == object.getClass()) {
            RemoteDashboardFragmentArgs that = (RemoteDashboardFragmentArgs) object;
            if (values.containsKey("senior_id") != that.values.containsKey("senior_id")) {
                return false;
            }
            // Null-safe comparison: two instances with a null seniorId are equal, while one null
            // and one non-null are not.
            if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded with 1, so a null seniorId gives a hash of 31.
        result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RemoteDashboardFragmentArgs{"
                + "seniorId=" + getSeniorId()
                + "}";
    }
}
