/*
 * Holds the new-ride screen's navigation arguments, which are a single required Ride under the key
 * "ride". fromBundle reads that key from a Bundle and throws when it is absent. equals, hashCode
 * and toString depend only on that ride.
 */
package com.lanlenex.oscar.apps.ride;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.a0;

import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.StringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class NewRideFragmentArgs {
  /**
   * Keyed by argument name. The only key written is "ride", and its value may be null.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static NewRideFragmentArgs fromBundle(Bundle bundle) {
    NewRideFragmentArgs __result = new NewRideFragmentArgs();
    if (a0.hasArgument(NewRideFragmentArgs.class, bundle, "ride")) {
      // Both tests look only at class objects, so the branch taken is fixed for the Ride class and
      // never depends on the bundle.
      if (Parcelable.class.isAssignableFrom(Ride.class) || Serializable.class.isAssignableFrom(Ride.class)) {
        Ride ride = (Ride) bundle.get("ride");
        __result.arguments.put("ride", ride);
      } else {
        throw new UnsupportedOperationException(androidx.activity.j.appendClassName(Ride.class, new StringBuilder(),
            " must implement Parcelable or Serializable or must be an Enum."));
      }
    } else {
      // Reached when the check above fails. The argument has no default value to fall back on.
      throw new IllegalArgumentException("Required argument \"ride\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Ride getRide() {
    return (Ride) arguments.get("ride");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NewRideFragmentArgs.class != object.getClass()) {
        return false;
    }
    NewRideFragmentArgs that = (NewRideFragmentArgs) object;
    // Args that hold a null ride differ from args with no ride entry, even though getRide returns
    // null for both.
    if (arguments.containsKey("ride") != that.arguments.containsKey("ride")) {
      return false;
    }
    if (getRide() != null ? !getRide().equals(that.getRide()) : that.getRide() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the ride is hashed, matching equals. A null ride gives 31 * 1 + 0 = 31.
    result = 31 * result + (getRide() != null ? getRide().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringBuilders.startWith("NewRideFragmentArgs{ride=").append(getRide()).append("}").toString();
  }
}
