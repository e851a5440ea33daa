/*
 * Navigation directions from contact detail to a group chat, carrying one non-null String under
 * "groupId". getArguments copies that id into a Bundle with putString. equals compares the id, and
 * hashCode combines the id with the action id. ContactLiveDataObserver builds these directions
 * when a group id arrives.
 */
package com.lanlenex.oscar.apps.contacts;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavContactDetailFragmentToNavGroupChat implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionNavContactDetailFragmentToNavGroupChat(String groupId) {
        // A null id is rejected, so only the empty string can get through as a blank id.
        if (groupId != null) {
            arguments.put("groupId", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_contact_detail_fragment_to_nav_group_chat;
    }

    public String getGroupId() {
        return (String) arguments.get("groupId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavContactDetailFragmentToNavGroupChat.class != obj.getClass()) {
            // Only the exact same class counts as equal, so subclasses never match.
            return false;
        }
        ActionNavContactDetailFragmentToNavGroupChat that = (ActionNavContactDetailFragmentToNavGroupChat) obj;
        // Key presence is checked first. After that, the ids are compared by value, and two nulls
        // count as equal.
        if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null) {
            return getGroupId().equals(that.getGroupId());
        }
        if (that.getGroupId() == null) {
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("groupId")) {
            // The key is always set by the constructor, so the Bundle always carries groupId.
            __outBundle.putString("groupId", (String) arguments.get("groupId"));
        }
        return __outBundle;
    }

    public int hashCode() {
        int result = 0;
        if (getGroupId() != null) {
            result = getGroupId().hashCode();
        }
        // The id's hash, or 0 when it is null, is passed to a0.g with two 31s and the action id.
        return a0.hashStep(result, 31, 31, R.id.action_nav_contact_detail_fragment_to_nav_group_chat);
    }

    public String toString() {
        StringBuilder sb = ActionStringBuilders.startWith("ActionNavContactDetailFragmentToNavGroupChat(actionId=",
                R.id.action_nav_contact_detail_fragment_to_nav_group_chat, "){");
        sb.append("groupId=");
        sb.append(getGroupId());
        sb.append("}");
        return sb.toString();
    }
}
