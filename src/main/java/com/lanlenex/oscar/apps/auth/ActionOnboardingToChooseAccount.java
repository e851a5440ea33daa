/*
 * Navigation action from onboarding to choose-account, carrying an optional showBackButton flag in
 * a map. getArguments turns the map into a Bundle and writes true when the key is absent, so a
 * fresh instance from either constructor sends showBackButton=true. equals and toString follow the
 * same pattern as ChooseGroupFragmentArgs, and hashCode also folds in the action id.
 */
package com.lanlenex.oscar.apps.auth;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cardinalcommerce.a.v0;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.util.ActionStringBuilders;

import java.util.HashMap;

public class ActionOnboardingToChooseAccount implements NavDirections {
    public final HashMap arguments;

    public ActionOnboardingToChooseAccount() {
        this.arguments = new HashMap();
    }

    public boolean getShowBackButton() {
        return !this.arguments.containsKey("showBackButton") || (Boolean) this.arguments.get("showBackButton");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && com.lanlenex.oscar.apps.auth.ActionOnboardingToChooseAccount.class == object.getClass()) {
                com.lanlenex.oscar.apps.auth.ActionOnboardingToChooseAccount that = (com.lanlenex.oscar.apps.auth.ActionOnboardingToChooseAccount) object;
                if (this.arguments.containsKey("showBackButton") != that.arguments.containsKey("showBackButton")) {
                    return false;
                } else {
                    return this.getShowBackButton() == that.getShowBackButton();
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_onboarding_fragment_to_nav_choose_account;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();
        if (this.arguments.containsKey("showBackButton")) {
            boolean showBackButton = (Boolean) this.arguments.get("showBackButton");
            result.putBoolean("showBackButton", showBackButton);
        } else {
            result.putBoolean("showBackButton", true);
        }


        return result;
    }

    @Override
    public int hashCode() {
        byte result = 1;
        int result1 = 31 * result + (this.getShowBackButton() ? 1 : 0);
        // The action id is added after the flag. With a true flag the hash is 31*32 + id = 992 +
        // id; with false it is 961 + id.
        result1 = 31 * result1 + this.getActionId();
        return result1;
    }

    @Override
    public String toString() {
        return ActionStringBuilders.startWith("ActionNavOnboardingFragmentToNavChooseAccount(actionId=",
                R.id.action_nav_onboarding_fragment_to_nav_choose_account, "){showBackButton=").append(this.getShowBackButton()).append("}")
                .toString();
    }

    /**
     * Overload that takes a v0, ignores it and delegates to the no-argument constructor, leaving
     * the map empty.
     */
    public ActionOnboardingToChooseAccount(v0 unused) {
        this();
    }
}
