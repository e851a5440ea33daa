/*
 * Socket callback that sends one float reading, tagged 11, for the user id of the held fragment.
 * Mode 0 reads the id from a DeviceSettingsFragment, and any other mode reads it from a
 * SettingsFragment.
 */
package com.lanlenex.oscar.apps.settings;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.network.SocketApi;

public final class SocketFloatSettingSender implements ValueCallback {

    public final int mode;
    public final Object target;
    /**
     * Fixed when the sender is built, so every reading needs its own instance.
     */
    public final float value;

    public SocketFloatSettingSender(BaseFragment fragment, float value, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.value = value;
    }

    @Override
    public final void invoke(Object api) {
        switch (mode) {
            case 0:
                ((SocketApi) api).sendReading(((DeviceSettingsFragment) target).userId, value, 11);
                return;
            default:
                ((SocketApi) api).sendReading(((SettingsFragment) target).userId, value, 11);
        }
    }
}
