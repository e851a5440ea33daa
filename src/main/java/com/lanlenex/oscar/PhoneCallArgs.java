/*
 * Holds the number, callee name, callee avatar, call hash and incoming flag for the global
 * phone-call navigation action, keeping them in a map filled once by the constructor. getArguments
 * turns that map into a typed Bundle, while equals, hashCode and toString read the same values
 * through the getters. Every value must therefore stay in the map with its original type for those
 * methods to work.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class PhoneCallArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * All five keys are always stored; the three strings may be null, but callHash and isIncoming
     * are boxed primitives and so are never null here.
     */
    public PhoneCallArgs(String number, String calleeName, String calleeAvatar, int callHash, boolean isIncoming) {
        this.arguments.put("number", number);
        this.arguments.put("calleeName", calleeName);
        this.arguments.put("calleeAvatar", calleeAvatar);
        this.arguments.put("callHash", Integer.valueOf(callHash));
        this.arguments.put("isIncoming", Boolean.valueOf(isIncoming));
    }

    public int getCallHash() {
        return ((Integer) this.arguments.get("callHash")).intValue();
    }

    public String getCalleeAvatar() {
        return (String) this.arguments.get("calleeAvatar");
    }

    public String getCalleeName() {
        return (String) this.arguments.get("calleeName");
    }

    public boolean isIncoming() {
        // Unboxes the stored Boolean, so it throws if the key was removed or replaced through the
        // public map.
        return ((Boolean) this.arguments.get("isIncoming")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj == null || PhoneCallArgs.class != obj.getClass()) {
            return false;
        }
        PhoneCallArgs phoneCallArgs = (PhoneCallArgs) obj;
        // Fields are checked in the order number, name, avatar, call hash, incoming flag, each
        // first by key presence and then by value, returning false at the first mismatch; a null
        // string matches only another null.
        if (this.arguments.containsKey("number") != phoneCallArgs.arguments.containsKey("number")) {
            return false;
        }
        if (getNumber() != null) {
            if (!getNumber().equals(phoneCallArgs.getNumber())) {
                return false;
            }
        } else if (phoneCallArgs.getNumber() != null) {
            return false;
        }
        if (this.arguments.containsKey("calleeName") != phoneCallArgs.arguments.containsKey("calleeName")) {
            return false;
        }
        if (getCalleeName() != null) {
            if (!getCalleeName().equals(phoneCallArgs.getCalleeName())) {
                return false;
            }
        } else if (phoneCallArgs.getCalleeName() != null) {
            return false;
        }
        if (this.arguments.containsKey("calleeAvatar") != phoneCallArgs.arguments.containsKey("calleeAvatar")) {
            return false;
        }
        if (getCalleeAvatar() != null) {
            if (!getCalleeAvatar().equals(phoneCallArgs.getCalleeAvatar())) {
                return false;
            }
        } else if (phoneCallArgs.getCalleeAvatar() != null) {
            return false;
        }
        if (this.arguments.containsKey("callHash") != phoneCallArgs.arguments.containsKey("callHash")) {
            return false;
        }
        if (getCallHash() != phoneCallArgs.getCallHash()) {
            return false;
        }
        if (this.arguments.containsKey("isIncoming") != phoneCallArgs.arguments.containsKey("isIncoming")) {
            return false;
        }
        if (isIncoming() == phoneCallArgs.isIncoming()) {
            same = true;
        } else {
            same = false;
        }
        if (same) {
            return true;
        }
        return false;
    }

    /**
     * Returns null both when a null number was given and when the key is absent.
     */
    public String getNumber() {
        return (String) this.arguments.get("number");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Strings go in with putString, the hash with putInt and the flag with putBoolean, so the
        // receiver must read each key with the matching typed getter.
        if (this.arguments.containsKey("number")) {
            bundle.putString("number", (String) this.arguments.get("number"));
        }
        if (this.arguments.containsKey("calleeName")) {
            bundle.putString("calleeName", (String) this.arguments.get("calleeName"));
        }
        if (this.arguments.containsKey("calleeAvatar")) {
            bundle.putString("calleeAvatar", (String) this.arguments.get("calleeAvatar"));
        }
        if (this.arguments.containsKey("callHash")) {
            bundle.putInt("callHash", ((Integer) this.arguments.get("callHash")).intValue());
        }
        if (this.arguments.containsKey("isIncoming")) {
            bundle.putBoolean("isIncoming", ((Boolean) this.arguments.get("isIncoming")).booleanValue());
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        int numberHash;
        int nameHash;
        int avatarHash;
        if (getNumber() != null) {
            numberHash = getNumber().hashCode();
        } else {
            numberHash = 0;
        }
        if (getCalleeName() != null) {
            nameHash = getCalleeName().hashCode();
        } else {
            nameHash = 0;
        }
        if (getCalleeAvatar() != null) {
            avatarHash = getCalleeAvatar().hashCode();
        } else {
            avatarHash = 0;
        }
        // Each string contributes its hash, or 0 when null, in the usual multiply-by-31 chain;
        // with all three null this gives 961, 29791, 923521 and then 28629151.
        int result = ((((numberHash + 31) * 31) + nameHash) * 31 + avatarHash) * 31;
        result = (getCallHash() + result) * 31;
        // The flag adds 1 or 0 before the last multiply; with call hash 0 and the flag false the
        // value reaches 887503681 * 31, which wraps to 1742810335 in int arithmetic before the
        // fixed constant is added.
        return ((isIncoming() ? 1 : 0) + result) * 31 + 2131296365;
    }

    @Override
    public String toString() {
        return "ActionGlobalPhoneCall(actionId=" + R.id.action_global_phoneCall + "){number=" + getNumber() + ", calleeName=" + getCalleeName() + ", calleeAvatar=" + getCalleeAvatar() + ", callHash=" + getCallHash() + ", isIncoming=" + isIncoming() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_global_phoneCall;
    }
}
