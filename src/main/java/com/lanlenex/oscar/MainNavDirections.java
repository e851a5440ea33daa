/*
 * Navigation action of the main graph that opens the add-member screen for a user; the user id
 * travels under "userID", the key the add-member screen reads.
 */
package com.lanlenex.oscar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class MainNavDirections {

    public static class ActionGlobalAddMember implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalAddMember(String userId) {
            arguments.put("userID", userId);
        }

        @Override
        public int getActionId() {
            return R.id.action_global_add_member;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("userID", (String) arguments.get("userID"));
            return result;
        }
    }
}
