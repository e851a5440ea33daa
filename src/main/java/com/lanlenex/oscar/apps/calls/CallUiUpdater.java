/*
 * Applies call events to an AbstractCallFragment, one kind per instance. The events cover status
 * text, hangup button visibility, state and end notifications, error handling, participant view
 * refreshes, reconnecting, video type changes and the result of a connection ping. invoke casts
 * its argument to the type its kind expects and calls the matching fragment method, so each
 * instance must be registered with a source delivering that type. Some branches reach past the
 * fragment into its CallViewModel and call provider, where a failed ping becomes a hang-up.
 */
package com.lanlenex.oscar.apps.calls;

import android.view.View;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.helper.ValueCallback;

/**
 * Updates various UI elements within an abstract call screen context based on the received data.
 * This class implements the <code>ValueCallback</code> interface to receive data updates and
 * adjusts the call status text, the hangup button, the participant views and the call ending.
 */
public final class CallUiUpdater implements ValueCallback {

    // Integer flag for identifying the specific handler type.
    public final int kind;
    // Reference to the AbstractCallFragment to execute actions and updates within the fragment context.
    public final AbstractCallFragment fragment;

    /**
     * Constructor for CallUiUpdater.
     *
     * @param fragment The <code>AbstractCallFragment</code> instance.
     * @param kind The type of handler to create.  0 = update call status, 1 = call state handling, 2 = show hangup button, 3 = handle error,
     * 4 = call ended, 5 = update video view, 6 = update all views, 7 = handle reconnecting, 8 = handle video type changed, 9 = handle participant added,
     * otherwise = handle failed ping.
     */
    public CallUiUpdater(AbstractCallFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Dispatches the invocation to the appropriate handling method based on the <code>kind</code> field.
     *
     * @param arg The argument passed to the <code>invoke</code> method, cast to the expected type based on <code>kind</code>.
     */
    @Override
    public final void invoke(Object arg) {
        switch (kind) {
            case 0 : {
                // The argument is expected to be a String.
                fragment.callStatusView.setText((String) arg);
                break;
            }
            case 1 : {
                AbstractCallFragment fragment = this.fragment;
                Boolean value = (Boolean) arg;
                fragment.onCallStateChanged(value);
                break;
            }
            case 2 : {
                fragment.hangupButton.setVisibility(View.VISIBLE);
                break;
            }
            case 3 : {
                AbstractCallFragment fragment = this.fragment;
                Throwable th = (Throwable) arg;
                // handleError decides whether the error also ends the call. navigateUp runs in
                // both outcomes, so any error leaves the call screen.
                if (fragment.utilHelper.handleThrowable((BaseActivity) fragment.getActivity(), th,true)) {
                    fragment.onCallEnded(true);
                }
                fragment.navigateUp();
                break;
            }
            case 4 : {
                AbstractCallFragment fragment = this.fragment;
                Boolean value = (Boolean) arg;
                fragment.onCallEnded(value);
                break;
            }
            case 5 : {
                AbstractCallFragment fragment = this.fragment;
                CallParticipantHolder participant = (CallParticipantHolder) arg;
                fragment.updateVideoView(participant);
                break;
            }
            case 6 : {
                AbstractCallFragment fragment = this.fragment;
                fragment.updateAllViews();
                break;
            }
            case 7 : {
                AbstractCallFragment fragment = this.fragment;
                CallParticipantHolder holder = (CallParticipantHolder) arg;

                // Passes true, where CallHandler kind 10 passes false to the same method.
                fragment.handleReconnecting(holder,true);
                break;
            }
            case 8 : {
                AbstractCallFragment fragment = this.fragment;
                CallParticipantHolder participant = (CallParticipantHolder) arg;
                fragment.onVideoTypeChanged(participant);
                break;
            }
            case 9 : {
                AbstractCallFragment fragment = this.fragment;
                CallParticipantHolder participant = (CallParticipantHolder) arg;
                fragment.updateVideoView(participant);
                // A one-to-one call gives the participant the video style toggle. In a group call,
                // a participant that has a video view gets NoOpTouchListener instead.
                if (!fragment.callViewModel2.isGroupCall()) {
                    fragment.setVideoStyleToggle(participant);
                } else if (participant.hasVideoView()) {
                    // A View holds a single touch listener, so this replaces any listener set
                    // earlier. NoOpTouchListener returns false, leaving the touch unconsumed.
                    participant.getActiveVideoView().setOnTouchListener(new NoOpTouchListener(fragment));
                }
                break;
            }
            default: {
                AbstractCallFragment fragment = this.fragment;
                Boolean isConnected = (Boolean) arg;
                // Only an explicit true is acted on. For example, a true ping result while the
                // provider reports no connection leads to hangUp with "call_ping_failed"; null or
                // false does nothing.
                if (isConnected != null && isConnected) {
                    CallViewModel callViewModel = fragment.callViewModel2;
                    if (!callViewModel.callProvider.hasActiveParticipants()) {
                        // isHangingUp is reset to false just before hangUp is called.
                        callViewModel.isHangingUp = false;
                        callViewModel.hangUp("call_ping_failed");
                    }
                }
            }
        }
    }
}
