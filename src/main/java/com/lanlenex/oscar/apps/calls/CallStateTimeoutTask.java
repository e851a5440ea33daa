/*
 * Settles a group call participant's state when run. It skips a participant only if that
 * participant is still in state 1 and joined after the given timestamp. Otherwise it moves the
 * participant to state 3 and restamps joinTime. For someone other than the local user, it also
 * stops speaking updates and refreshes that participant's view when the fragment treats it as
 * one-to-one.
 */
package com.lanlenex.oscar.apps.calls;

/**
 * A task that updates the state of a call participant.
 * Unless the participant is still in state 1 and joined after the given timestamp,
 * its state is set to 3 and, for other users than the own one, the views are updated.
 */
public final class CallStateTimeoutTask implements Runnable {

    public final UnlimitedGroupCallFragment fragment;
    public final CallParticipantHolder participant;
    public final long timestamp;

    /**
     * Constructor for the CallStateTimeoutTask.
     *
     * @param fragment    The parent fragment that contains the call participants.
     * @param participant The participant whose state we are monitoring.
     * @param timeout     The timestamp compared with the participant's join time.
     */
    public CallStateTimeoutTask(UnlimitedGroupCallFragment fragment, CallParticipantHolder participant, long timeout) {
        this.fragment = fragment;
        this.participant = participant;
        this.timestamp = timeout;
    }

    /**
     * The main logic for the task. Sets the participant's state to 3 unless it is still in state 1
     * with a join time after the timestamp.
     */
    @Override
    public final void run() {
        UnlimitedGroupCallFragment fragment = this.fragment;
        CallParticipantHolder participant = this.participant;
        long timeout = this.timestamp;
        // Example with a timestamp of 1000: a state-1 participant with joinTime 1500 is left
        // alone. One with joinTime 1000 or 900, or any participant in a state other than 1, is set
        // to state 3.
        if (participant.state != 1 || participant.joinTime <= timeout) {
            participant.state = 3;
            participant.joinTime = androidx.activity.e.currentTimeMillis();
            if (!participant.isUserSelf()) {
                // Removes the speaking observers registered with this fragment, so no more
                // speaking updates reach it.
                participant.isSpeakingLive.removeObservers(fragment);
                if (fragment.isOneToOne(participant)) {
                    // The default participant is selected before the view is updated, so the
                    // refresh reflects the new selection.
                    fragment.selectDefaultParticipant();
                    fragment.updateVideoView(participant);
                }
            }
        }
    }
}
