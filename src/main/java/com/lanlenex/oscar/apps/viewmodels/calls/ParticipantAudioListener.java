/*
 * Ties one call participant to its subscriber's audio-level callbacks. It also acts as a predicate
 * that matches that participant's CallParticipant record by user ID.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.apps.calls.SpeakingStateUpdater;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.helper.Predicate;
import com.lanlenex.oscar.model.remote.call.CallParticipant;

public final class ParticipantAudioListener implements Predicate, SubscriberKit.AudioLevelListener {

    public final CallParticipantHolder participant;

    public ParticipantAudioListener(CallParticipantHolder participant) {
        super();

        this.participant = participant;
    }

    @Override
    public boolean test(Object value) {
        // Expects a CallParticipant; any other object throws ClassCastException.
        return ((CallParticipant) value)
                .getUserID()
                .equals(participant.getUserId());
    }

    @Override
    public void onAudioLevelUpdated(SubscriberKit subscriberKit, float level) {
        int flag = CallSessionViewModel.DEFAULT_FLAG;
        // Only levels strictly above 0.1 count as speaking; for example, 0.15 is active and 0.1 is
        // not.
        boolean active = level > 0.1;

        // Incremented on the callback thread before the main-thread task is posted.
        if (active) participant.speakingCount += 1;

        participant.appExecutor.mainThread.execute(new SpeakingStateUpdater(participant, active));
    }
}
