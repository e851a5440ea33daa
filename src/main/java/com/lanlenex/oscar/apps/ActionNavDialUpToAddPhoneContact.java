/*
 * Navigation directions from the dial pad to the add-phone-contact screen, carrying a number
 * string. The constructor stores the number in an untyped map, and getArguments copies it into a
 * Bundle. equals, hashCode and toString are built from the action id and the number.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavDialUpToAddPhoneContact implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Unlike the group-chat directions, a null number is accepted and stored as it is; the second
     * parameter is never read.
     */
    public ActionNavDialUpToAddPhoneContact(String number) {
        this.arguments.put("number", number);
    }

    public String getNumber() {
        return (String) this.arguments.get("number");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_dial_up_to_nav_add_phone_contact;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("number")) {
            // A null number is still written into the Bundle under its key, because only the key's
            // presence is checked.
            bundle.putString("number", (String) this.arguments.get("number"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavDialUpToAddPhoneContact.class != obj.getClass()) {
            return false;
        }
        ActionNavDialUpToAddPhoneContact actionNavDialUpToAddPhoneContact = (ActionNavDialUpToAddPhoneContact) obj;
        if (this.arguments.containsKey("number") != actionNavDialUpToAddPhoneContact.arguments.containsKey("number")) {
            return false;
        }
        // Numbers are compared with String.equals, and a null number equals only another null
        // number.
        if (getNumber() != null ? !getNumber().equals(actionNavDialUpToAddPhoneContact.getNumber()) : actionNavDialUpToAddPhoneContact.getNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return androidx.appcompat.app.a0.hashStep(getNumber() != null ? getNumber().hashCode() : 0, 31, 31,
                R.id.action_nav_dial_up_to_nav_add_phone_contact);
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavDialUpToNavAddPhoneContact(actionId=",
                R.id.action_nav_dial_up_to_nav_add_phone_contact, "){number=").append(getNumber()).append("}").toString();
    }
}
