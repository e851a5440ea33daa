/*
 * Holds the request detail screen's ten navigation arguments, read from a Bundle by fromBundle and
 * kept in one map keyed by argument name. Every argument is required: a missing key or a null
 * string throws IllegalArgumentException, so an instance returned by fromBundle always has all ten
 * entries. Typed getters cast the map values back, and equals, hashCode and toString all go
 * through those getters, so all three agree on which arguments count.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import java.util.HashMap;

public class RequestDetailFragmentArgs {
  /**
   * Values are stored boxed as String, Boolean or Integer. The boolean and int getters unbox them,
   * so they rely on fromBundle having filled the map.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static RequestDetailFragmentArgs fromBundle(Bundle bundle) {
    RequestDetailFragmentArgs __result = new RequestDetailFragmentArgs();
    // Setting the class loader before any read lets the Bundle unmarshal its contents with the
    // app's classes.
    bundle.setClassLoader(RequestDetailFragmentArgs.class.getClassLoader());
    // Arguments are checked in a fixed order, and the first one that is missing or null throws, so
    // the message names only that argument.
    if (bundle.containsKey("first")) {
      String first;
      first = bundle.getString("first");
      if (first == null) {
        throw new IllegalArgumentException("Argument \"first\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("first", first);
    } else {
      throw new IllegalArgumentException("Required argument \"first\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("last")) {
      String last;
      last = bundle.getString("last");
      if (last == null) {
        throw new IllegalArgumentException("Argument \"last\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("last", last);
    } else {
      throw new IllegalArgumentException("Required argument \"last\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("city")) {
      String city;
      city = bundle.getString("city");
      if (city == null) {
        throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("city", city);
    } else {
      throw new IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("id")) {
      String id;
      id = bundle.getString("id");
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("add")) {
      boolean add;
      // A boolean cannot be null, so only containsKey makes this argument required;
      // Bundle.getBoolean returns false when the key holds a value of another type.
      add = bundle.getBoolean("add");
      __result.arguments.put("add", add);
    } else {
      throw new IllegalArgumentException("Required argument \"add\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("originator")) {
      String originator;
      originator = bundle.getString("originator");
      if (originator == null) {
        throw new IllegalArgumentException("Argument \"originator\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("originator", originator);
    } else {
      throw new IllegalArgumentException("Required argument \"originator\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("invite")) {
      boolean invite;
      invite = bundle.getBoolean("invite");
      __result.arguments.put("invite", invite);
    } else {
      throw new IllegalArgumentException("Required argument \"invite\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("position")) {
      int position;
      // Bundle.getInt likewise returns 0 when the key holds a non-int value, so such a value reads
      // as position 0.
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("email")) {
      boolean email;
      email = bundle.getBoolean("email");
      __result.arguments.put("email", email);
    } else {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * String getters return the stored value, which fromBundle guarantees is non-null.
   */
  public String getFirst() {
    return (String) arguments.get("first");
  }

  public String getLast() {
    return (String) arguments.get("last");
  }

  public String getCity() {
    return (String) arguments.get("city");
  }

  public String getId() {
    return (String) arguments.get("id");
  }

  /**
   * Unboxes the stored Boolean, which throws NullPointerException if "add" was never stored;
   * fromBundle always stores it.
   */
  public boolean getAdd() {
    return (Boolean) arguments.get("add");
  }

  public String getUrl() {
    return (String) arguments.get("url");
  }

  public String getOriginator() {
    return (String) arguments.get("originator");
  }

  public boolean getInvite() {
    return (Boolean) arguments.get("invite");
  }

  /**
   * Same unboxing rule as the boolean getters; fromBundle always stores a position.
   */
  public int getPosition() {
    return (Integer) arguments.get("position");
  }

  public boolean getEmail() {
    return (Boolean) arguments.get("email");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || RequestDetailFragmentArgs.class != object.getClass()) {
        return false;
    }
    RequestDetailFragmentArgs that = (RequestDetailFragmentArgs) object;
    // The containsKey checks make a present argument and an absent one unequal even where both
    // getters would return null.
    if (arguments.containsKey("first") != that.arguments.containsKey("first")) {
      return false;
    }
    if (getFirst() != null ? !getFirst().equals(that.getFirst()) : that.getFirst() != null) {
      return false;
    }
    if (arguments.containsKey("last") != that.arguments.containsKey("last")) {
      return false;
    }
    if (getLast() != null ? !getLast().equals(that.getLast()) : that.getLast() != null) {
      return false;
    }
    if (arguments.containsKey("city") != that.arguments.containsKey("city")) {
      return false;
    }
    if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null) {
      return false;
    }
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    if (arguments.containsKey("add") != that.arguments.containsKey("add")) {
      return false;
    }
    // Primitive arguments are compared with != after unboxing instead of with equals.
    if (getAdd() != that.getAdd()) {
      return false;
    }
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("originator") != that.arguments.containsKey("originator")) {
      return false;
    }
    if (getOriginator() != null ? !getOriginator().equals(that.getOriginator()) : that.getOriginator() != null) {
      return false;
    }
    if (arguments.containsKey("invite") != that.arguments.containsKey("invite")) {
      return false;
    }
    if (getInvite() != that.getInvite()) {
      return false;
    }
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != that.getEmail()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each argument into a 31-multiplier hash in the same order as equals, with null strings
    // and false counting as 0 and true as 1. Equal instances read the same getters and so get the
    // same hash. Any overflow wraps as plain int arithmetic, which is harmless for hashing.
    int result = 1;
    result = 31 * result + (getFirst() != null ? getFirst().hashCode() : 0);
    result = 31 * result + (getLast() != null ? getLast().hashCode() : 0);
    result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getAdd() ? 1 : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getOriginator() != null ? getOriginator().hashCode() : 0);
    result = 31 * result + (getInvite() ? 1 : 0);
    // Position is added as its raw value and multiplied by 31 once more for email, so instances
    // that differ only in position, for example 2 and 3, get hashes exactly 31 apart.
    result = 31 * result + getPosition();
    result = 31 * result + (getEmail() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument in declaration order through the getters, so it also needs a filled
    // map.
    return "RequestDetailFragmentArgs{"
        + "first=" + getFirst()
        + ", last=" + getLast()
        + ", city=" + getCity()
        + ", id=" + getId()
        + ", add=" + getAdd()
        + ", url=" + getUrl()
        + ", originator=" + getOriginator()
        + ", invite=" + getInvite()
        + ", position=" + getPosition()
        + ", email=" + getEmail()
        + "}";
  }
}
