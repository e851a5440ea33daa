/*
 * Turns OpenTok subscriber stream events for one participant into events on CallSessionViewModel.
 * A dropped stream posts the participant to onParticipantUpdated, and a restored stream posts it
 * to onAudioLevelChanged.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;

public class SubscriberStreamListener implements SubscriberKit.StreamListener {

    public final CallSessionViewModel callViewModel;

    public final CallParticipantHolder participant;

    public SubscriberStreamListener(CallSessionViewModel callViewModel, CallParticipantHolder callParticipantHolder) {
        this.callViewModel = callViewModel;
        this.participant = callParticipantHolder;
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        callViewModel.onParticipantUpdated.postEvent(participant);
    }

    @Override
    public void onReconnected(SubscriberKit subscriberKit) {
        callViewModel.onAudioLevelChanged.postEvent(participant);
    }

    @Override
    public void onAudioDisabled(SubscriberKit subscriberKit) {
        // Audio disable and enable are passed, with this listener and the subscriber, to static
        // methods in com.opentok.android.c0.
        com.opentok.android.c0.a(this,subscriberKit);
    }

    @Override
    public void onAudioEnabled(SubscriberKit subscriberKit) {
        com.opentok.android.c0.b(this,subscriberKit);
    }

}
