/*
 * Holds the navigation directions for the action that goes from onboarding to the choose-account
 * screen and pops up to the root. It carries one optional boolean, showBackButton, in argumentMap.
 * The getter, getArguments, equals, hashCode and toString all read that one key, and each treats
 * an absent key as true.
 */
package com.lanlenex.oscar.apps.auth;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lanlenex.oscar.R;

import java.util.HashMap;

public class OnboardingToChooseAccountAction implements NavDirections {
    /**
     * Raw map keyed by argument name, and only "showBackButton" is ever read. The constructor
     * leaves it empty, so every read returns the default true until the key is put.
     */
    public final HashMap argumentMap;

    public OnboardingToChooseAccountAction() {
        argumentMap = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBackButton() {
        if (!argumentMap.containsKey("showBackButton")) {
            return true;
        }
        // A present key is cast straight to boolean. A stored non-Boolean throws
        // ClassCastException, and a stored null throws NullPointerException on unboxing.
        return (boolean)argumentMap.get("showBackButton");
    }

    @Override
    public int getActionId() {
        return R.id.action_nav_onboarding_fragment_to_nav_choose_account_popUpToRoot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        OnboardingToChooseAccountAction that = (OnboardingToChooseAccountAction) object;
        // An explicit true and an absent key read the same through the getter, yet this check
        // makes them unequal, while hashCode gives both the same value.
        if (argumentMap.containsKey("showBackButton") != that.argumentMap.containsKey("showBackButton")) {
            return false;
        }
        if (getShowBackButton() != that.getShowBackButton()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (argumentMap.containsKey("showBackButton")) {
            boolean showBackButton = (boolean)argumentMap.get("showBackButton");
            __result.putBoolean("showBackButton", showBackButton);
        } else {
            __result.putBoolean("showBackButton", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getShowBackButton() ? 1 : 0);
        // Mixes in the action id. With showBackButton true the result is 31 * (31 * 1 + 1) + id =
        // 992 + id.
        result = 31 * result + getActionId();
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ActionNavOnboardingFragmentToNavChooseAccountPopUpToRoot(actionId=" + getActionId() + "){"
                + "showBackButton=" + getShowBackButton()
                + "}";
    }
}
