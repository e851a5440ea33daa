/*
 * Holds the navigation arguments for moving from the notifications screen to a group chat,
 * carrying one required groupId. The id is kept in a map, and getArguments copies it into a
 * Bundle. Equality, hashing and toString all derive from that id together with the fixed action id
 * that getActionId returns.
 */
package com.lanlenex.oscar.apps.notification_center;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class GroupChatNavArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null group id is rejected with IllegalArgumentException, so getGroupId is non-null right
     * after construction.
     */
    public GroupChatNavArgs(String groupId) {
        if (groupId != null) {
            this.arguments.put("groupId", groupId);
            return;
        }
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
    }

    public String getGroupId() {
        return (String) this.arguments.get("groupId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GroupChatNavArgs.class != obj.getClass()) {
            return false;
        }
        GroupChatNavArgs groupChatNavArgs = (GroupChatNavArgs) obj;
        // Checks first that the key is present in both maps or absent in both, then compares the
        // values, treating two null ids as equal.
        if (!this.arguments.containsKey("groupId") != !groupChatNavArgs.arguments.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null) {
            if (!getGroupId().equals(groupChatNavArgs.getGroupId())) {
                return false;
            }
        } else if (groupChatNavArgs.getGroupId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is copied only when present. An instance built by the constructor always has it.
        if (this.arguments.containsKey("groupId")) {
            bundle.putString("groupId", (String) this.arguments.get("groupId"));
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // The hash is built only from the group id and the constant action id, which keeps it
        // consistent with equals.
        return a0.hashStep(getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31, R.id.action_nav_notifications_fragment_to_nav_group_chat);
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_notifications_fragment_to_nav_group_chat;
    }

    @Override
    public String toString() {
        // The text contains the action id and the current group id.
        return ActionStringBuilders.startWith("ActionNavNotificationsFragmentToNavGroupChat(actionId=", R.id.action_nav_notifications_fragment_to_nav_group_chat, "){groupId=").append(getGroupId()).append("}").toString();
    }
}
