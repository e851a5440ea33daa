/*
 * Saves the state of the keep-always-online switch to shared preferences under "keepAlwaysOnline".
 * Mode 0 treats the held fragment as a DeviceSettingsFragment, and any other mode treats it as a
 * SettingsFragment.
 */
package com.lanlenex.oscar.apps.settings;

import android.widget.CompoundButton;

import com.lanlenex.oscar.BaseFragment;

public final class KeepOnlineSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    /**
     * Typed as Object and cast in onCheckedChanged, so a mode that does not match the fragment's
     * real class throws ClassCastException.
     */
    public final Object target;

    public KeepOnlineSwitchListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean isChecked) {
        switch (mode) {
            case 0:
                ((DeviceSettingsFragment) target).userSession.usersPrefs.edit()
                        .putBoolean("keepAlwaysOnline", isChecked).apply();
                return;
            default:
                ((SettingsFragment) target).sessionManager.usersPrefs.edit()
                        .putBoolean("keepAlwaysOnline", isChecked).apply();
        }
    }
}
