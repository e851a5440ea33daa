/*
 * Packs a call hash, callee name and callee avatar for the global incoming-call navigation action
 * into a map, and serves them as a NavDirections bundle. The constructor stores all three keys, so
 * the presence checks in equals and getArguments only differ when a caller has changed the public
 * map afterwards. Equality and the hash both combine the three values, and the hash also adds the
 * action id.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class IncomingCallArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Name and avatar may be null; they are still stored, so their keys are present and are later
     * written to the bundle as null strings.
     */
    public IncomingCallArgs(int callHash, String calleeName, String calleeAvatar) {
        this.arguments.put("callHash", Integer.valueOf(callHash));
        this.arguments.put("calleeName", calleeName);
        this.arguments.put("calleeAvatar", calleeAvatar);
    }

    public int getCallHash() {
        // Unboxes the stored Integer, so it throws NullPointerException if "callHash" was removed
        // or set to null, and ClassCastException if it holds another type.
        return ((Integer) this.arguments.get("callHash")).intValue();
    }

    public String getCalleeAvatar() {
        return (String) this.arguments.get("calleeAvatar");
    }

    public String getCalleeName() {
        return (String) this.arguments.get("calleeName");
    }

    @Override
    public boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj == null || IncomingCallArgs.class != obj.getClass()) {
            return false;
        }
        IncomingCallArgs incomingCallArgs = (IncomingCallArgs) obj;
        if (this.arguments.containsKey("callHash") != incomingCallArgs.arguments.containsKey("callHash")) {
            return false;
        }
        if (getCallHash() != incomingCallArgs.getCallHash()) {
            return false;
        }
        if (this.arguments.containsKey("calleeName") != incomingCallArgs.arguments.containsKey("calleeName")) {
            return false;
        }
        if (getCalleeName() != null) {
            if (!getCalleeName().equals(incomingCallArgs.getCalleeName())) {
                return false;
            }
        } else if (incomingCallArgs.getCalleeName() != null) {
            return false;
        }
        if (this.arguments.containsKey("calleeAvatar") != incomingCallArgs.arguments.containsKey("calleeAvatar")) {
            return false;
        }
        if (getCalleeAvatar() != null) {
            same = getCalleeAvatar().equals(incomingCallArgs.getCalleeAvatar());
        } else if (incomingCallArgs.getCalleeAvatar() == null) {
            same = true;
        } else {
            same = false;
        }
        if (same) {
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present, so a key removed from the map is absent from the
        // bundle rather than written as a default.
        if (this.arguments.containsKey("callHash")) {
            bundle.putInt("callHash", ((Integer) this.arguments.get("callHash")).intValue());
        }
        if (this.arguments.containsKey("calleeName")) {
            bundle.putString("calleeName", (String) this.arguments.get("calleeName"));
        }
        if (this.arguments.containsKey("calleeAvatar")) {
            bundle.putString("calleeAvatar", (String) this.arguments.get("calleeAvatar"));
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        int nameHash;
        int avatarHash;
        // For callHash 1 and both strings null: (1 + 31) * 31 = 992, then 992 * 31 = 30752, then
        // 30752 * 31 = 953312 plus the action id; larger values wrap around silently in int
        // arithmetic.
        int result = (getCallHash() + 31) * 31;
        if (getCalleeName() != null) {
            nameHash = getCalleeName().hashCode();
        } else {
            nameHash = 0;
        }
        result = (result + nameHash) * 31;
        if (getCalleeAvatar() != null) {
            avatarHash = getCalleeAvatar().hashCode();
        } else {
            avatarHash = 0;
        }
        return (result + avatarHash) * 31 + R.id.action_global_incomingCall;
    }

    @Override
    public String toString() {
        return "ActionGlobalIncomingCall(actionId=" + R.id.action_global_incomingCall + "){callHash=" + getCallHash() + ", calleeName=" + getCalleeName() + ", calleeAvatar=" + getCalleeAvatar() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_global_incomingCall;
    }
}
