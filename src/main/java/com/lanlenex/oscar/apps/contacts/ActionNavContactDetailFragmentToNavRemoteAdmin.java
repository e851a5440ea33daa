/*
 * Navigation directions from contact detail to the remote-admin screen. They carry a non-null
 * senior_id and a from_setup flag, both set in the constructor. getArguments writes them into a
 * Bundle with putString and putBoolean. equals and hashCode cover both values, so directions for
 * the same senior differ when from_setup differs.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavContactDetailFragmentToNavRemoteAdmin implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavContactDetailFragmentToNavRemoteAdmin(String seniorId, boolean fromSetup) {
        // Both keys are stored together only after the null check passes, so an instance always
        // holds senior_id and from_setup.
        if (seniorId != null) {
            arguments.put("senior_id", seniorId);
            arguments.put("from_setup", Boolean.valueOf(fromSetup));
            return;
        }
        throw new IllegalArgumentException("Argument \"senior_id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_remote_admin;
    }

    public boolean getFromSetup() {
        // Unboxing would throw NullPointerException if from_setup were absent. The constructor
        // always sets it.
        return ((Boolean) arguments.get("from_setup")).booleanValue();
    }

    public String getSeniorId() {
        return (String) arguments.get("senior_id");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavContactDetailFragmentToNavRemoteAdmin.class != obj.getClass()) {
            return false;
        }
        ActionNavContactDetailFragmentToNavRemoteAdmin that = (ActionNavContactDetailFragmentToNavRemoteAdmin) obj;
        if (arguments.containsKey("senior_id") != that.arguments.containsKey("senior_id")) {
            return false;
        }
        // seniorId is compared first, and two nulls count as equal. After that, key presence and
        // the flag value are checked.
        if (getSeniorId() != null) {
            if (!getSeniorId().equals(that.getSeniorId())) {
                return false;
            }
        } else if (that.getSeniorId() != null) {
            return false;
        }
        if (arguments.containsKey("from_setup") != that.arguments.containsKey("from_setup")) {
            return false;
        }
        if (getFromSetup() == that.getFromSetup()) {
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("senior_id")) {
            __outBundle.putString("senior_id", (String) arguments.get("senior_id"));
        }
        if (arguments.containsKey("from_setup")) {
            __outBundle.putBoolean("from_setup", ((Boolean) arguments.get("from_setup")).booleanValue());
        }
        return __outBundle;
    }

    public int hashCode() {
        int result;
        if (getSeniorId() != null) {
            result = getSeniorId().hashCode();
        } else {
            result = 0;
        }
        // Uses int arithmetic, which wraps on overflow. For example, a null seniorId with
        // fromSetup true gives ((31+0)*31+1)*31 = 29822, and adding 2131296396 gives 2131326218.
        return (((31 + result) * 31) + (getFromSetup() ? 1 : 0)) * 31 + 2131296396;
    }

    public String toString() {
        StringBuilder sb = ActionStringBuilders.startWith("ActionNavContactDetailFragmentToNavRemoteAdmin(actionId=",
                R.id.action_nav_contact_detail_fragment_to_nav_remote_admin, "){");
        sb.append("seniorId=");
        sb.append(getSeniorId());
        sb.append(", ");
        sb.append("fromSetup=");
        // fromSetup prints as true or false after the seniorId text.
        sb.append(getFromSetup());
        sb.append("}");
        return sb.toString();
    }
}
