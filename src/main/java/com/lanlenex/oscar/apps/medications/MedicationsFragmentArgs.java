/*
 * Reads the single app_id argument for the medications screen from a Bundle into a string map,
 * failing fast if it is absent or null. getAppId then exposes it for comparison and logging.
 */
package com.lanlenex.oscar.apps.medications;

import android.os.Bundle;

import java.util.HashMap;

public class MedicationsFragmentArgs {
  public final HashMap arguments = new HashMap();

  public MedicationsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static MedicationsFragmentArgs fromBundle(Bundle bundle) {
    MedicationsFragmentArgs __result = new MedicationsFragmentArgs();
    bundle.setClassLoader(MedicationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("app_id")) {
      String appId;
      appId = bundle.getString("app_id");
      // A key that is present with a null value is rejected just like a missing key, so getAppId
      // on a freshly built instance is not null.
      if (appId == null) {
        throw new IllegalArgumentException("Argument \"app_id\" is marked as non-null but was passed a null value.");
      }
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || MedicationsFragmentArgs.class != object.getClass()) {
        return false;
    }
    MedicationsFragmentArgs that = (MedicationsFragmentArgs) object;
    // Key presence is checked separately from the value, because a key mapped to null and an
    // absent key both make getAppId return null.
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
    int result = 1;
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MedicationsFragmentArgs{"
        + "appId=" + getAppId()
        + "}";
  }
}
