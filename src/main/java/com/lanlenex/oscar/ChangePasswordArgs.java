/*
 * Carries the optional email and recovery code for the global change-password navigation action,
 * storing them in a string-keyed map and exposing them as NavDirections whose action id, bundle,
 * equality and hash all derive from that map. The no-argument constructor leaves the map empty, so
 * values exist only if a caller puts them into the public map directly.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ChangePasswordArgs implements NavDirections {
    /**
     * Keys are "email" and "recoveryCode"; values are read back with a String cast, so anything
     * else stored under them fails on read.
     */
    public final HashMap arguments = new HashMap();

    public ChangePasswordArgs() {
    }

    /** Copies the "email", "recoveryCode" and boolean "isAfterLogin" keys present in the bundle. */
    public static ChangePasswordArgs fromBundle(Bundle bundle) {
        ChangePasswordArgs args = new ChangePasswordArgs();
        bundle.setClassLoader(ChangePasswordArgs.class.getClassLoader());
        if (bundle.containsKey("email")) {
            args.arguments.put("email", bundle.getString("email"));
        }
        if (bundle.containsKey("recoveryCode")) {
            args.arguments.put("recoveryCode", bundle.getString("recoveryCode"));
        }
        if (bundle.containsKey("isAfterLogin")) {
            args.arguments.put("isAfterLogin", bundle.getBoolean("isAfterLogin"));
        }
        return args;
    }

    /** False when the key is absent. */
    public boolean isAfterLogin() {
        Object value = this.arguments.get("isAfterLogin");
        return value != null && (Boolean) value;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getRecoveryCode() {
        return (String) this.arguments.get("recoveryCode");
    }

    @Override
    public boolean equals(Object obj) {
        boolean same;
        if (this == obj) {
            return true;
        }
        if (obj == null || ChangePasswordArgs.class != obj.getClass()) {
            return false;
        }
        ChangePasswordArgs changePasswordArgs = (ChangePasswordArgs) obj;
        // A key that is present with a null value counts as different from a missing key, even
        // though both getters return null for it.
        if (this.arguments.containsKey("email") != changePasswordArgs.arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() != null) {
            if (!getEmail().equals(changePasswordArgs.getEmail())) {
                return false;
            }
        } else if (changePasswordArgs.getEmail() != null) {
            return false;
        }
        if (this.arguments.containsKey("recoveryCode") != changePasswordArgs.arguments.containsKey("recoveryCode")) {
            return false;
        }
        if (getRecoveryCode() != null) {
            same = getRecoveryCode().equals(changePasswordArgs.getRecoveryCode());
        } else if (changePasswordArgs.getRecoveryCode() == null) {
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
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        } else {
            // A missing value is written as an explicit null, so the bundle always holds both
            // keys, unlike the other argument classes here that leave absent keys out.
            bundle.putString("email", null);
        }
        if (this.arguments.containsKey("recoveryCode")) {
            bundle.putString("recoveryCode", (String) this.arguments.get("recoveryCode"));
        } else {
            bundle.putString("recoveryCode", null);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        int emailHash;
        int recoveryCodeHash;
        if (getEmail() != null) {
            emailHash = getEmail().hashCode();
        } else {
            emailHash = 0;
        }
        // With both values null this is (0 + 31) * 31 = 961, then 961 * 31 plus the action id; key
        // presence is not hashed, so a missing key and a null value hash alike.
        int result = (emailHash + 31) * 31;
        if (getRecoveryCode() != null) {
            recoveryCodeHash = getRecoveryCode().hashCode();
        } else {
            recoveryCodeHash = 0;
        }
        return (result + recoveryCodeHash) * 31 + R.id.action_global_changePassword;
    }

    @Override
    public String toString() {
        return "ActionGlobalChangePassword(actionId=" + R.id.action_global_changePassword + "){email=" + getEmail() + ", recoveryCode=" + getRecoveryCode() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_global_changePassword;
    }
}
