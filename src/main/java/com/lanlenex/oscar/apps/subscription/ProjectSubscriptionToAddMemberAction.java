/*
 * Holds a navigation action from the project subscription screen to adding a member, with one
 * required userID argument kept in a map. The constructor stores the ID and getArguments copies it
 * into a Bundle for the navigation library. equals, hashCode and toString all read the ID back
 * through getUserID, so two actions are equal exactly when their IDs are equal.
 */
package com.lanlenex.oscar.apps.subscription;

import android.os.Bundle;

import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ProjectSubscriptionToAddMemberAction implements NavDirections {
	public final HashMap arguments;

	public ProjectSubscriptionToAddMemberAction(String userID) {
		HashMap hashMap = new HashMap();
		this.arguments = hashMap;
		// A null ID is rejected here, so after construction the map always holds a non-null userID
		// under this key.
		if (userID == null) {
			throw new IllegalArgumentException("Argument \"userID\" is marked as non-null but was passed a null value.");
		} else {
			hashMap.put("userID", userID);
		}
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && ProjectSubscriptionToAddMemberAction.class == object.getClass()) {
			ProjectSubscriptionToAddMemberAction that = (ProjectSubscriptionToAddMemberAction) object;
			// Key presence is compared first. Every instance stores the key, so in practice the
			// result rests on the string comparison below.
			if (this.arguments.containsKey("userID") != that.arguments.containsKey("userID")) {
				return false;
			} else {
				if (this.getUserID() != null) {
					if (!this.getUserID().equals(that.getUserID())) {
						return false;
					}
				} else if (that.getUserID() != null) {
					return false;
				}

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	public int getActionId() {
		return R.id.action_projectSubscription_to_addMember;
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();
		// The constructor always stores the key, so the Bundle always gets a userID string.
		if (this.arguments.containsKey("userID")) {
			String userID = (String) this.arguments.get("userID");
			bundle.putString("userID", userID);
		}

		return bundle;
	}

	public String getUserID() {
		return (String) this.arguments.get("userID");
	}

	@Override
	public int hashCode() {
		int userIdHash = 0;
		if (this.getUserID() != null) {
			userIdHash = this.getUserID().hashCode();
		}

		// The ID's hash is passed along with the action id, and a null ID counts as 0, so actions
		// that are equal by ID also hash alike.
		return a0.hashStep(userIdHash, 31, 31, R.id.action_projectSubscription_to_addMember);
	}

	@Override
	public String toString() {
		return ActionStringBuilders.startWith("ActionProjectSubscriptionToAddMember(actionId=",
				R.id.action_projectSubscription_to_addMember, "){userID=").append(this.getUserID()).append("}").toString();
	}
}
