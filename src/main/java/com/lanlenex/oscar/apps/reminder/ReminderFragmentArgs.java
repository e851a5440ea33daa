/*
 * Holds the single app_id navigation argument of the reminders screen. fromBundle parses it from a
 * Bundle and throws IllegalArgumentException when the a0.u check on "app_id" fails or the value is
 * null. The getter, equals, hashCode and toString are all built on that one value.
 */
package com.lanlenex.oscar.apps.reminder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.a0;

import java.util.HashMap;

public class ReminderFragmentArgs {
  /**
   * The key is "app_id", not the "appId" used by the edit screen's arguments, so bundles from one
   * screen do not satisfy the other.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static ReminderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ReminderFragmentArgs __result = new ReminderFragmentArgs();
    if (a0.hasArgument(ReminderFragmentArgs.class, bundle, "app_id")) {
      String appId;
      appId = bundle.getString("app_id");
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
  @NonNull
  public String getAppId() {
    return (String) arguments.get("app_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ReminderFragmentArgs.class != object.getClass()) {
      return false;
    }
    ReminderFragmentArgs that = (ReminderFragmentArgs) object;
    // Key presence is compared before the value, mirroring the generated equals used across the
    // navigation argument classes.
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
    // A null id hashes to 31. Otherwise the result is 31 plus the string's hash; for example, "a"
    // (hash 97) gives 128.
    int result = 1;
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReminderFragmentArgs{"
        + "appId=" + getAppId()
        + "}";
  }
}
