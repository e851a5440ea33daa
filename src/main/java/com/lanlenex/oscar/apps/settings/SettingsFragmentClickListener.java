/*
 * Click handler for the settings screen. Modes 0 and 1 both go back from the clicked view
 * (the fragment's popBackStackFromView). Any other mode opens the system settings app through the
 * android.settings.SETTINGS action.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SettingsFragmentClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingsFragment fragment;

    public SettingsFragmentClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.popBackStackFromView(view);
                return;
            case 1:
                fragment.popBackStackFromView(view);
                return;
            default:
                Fragment target = fragment;
                String tag = SettingsFragment.TAG;
                // Started from the fragment, so the system settings screen opens on top of this
                // app's activity.
                target.startActivity(new Intent("android.settings.SETTINGS"));
        }
    }
}
