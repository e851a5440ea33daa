/*
 * Navigation action from the add-member screen to a member-detail screen that carries one non-null
 * FullUser. The constructor rejects a null user and stores it in a map. getArguments turns that
 * map into a Bundle, storing the user as Parcelable or Serializable depending on which interface
 * FullUser implements, and getActionId names the navigation action. equals compares only the user,
 * while hashCode also folds in the action id.
 */
package com.lanlenex.oscar.apps.subscription;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.j;
import androidx.appcompat.app.a0;
import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.io.Serializable;
import java.util.HashMap;

public class AddMemberToMemberDetailDirections implements NavDirections {
    public final HashMap values;

    public AddMemberToMemberDetailDirections(FullUser user) {
        this.values = new HashMap();
        HashMap<String, Object> hashMap = this.values;
        if (user == null) {
            throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
        } else {
            hashMap.put("user", user);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("user")) {
            FullUser user = (FullUser) this.values.get("user");
            // The type test is made on the FullUser class, not on the instance, so the same branch
            // is always taken for every user. A null user takes the Parcelable branch, since null
            // fits either interface.
            if (Parcelable.class.isAssignableFrom(FullUser.class) || user == null) {
                bundle.putParcelable("user", Parcelable.class.cast(user));
            } else if (Serializable.class.isAssignableFrom(FullUser.class)) {
                bundle.putSerializable("user", Serializable.class.cast(user));
            } else {
                // Reached only when FullUser implements neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(j.appendClassName(FullUser.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nav_add_member_fragment_to_nav_member_detail_fragment;
    }

    public FullUser getUser() {
        return (FullUser) this.values.get("user");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AddMemberToMemberDetailDirections.class == object.getClass()) {
            AddMemberToMemberDetailDirections addMemberToMemberDetailDirections = (AddMemberToMemberDetailDirections) object;
            if (this.values.containsKey("user") != addMemberToMemberDetailDirections.values.containsKey("user")) {
                return false;
            } else {
                // Users compare through FullUser.equals, so the result depends on how that class
                // defines equality.
                return this.getUser() == null ? addMemberToMemberDetailDirections.getUser() == null : this.getUser().equals(addMemberToMemberDetailDirections.getUser());
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return a0.hashStep(this.getUser() != null ? this.getUser().hashCode() : 0, 31, 31,
                R.id.nav_add_member_fragment_to_nav_member_detail_fragment);
    }

    @Override
    public String toString() {
        StringBuilder builder = ActionStringBuilders.startWith("NavAddMemberFragmentToNavMemberDetailFragment(actionId=", R.id.nav_add_member_fragment_to_nav_member_detail_fragment, "){user=");
        builder.append(this.getUser());
        builder.append("}");
        return builder.toString();
    }
}
