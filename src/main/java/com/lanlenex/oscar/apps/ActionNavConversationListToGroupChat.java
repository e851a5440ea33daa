/*
 * Navigation directions from the conversation list to a group chat, carrying one required group id
 * string. The constructor stores the id in an untyped map, and getArguments copies it into a
 * Bundle under the same key for the navigation component. equals, hashCode and toString are all
 * built from the action id and that group id.
 */
package com.lanlenex.oscar.apps;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionNavConversationListToGroupChat implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Only groupId matters. A null id throws at once, so a
     * constructed instance always starts with a non-null id.
     */
    public ActionNavConversationListToGroupChat(String groupId) {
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
    public int getActionId() {
        return R.id.action_nav_conversation_list_to_nav_group_chat;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor always puts this key, so unless the public map is changed afterwards the
        // Bundle always carries groupId.
        if (this.arguments.containsKey("groupId")) {
            bundle.putString("groupId", (String) this.arguments.get("groupId"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionNavConversationListToGroupChat.class != obj.getClass()) {
            return false;
        }
        ActionNavConversationListToGroupChat actionNavConversationListToGroupChat = (ActionNavConversationListToGroupChat) obj;
        // Two instances are equal when both have, or both lack, the key and their ids match, with
        // a null id equal only to another null id.
        if (this.arguments.containsKey("groupId") != actionNavConversationListToGroupChat.arguments.containsKey("groupId")) {
            return false;
        }
        if (getGroupId() != null ? !getGroupId().equals(actionNavConversationListToGroupChat.getGroupId()) : actionNavConversationListToGroupChat.getGroupId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return androidx.appcompat.app.a0.hashStep(getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31,
                R.id.action_nav_conversation_list_to_nav_group_chat);
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavConversationListToNavGroupChat(actionId=",
                R.id.action_nav_conversation_list_to_nav_group_chat, "){groupId=").append(getGroupId()).append("}").toString();
    }
}
