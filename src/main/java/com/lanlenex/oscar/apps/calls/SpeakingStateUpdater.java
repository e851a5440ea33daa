/*
 * Applies a speaking flag to a participant as a Runnable, so the update can be posted to another
 * thread. Every report of speaking refreshes lastSpeakingTime. Only an actual change of the flag
 * stamps speakingChangedTime and notifies speakingState, so repeated identical reports do not fire
 * it again.
 */
package com.lanlenex.oscar.apps.calls;

import java.util.Objects;

/**
 * Updates a participant's speaking state
 */
public final class SpeakingStateUpdater implements Runnable {
    public final CallParticipantHolder participant;
    public final boolean speaking;

    public SpeakingStateUpdater(CallParticipantHolder participant, boolean speaking) {
        this.participant = participant;
        this.speaking = speaking;
    }

    @Override
    public final void run() {
        CallParticipantHolder participantHolder = participant;
        boolean speaking = this.speaking;
        Objects.requireNonNull(participantHolder);
        if (speaking) {
            participantHolder.lastSpeakingTime = System.currentTimeMillis();
        }

        if (participantHolder.speaking != speaking) {
            participantHolder.speaking = speaking;
            participantHolder.speakingChangedTime = System.currentTimeMillis();
            participantHolder.speakingState.m(speaking);
        }
    }
}
