/*
 * Turns a navigation Bundle into five typed call arguments. fromBundle checks each key, copies its
 * value into the shared arguments map and stops at the first missing one. The getters read back
 * from that map and cast to the stored type. equals, hashCode and toString are all built on those
 * getters, so they only work fully on an instance filled by fromBundle.
 */
package com.lanlenex.oscar.apps.virtualcalls;

import android.os.Bundle;

import androidx.appcompat.app.a0;

import java.util.HashMap;

public class PhoneCallFragmentArgs {
  /**
   * Keys are the argument names. Values are stored boxed as String, Integer or Boolean, and each
   * getter casts back to that type.
   */
  public final HashMap arguments = new HashMap();

  public static PhoneCallFragmentArgs fromBundle(Bundle bundle) {
    PhoneCallFragmentArgs __result = new PhoneCallFragmentArgs();
    // Keys are checked in a fixed order, so when several are missing only the first one, here
    // number, is named in the exception.
    if (a0.hasArgument(PhoneCallFragmentArgs.class, bundle, "number")) {
      String number;
      // Only the presence of the key is enforced; a key mapped to null yields a null string, which
      // is stored as is.
      number = bundle.getString("number");
      __result.arguments.put("number", number);
    } else {
      throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("calleeName")) {
      String calleeName;
      calleeName = bundle.getString("calleeName");
      __result.arguments.put("calleeName", calleeName);
    } else {
      throw new IllegalArgumentException("Required argument \"calleeName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("calleeAvatar")) {
      String calleeAvatar;
      calleeAvatar = bundle.getString("calleeAvatar");
      __result.arguments.put("calleeAvatar", calleeAvatar);
    } else {
      throw new IllegalArgumentException("Required argument \"calleeAvatar\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("callHash")) {
      int callHash;
      callHash = bundle.getInt("callHash");
      __result.arguments.put("callHash", callHash);
    } else {
      throw new IllegalArgumentException("Required argument \"callHash\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isIncoming")) {
      boolean isIncoming;
      isIncoming = bundle.getBoolean("isIncoming");
      __result.arguments.put("isIncoming", isIncoming);
    } else {
      throw new IllegalArgumentException("Required argument \"isIncoming\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getNumber() {
    return (String) arguments.get("number");
  }

  @SuppressWarnings("unchecked")
  public String getCalleeName() {
    return (String) arguments.get("calleeName");
  }

  @SuppressWarnings("unchecked")
  public String getCalleeAvatar() {
    return (String) arguments.get("calleeAvatar");
  }

  @SuppressWarnings("unchecked")
  public int getCallHash() {
    // Unboxes the stored Integer, so calling this on an instance where callHash was never put
    // throws NullPointerException; isIncoming behaves the same way.
    return (int) arguments.get("callHash");
  }

  @SuppressWarnings("unchecked")
  public boolean isIncoming() {
    return (boolean) arguments.get("isIncoming");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || PhoneCallFragmentArgs.class != object.getClass()) {
        return false;
    }
    PhoneCallFragmentArgs that = (PhoneCallFragmentArgs) object;
    // Presence is compared before value so that a missing key and a key holding null are not
    // treated as equal.
    if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
      return false;
    }
    if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
      return false;
    }
    if (arguments.containsKey("calleeName") != that.arguments.containsKey("calleeName")) {
      return false;
    }
    if (getCalleeName() != null ? !getCalleeName().equals(that.getCalleeName()) : that.getCalleeName() != null) {
      return false;
    }
    if (arguments.containsKey("calleeAvatar") != that.arguments.containsKey("calleeAvatar")) {
      return false;
    }
    if (getCalleeAvatar() != null ? !getCalleeAvatar().equals(that.getCalleeAvatar()) : that.getCalleeAvatar() != null) {
      return false;
    }
    if (arguments.containsKey("callHash") != that.arguments.containsKey("callHash")) {
      return false;
    }
    if (getCallHash() != that.getCallHash()) {
      return false;
    }
    if (arguments.containsKey("isIncoming") != that.arguments.containsKey("isIncoming")) {
      return false;
    }
    if (isIncoming() != that.isIncoming()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result = 31 * result + part. With all three strings null,
    // callHash 0 and isIncoming false, every part is 0 and the result is 31^5 = 28629151.
    int result = 1;
    result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
    result = 31 * result + (getCalleeName() != null ? getCalleeName().hashCode() : 0);
    result = 31 * result + (getCalleeAvatar() != null ? getCalleeAvatar().hashCode() : 0);
    result = 31 * result + getCallHash();
    result = 31 * result + (isIncoming() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PhoneCallFragmentArgs{"
        + "number=" + getNumber()
        + ", calleeName=" + getCalleeName()
        + ", calleeAvatar=" + getCalleeAvatar()
        + ", callHash=" + getCallHash()
        + ", isIncoming=" + isIncoming()
        + "}";
  }
}
