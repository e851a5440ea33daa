/*
 * Reads the one required navigation argument, userID, from a Bundle into a map and exposes it
 * through getUserID, with equals, hashCode and toString built on that getter. fromBundle throws
 * IllegalArgumentException both when the key is absent and when it maps to null, so an instance it
 * returns always holds a non-null id.
 */
package com.lanlenex.oscar.apps.weather;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class ChooseLocationFragmentArgs {
  public final HashMap arguments = new HashMap();

  public static ChooseLocationFragmentArgs fromBundle(Bundle bundle) {
    ChooseLocationFragmentArgs __result = new ChooseLocationFragmentArgs();
    if (a0.hasArgument(ChooseLocationFragmentArgs.class, bundle, "userID")) {
      String userID;
      userID = bundle.getString("userID");
      // Unlike the string arguments of PhoneCallFragmentArgs, a null value is rejected here rather
      // than stored.
      if (userID == null) {
        throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userID", userID);
    } else {
      throw new IllegalArgumentException("Required argument \"userID\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUserID() {
    return (String) arguments.get("userID");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ChooseLocationFragmentArgs.class != object.getClass()) {
        return false;
    }
    ChooseLocationFragmentArgs that = (ChooseLocationFragmentArgs) object;
    // Presence is compared first, so an absent key and a null value are not treated as equal.
    if (arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
      return false;
    }
    if (getUserID() != null ? !getUserID().equals(that.getUserID()) : that.getUserID() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 + userID.hashCode(), or 31 when null; for userID a, whose hashCode is 97, the
    // result is 128.
    result = 31 * result + (getUserID() != null ? getUserID().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseLocationFragmentArgs{"
        + "userID=" + getUserID()
        + "}";
  }
}
