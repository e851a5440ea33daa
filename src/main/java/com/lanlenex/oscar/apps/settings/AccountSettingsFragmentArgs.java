/*
 * Holds the account settings screen's navigation arguments in a map filled by fromBundle.
 * fromBundle always stores both keys: user_id from the bundle or null, and show_back from the
 * bundle or false. Getters cast entries back, and equals, hashCode and toString are all derived
 * from these two values.
 */
package com.lanlenex.oscar.apps.settings;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;
import com.lanlenex.oscar.util.StringBuilders;

public class AccountSettingsFragmentArgs {

  /**
   * Raw map keyed by "user_id" and "show_back"; the typed getters cast its values.
   */
  public final HashMap values = new HashMap<>();

  public static AccountSettingsFragmentArgs fromBundle(Bundle bundle) {
    AccountSettingsFragmentArgs __result = new AccountSettingsFragmentArgs();
    // When the a0.u check fails, user_id is stored as null instead of being left out, so the key
    // is always present.
    if (a0.hasArgument(AccountSettingsFragmentArgs.class, bundle, "user_id")) {
      String userId;
      userId = bundle.getString("user_id");
      __result.values.put("user_id", userId);
    } else {
      __result.values.put("user_id", null);
    }
    if (bundle.containsKey("show_back")) {
      boolean showBack;
      showBack = bundle.getBoolean("show_back");
      __result.values.put("show_back", showBack);
    } else {
      __result.values.put("show_back", Boolean.FALSE);
    }
    return __result;
  }

  /**
   * Relies on fromBundle having stored show_back; unboxing a missing entry would throw a
   * NullPointerException.
   */
  public boolean getShowBack() {
    return (boolean) values.get("show_back");
  }

  public String getUserId() {
    return (String) values.get("user_id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || AccountSettingsFragmentArgs.class != object.getClass()) {
        return false;
    }
    AccountSettingsFragmentArgs that = (AccountSettingsFragmentArgs) object;
    if (values.containsKey("user_id") != that.values.containsKey("user_id")) {
      return false;
    }
    // Null-safe comparison: two null user ids are equal.
    if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
      return false;
    }
    if (values.containsKey("show_back") != that.values.containsKey("show_back")) {
      return false;
    }
    if (getShowBack() != that.getShowBack()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    // With a null user id and showBack true, the result goes 1 → 31 → 31*31+1 = 962.
    result = 31 * result + (getShowBack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringBuilders.startWith("AccountSettingsFragmentArgs{userId=").append(getUserId()).append(", showBack=")
        .append(getShowBack()).append("}").toString();
  }
}
