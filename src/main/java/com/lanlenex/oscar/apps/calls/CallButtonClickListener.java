/*
 * Handles call-control clicks for one fragment, chosen by an action code. Code 0 ends the call
 * with reason "by_user". Code 1 sets the camera to the opposite of the provider's current state.
 * Code 2 toggles the audio output and updates the icon. Any other code starts screen sharing.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;

import com.lanlenex.oscar.R;

public final class CallButtonClickListener implements View.OnClickListener {
    public final int action;
    public final AbstractCallFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.callViewModel2.hangUp("by_user");
                break;
            case 1:
                this.fragment.setCameraEnabled(
                        !this.fragment.callViewModel2.callProvider.isVideoEnabled());
                break;
            case 2:
                this.fragment.callViewModel2.callProvider.toggleAudioOutput();
                // autoSubscribe, the output flag that toggleAudioOutput flips, is read after
                // it, so the icon reflects the new output.
                this.fragment.switchSpeakerButton.setImageResource(
                        this.fragment.callViewModel2.callProvider.autoSubscribe
                                ? R.drawable.ic_phone_in_talk : 2131231352);
                break;
            default:
                this.fragment.startScreenShare();
                break;
        }
    }

    public CallButtonClickListener(AbstractCallFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
