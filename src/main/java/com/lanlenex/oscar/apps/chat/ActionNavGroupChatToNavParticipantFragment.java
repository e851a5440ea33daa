/*
 * Describes one navigation action, identified by a generated resource id, that carries a required
 * "group_id" string to its destination as a Bundle. The constructor checks and stores the id in a
 * map. getArguments copies that entry into a new Bundle on each call, and equals, hashCode and
 * toString are built from the same entry plus the action id.
 */
package com.lanlenex.oscar.apps.chat;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;

import java.util.HashMap;

public class ActionNavGroupChatToNavParticipantFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null groupId throws before anything is stored, so every instance this constructor returns
     * holds a non-null "group_id"; the bundle key used here is "group_id", not "groupId".
     */
    public ActionNavGroupChatToNavParticipantFragment(String groupId) {
        if (groupId == null) {
            throw new IllegalArgumentException(
                "Argument \"group_id\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("group_id", groupId);
        }
    }

    @SuppressWarnings("unchecked")
    public String getGroupId() {
        return (String) arguments.get("group_id");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionNavGroupChatToNavParticipantFragment.class == object.getClass()) {
            ActionNavGroupChatToNavParticipantFragment that = (ActionNavGroupChatToNavParticipantFragment) object;
            // Key presence is compared first because a missing key and a stored null both make
            // getGroupId return null.
            if (arguments.containsKey("group_id") != that.arguments.containsKey("group_id")) {
                return false;
            }
            return getGroupId() == null ? that.getGroupId() == null : getGroupId().equals(that.getGroupId());
        } else {
            return false;
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_group_chat_to_nav_participant_fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("group_id")) {
            String groupId = (String) arguments.get("group_id");
            __result.putString("group_id", groupId);
        }
        return __result;
    }

    @Override
    public int hashCode() {
        // The hash mixes the group id's hash, or 0 when it is null, with the fixed action id, so
        // objects that are equal under equals always share a hash.
        return a0.hashStep(getGroupId() != null ? getGroupId().hashCode() : 0, 31, 31,
            R.id.action_nav_group_chat_to_nav_participant_fragment);
    }

    @Override
    public String toString() {
        return "ActionNavGroupChatToNavParticipantFragment(actionId="
            + getActionId()
            + "){"
            + "groupId="
            + getGroupId()
            + "}";
    }
}
