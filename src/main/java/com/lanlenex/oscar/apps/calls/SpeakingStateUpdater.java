/*
 * Applies a speaking flag to a participant as a Runnable, so the update can be posted to another
 * thread. Every report of speaking refreshes lastChangeSpeakingOther. Only an actual change of the flag
 * stamps lastChangeSpeaking and notifies isSpeakingLive, so repeated identical reports do not fire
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
            participantHolder.lastChangeSpeakingOther = System.currentTimeMillis();
        }

        if (participantHolder.isSpeaking != speaking) {
            participantHolder.isSpeaking = speaking;
            participantHolder.lastChangeSpeaking = System.currentTimeMillis();
            participantHolder.isSpeakingLive.setValue(speaking);
        }
    }
}
