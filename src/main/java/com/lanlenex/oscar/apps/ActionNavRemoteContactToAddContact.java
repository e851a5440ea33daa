/*
 * Navigation directions from the remote contact screen to the add-contact screen, carrying a
 * required senior id and an optional query string. The constructor fills an untyped map, and
 * getArguments copies both entries into a Bundle for the navigation component. equals, hashCode
 * and toString are built from the action id and both values.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavRemoteContactToAddContact implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * seniorId must be non-null or the constructor throws before storing anything; query may be
     * null and is stored as it is, and the third parameter is never read.
     */
    public ActionNavRemoteContactToAddContact(String seniorId, String query) {
        if (seniorId != null) {
            this.arguments.put("seniorId", seniorId);
            this.arguments.put("query", query);
            return;
        }
        throw new IllegalArgumentException("Argument \"seniorId\" is marked as non-null but was passed a null value.");
    }

    public String getQuery() {
        return (String) this.arguments.get("query");
    }

    public String getSeniorId() {
        return (String) this.arguments.get("seniorId");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_remote_contact_to_nav_add_contact;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("seniorId")) {
            bundle.putString("seniorId", (String) this.arguments.get("seniorId"));
        }
        // The constructor always puts both keys, so a null query is still written into the Bundle
        // under its key.
        if (this.arguments.containsKey("query")) {
            bundle.putString("query", (String) this.arguments.get("query"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavRemoteContactToAddContact.class != obj.getClass()) {
            return false;
        }
        ActionNavRemoteContactToAddContact actionNavRemoteContactToAddContact = (ActionNavRemoteContactToAddContact) obj;
        // Key presence is compared before each value so that a missing entry and a stored null are
        // told apart.
        if (this.arguments.containsKey("seniorId") != actionNavRemoteContactToAddContact.arguments.containsKey("seniorId")) {
            return false;
        }
        if (getSeniorId() != null ? !getSeniorId().equals(actionNavRemoteContactToAddContact.getSeniorId()) : actionNavRemoteContactToAddContact.getSeniorId() != null) {
            return false;
        }
        if (this.arguments.containsKey("query") != actionNavRemoteContactToAddContact.arguments.containsKey("query")) {
            return false;
        }
        if (getQuery() != null ? !getQuery().equals(actionNavRemoteContactToAddContact.getQuery()) : actionNavRemoteContactToAddContact.getQuery() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The senior id is folded first as (hash + 31) * 31, which gives 961 for a null id; that
        // result is passed on together with the query hash, 31 and the action id.
        return androidx.appcompat.app.a0.hashStep(((getSeniorId() != null ? getSeniorId().hashCode() : 0) + 31) * 31,
                getQuery() != null ? getQuery().hashCode() : 0, 31, R.id.action_nav_remote_contact_to_nav_add_contact);
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavRemoteContactToNavAddContact(actionId=",
                R.id.action_nav_remote_contact_to_nav_add_contact, "){seniorId=").append(getSeniorId()).append(", query=")
                .append(getQuery()).append("}").toString();
    }
}
