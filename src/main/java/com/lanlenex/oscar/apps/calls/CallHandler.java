/*
 * Routes callbacks to an AbstractCallFragment and its CallViewModel, with kind, fixed at
 * construction, choosing the branch. invoke handles value callbacks for kinds 1 to 11, and
 * onToggled handles permission results: kind 0 starts the call and any other kind resumes a saved
 * call. Each kind expects its own argument type, so a handler must be registered only where that
 * type is delivered; a mismatched argument fails with a ClassCastException at the cast.
 */
package com.lanlenex.oscar.apps.calls;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.SoundPlayer;

/**
 * Dispatches callbacks of an AbstractCallFragment, selected by <code>kind</code>:
 * permission results passed to <code>onToggled</code> and values passed to <code>invoke</code>.
 */
public final class CallHandler implements BooleanCallback, ValueCallback { 

    public final AbstractCallFragment fragment;
    public final int kind; 
 
    /**
     * Constructor for CallHandler.
     *
     * @param fragment The <code>AbstractCallFragment</code> instance associated with this handler.
     * @param kind The type of callback this handler represents.
     */
    public CallHandler(AbstractCallFragment fragment, int kind) { 
        this.kind = kind; 
        this.fragment = fragment;
    }
 
    /**
     * Forwards the received value to the fragment method selected by <code>kind</code>.
     *
     * @param arg0 The value received.
     */
    @Override 
    public void invoke(Object arg0) { 
        // Kind 7 has no case. Like 0 and values above 11, it falls to default, which expects a
        // Boolean.
        switch (kind) {
            case 1 : {
                fragment.observeViewModel((CallResponse) arg0);
                break;
            }
            case 2 : {
                fragment.syncLocalState();
                break;
            }
            case 3 : {
                fragment.playRingtone((Boolean) arg0);
                break;
            }
            case 4 : {
                // Unboxing requires a non-null Integer. When handleErrorCode returns true the call
                // is ended first; navigateUp runs either way, so every error code leaves the
                // screen.
                int result = (Integer) arg0;
                if (fragment.utilHelper.handleCallError((BaseActivity) fragment.getActivity(), result,null,true)) {
                    fragment.onCallEnded(true);
                }
                fragment.navigateUp();
                break;
            }
            case 5 : {
                fragment.onParticipantAdded((CallParticipantHolder) arg0);
                break;
            }
            case 6 : {
                fragment.updateVideoView((CallParticipantHolder) arg0);
                break;
            }

            case 8 : {
                fragment.onSubscriberConnected((CallParticipantHolder) arg0);
                break;
            }
            case 9 : {
                fragment.onSubscriberDisconnected((CallParticipantHolder) arg0);
                break;
            }
            case 10 : {
                fragment.handleReconnecting((CallParticipantHolder) arg0, false);
                break;
            }
            case 11 : {
                fragment.onCameraTypeChanged((CallParticipantHolder) arg0);
                break;
            }
            default : {
                Boolean value = (Boolean) arg0;
                // Only an explicit true hangs up; null and false leave the call running.
                if (value != null && value) {
                    fragment.callViewModel2.hangUp("by_all_other_participants_disconnected");
                }
            }
        }
    }

    /**
     * Callback for permission results.
     *
     * @param isChecked Whether the permissions were granted.
     */
    @Override 
    public void onToggled(boolean isChecked) {
        switch (kind) {
            case 0 : {
                if (isChecked) {
                    // Plays the warning sound when a warning count is configured, otherwise starts the call directly
                    int[] counter = new int[]{fragment.remoteConfig.getConfig().getAutoAnswerCallWarningCount()};
                    // The count sits in a one-element array so LoopCompletionListener gets a
                    // mutable reference rather than a copy of the int. With a count of 0 or less,
                    // no sound plays and the call starts at once.
                    if (counter[0] > 0) {
                        SoundPlayer soundPlayer = new SoundPlayer(fragment.getActivity(), SoundPlayer.TYPE_RINGTONE, true, false);
                        soundPlayer.player.setOnCompletionListener(new LoopCompletionListener(fragment, counter, soundPlayer));
                    } else {
                        fragment.callViewModel2.startOrResumeCall();
                    }
                } else {
                    fragment.callViewModel2.hangUp("permissions_not_granted");
                }
                break;
            }
            default: {
                if (isChecked) {
                    CallViewModel callViewModel = fragment.callViewModel2;
                    // The saved call is restored only once, because the flag is cleared right
                    // after; later grants do not restore it again.
                    if (callViewModel.isResuming) {
                        callViewModel.callProvider.onResume();
                        callViewModel.isResuming = false;
                    }
                } else {
                    // Any denial, in either branch, hangs up with the same reason.
                    fragment.callViewModel2.hangUp("permissions_not_granted");
                }
            }
        }
    }
}
