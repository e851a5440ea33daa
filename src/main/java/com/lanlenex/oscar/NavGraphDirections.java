/*
 * Navigation actions of the main graph that lead to its global destinations: home, subscription
 * info, the group call screen and a senior's settings. Each implements NavDirections by pairing
 * its action id with the arguments held in its map, which getArguments copies into a Bundle under
 * the same keys.
 */
package com.lanlenex.oscar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.model.remote.call.CallResponse;

import java.io.Serializable;
import java.util.HashMap;

public class NavGraphDirections {

    public static ActionGroupCall actionGroupCall(CallResponse callResponse, String[] userIds, String chatName, boolean isIncomming) {
        return new ActionGroupCall(callResponse, userIds, chatName, isIncomming);
    }

    public static class HomeAction implements NavDirections {
        @Override
        public int getActionId() {
            return R.id.action_global_home;
        }

        @Override
        public Bundle getArguments() {
            return new Bundle();
        }
    }

    public static class SubscriptionInfoAction implements NavDirections {
        public final HashMap arguments = new HashMap();

        public SubscriptionInfoAction(String userId) {
            arguments.put("user_id", userId);
        }

        @Override
        public int getActionId() {
            return R.id.action_global_subscription_info;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("user_id", (String) arguments.get("user_id"));
            return result;
        }
    }

    /**
     * Carries the same keys as CallDirections.UnlimitedGroupCallAction, which the group call
     * screen reads.
     */
    public static class ActionGroupCall implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGroupCall(CallResponse callResponse, String[] userIds, String chatName, boolean isIncomming) {
            arguments.put("callreponse", callResponse);
            arguments.put("userids", userIds);
            arguments.put("chatname", chatName);
            arguments.put("isIncomming", isIncomming);
        }

        @Override
        public int getActionId() {
            return R.id.action_group_call;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            Object callResponse = arguments.get("callreponse");
            if (callResponse instanceof Parcelable || callResponse == null) {
                result.putParcelable("callreponse", (Parcelable) callResponse);
            } else {
                result.putSerializable("callreponse", (Serializable) callResponse);
            }
            result.putStringArray("userids", (String[]) arguments.get("userids"));
            result.putString("chatname", (String) arguments.get("chatname"));
            result.putBoolean("isIncomming", (Boolean) arguments.get("isIncomming"));
            return result;
        }
    }

    /**
     * The caller puts "senior_id" into arguments after construction.
     */
    public static class ActionOpenSeniorSettings implements NavDirections {
        public final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_open_senior_settings;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("senior_id", (String) arguments.get("senior_id"));
            return result;
        }
    }
}
