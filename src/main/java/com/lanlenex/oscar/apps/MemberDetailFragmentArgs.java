/*
 * Reads the member detail screen's navigation arguments from a Bundle into a map and exposes them.
 * fromBundle is the only way to fill the map, and it requires a non-null FullUser under the key
 * "user". That map backs getUser, equals, hashCode and toString, so two instances are equal when
 * they hold equal users.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;
import android.os.Parcelable;

import com.lanlenex.oscar.model.remote.FullUser;

import java.io.Serializable;
import java.util.HashMap;

public class MemberDetailFragmentArgs {
  /**
   * Keyed by argument name; after fromBundle it always holds the "user" entry.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static MemberDetailFragmentArgs fromBundle(Bundle bundle) {
    MemberDetailFragmentArgs __result = new MemberDetailFragmentArgs();
    // Setting the class loader before any read lets the Bundle unmarshal the app's FullUser class.
    bundle.setClassLoader(MemberDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("user")) {
      // Both checks are constant for FullUser, so the UnsupportedOperationException branch runs
      // only if FullUser implements neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(FullUser.class) || Serializable.class.isAssignableFrom(FullUser.class)) {
        FullUser user = (FullUser) bundle.get("user");
        if (user == null) {
          throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("user", user);
      } else {
        throw new UnsupportedOperationException(FullUser.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public FullUser getUser() {
    return (FullUser) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || MemberDetailFragmentArgs.class != object.getClass()) {
        return false;
    }
    MemberDetailFragmentArgs that = (MemberDetailFragmentArgs) object;
    if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MemberDetailFragmentArgs{"
        + "user=" + getUser()
        + "}";
  }
}
