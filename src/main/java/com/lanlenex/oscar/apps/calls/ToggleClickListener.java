/*
 * Handles toggle buttons for one fragment. Action 0 flips mute based on the fragment's isMuted
 * field. Any other action flips isAutoConnect, logs a camera event and switches the camera through
 * the provider.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;

import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final AbstractCallFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AbstractCallFragment fragment = this.fragment;
                fragment.setMuted(!fragment.isMuted);
                break;
            default:
                CallViewModel callViewModel =
                        this.fragment.callViewModel2;
                // ^= flips the flag and yields the new value. When the new value is true, "front"
                // is logged; when it is false, "back" is logged.
                if (callViewModel.isAutoConnect ^= true) {
                    callViewModel.callStats.addEventDescription("user_camera_switched_front", null);
                } else {
                    callViewModel.callStats.addEventDescription("user_camera_switched_back", null);
                }
                callViewModel.callProvider.switchCamera();
                break;
        }
    }

    public ToggleClickListener(AbstractCallFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
