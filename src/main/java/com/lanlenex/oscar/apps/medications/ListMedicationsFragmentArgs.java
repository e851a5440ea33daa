/*
 * Holds the navigation arguments for the medication list screen. fromBundle reads them once from a
 * Bundle, and typed getters then expose them from a shared string-keyed map. Parsing is strict: a
 * missing key throws an exception instead of falling back to a default, so callers must always
 * supply both owner_id and app_id. equals, hashCode and toString all read through the getters, so
 * they agree on what the argument values are.
 */
package com.lanlenex.oscar.apps.medications;

import android.os.Bundle;

import java.util.HashMap;

public class ListMedicationsFragmentArgs {
  public final HashMap arguments = new HashMap();

  public ListMedicationsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ListMedicationsFragmentArgs fromBundle(Bundle bundle) {
    ListMedicationsFragmentArgs __result = new ListMedicationsFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(ListMedicationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("owner_id")) {
      String ownerId;
      ownerId = bundle.getString("owner_id");
      if (ownerId == null) {
        throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("owner_id", ownerId);
    } else {
      throw new IllegalArgumentException("Required argument \"owner_id\" is missing and does not have an android:defaultValue");
    }
    // Unlike owner_id, app_id must be present as a key but may carry null, and that null then
    // comes back from getAppId.
    if (bundle.containsKey("app_id")) {
      String appId;
      appId = bundle.getString("app_id");
      __result.arguments.put("app_id", appId);
    } else {
      throw new IllegalArgumentException("Required argument \"app_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAppId() {
    return (String) arguments.get("app_id");
  }

  @SuppressWarnings("unchecked")
  public String getOwnerId() {
    return (String) arguments.get("owner_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ListMedicationsFragmentArgs.class != object.getClass()) {
        return false;
    }
    ListMedicationsFragmentArgs that = (ListMedicationsFragmentArgs) object;
    if (arguments.containsKey("owner_id") != that.arguments.containsKey("owner_id")) {
      return false;
    }
    if (getOwnerId() != null ? !getOwnerId().equals(that.getOwnerId()) : that.getOwnerId() != null) {
      return false;
    }
    if (arguments.containsKey("app_id") != that.arguments.containsKey("app_id")) {
      return false;
    }
    if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With both values null this gives 31 * (31 * 1 + 0) + 0 = 961.
    int result = 1;
    result = 31 * result + (getOwnerId() != null ? getOwnerId().hashCode() : 0);
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListMedicationsFragmentArgs{"
        + "ownerId=" + getOwnerId()
        + ", appId=" + getAppId()
        + "}";
  }
}
