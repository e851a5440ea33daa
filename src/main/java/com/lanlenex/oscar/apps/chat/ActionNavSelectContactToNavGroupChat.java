/*
 * Describes navigation from contact selection to the group chat screen and carries one required
 * String groupId. getArguments copies the id into a Bundle under the same key. equals compares by
 * id, and hashCode combines the id with the action id.
 */
package com.lanlenex.oscar.apps.chat;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavSelectContactToNavGroupChat implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * A null id is rejected with IllegalArgumentException, so every constructed instance holds a
     * non-null groupId.
     */
    public ActionNavSelectContactToNavGroupChat(String groupId) {
        if (groupId != null) {
            this.values.put("groupId", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
    }

    public String getGroupId() {
        return (String) this.values.get("groupId");
    }

    /**
     * Key presence must match first, and then the ids are compared with null handled. The action
     * id is not compared because both sides share the class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavSelectContactToNavGroupChat.class != obj.getClass()) {
            return false;
        }
        ActionNavSelectContactToNavGroupChat actionNavSelectContactToNavGroupChat = (ActionNavSelectContactToNavGroupChat) obj;
        if (this.values.containsKey("groupId") != actionNavSelectContactToNavGroupChat.values.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null) {
            if (!getGroupId().equals(actionNavSelectContactToNavGroupChat.getGroupId())) {
                return false;
            }
        } else if (actionNavSelectContactToNavGroupChat.getGroupId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is always present after construction, so the Bundle always carries groupId as a
        // String.
        if (this.values.containsKey("groupId")) {
            bundle.putString("groupId", (String) this.values.get("groupId"));
        }
        return bundle;
    }

    public int hashCode() {
        // The same formula as the other direction class: actionId + (h + 31) * 31, where h is the
        // id's hash, or 0 when the id is null.
        return getActionId() + (((getGroupId() != null ? getGroupId().hashCode() : 0) + 31) * 31);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_select_contact_to_nav_group_chat;
    }

    public String toString() {
        StringBuilder sb = ActionStringBuilders.startWith("ActionNavSelectContactToNavGroupChat(actionId=", R.id.action_nav_select_contact_to_nav_group_chat, "){groupId=");
        sb.append(getGroupId());
        sb.append("}");
        return sb.toString();
    }
}
