/*
 * Parses and holds the three navigation arguments of the reminder edit screen. fromBundle copies
 * reminderId, seniorId and appId from a Bundle into a map. It throws IllegalArgumentException when
 * a required value is absent, or when seniorId or appId is null. The getters cast values back out
 * of that map, and equals, hashCode and toString are all built on the same three values.
 */
package com.lanlenex.oscar.apps.reminder;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.a0;

import java.util.HashMap;

public class EditReminderFragmentArgs {
  /**
   * Keys are the Bundle argument names. fromBundle always puts all three keys, so a parsed
   * instance has every key even when reminderId is null.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditReminderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditReminderFragmentArgs __result = new EditReminderFragmentArgs();
    // reminderId is checked first, so a bundle missing every argument reports reminderId. Unlike
    // the other two, its value may be null and is stored as is.
    if (a0.hasArgument(EditReminderFragmentArgs.class, bundle, "reminderId")) {
      String reminderId;
      reminderId = bundle.getString("reminderId");
      __result.arguments.put("reminderId", reminderId);
    } else {
      throw new IllegalArgumentException("Required argument \"reminderId\" is missing and does not have an android:defaultValue");
    }
    // seniorId and appId must both be present and non-null. A present key holding null still
    // throws, with the non-null message.
    if (bundle.containsKey("seniorId")) {
      String seniorId;
      seniorId = bundle.getString("seniorId");
      if (seniorId == null) {
        throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("seniorId", seniorId);
    } else {
      throw new IllegalArgumentException("Required argument \"seniorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("appId")) {
      String appId;
      appId = bundle.getString("appId");
      if (appId == null) {
        throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("appId", appId);
    } else {
      throw new IllegalArgumentException("Required argument \"appId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReminderId() {
    return (String) arguments.get("reminderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSeniorId() {
    return (String) arguments.get("seniorId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAppId() {
    return (String) arguments.get("appId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || EditReminderFragmentArgs.class != object.getClass()) {
      return false;
    }
    EditReminderFragmentArgs that = (EditReminderFragmentArgs) object;
    // Key presence is compared before values, so an instance holding reminderId as null differs
    // from one lacking the key, although both getters return null.
    if (arguments.containsKey("reminderId") != that.arguments.containsKey("reminderId")) {
      return false;
    }
    if (getReminderId() != null ? !getReminderId().equals(that.getReminderId()) : that.getReminderId() != null) {
      return false;
    }
    if (arguments.containsKey("seniorId") != that.arguments.containsKey("seniorId")) {
      return false;
    }
    if (getSeniorId() != null ? !getSeniorId().equals(that.getSeniorId()) : that.getSeniorId() != null) {
      return false;
    }
    if (arguments.containsKey("appId") != that.arguments.containsKey("appId")) {
      return false;
    }
    if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each value is folded in with multiplier 31, counting null as 0. For example, with all three
    // null the result goes 1 → 31 → 961 → 29791.
    int result = 1;
    result = 31 * result + (getReminderId() != null ? getReminderId().hashCode() : 0);
    result = 31 * result + (getSeniorId() != null ? getSeniorId().hashCode() : 0);
    result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditReminderFragmentArgs{"
        + "reminderId=" + getReminderId()
        + ", seniorId=" + getSeniorId()
        + ", appId=" + getAppId()
        + "}";
  }
}
