/*
 * Relays Chime session events to MeetingCallViewModel. It keeps isSessionConnected in step with
 * connect and disconnect, and it posts the current participant on a matching event stream for each
 * change.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.session.ChimeSessionObserver;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

public class CallSessionListener extends ChimeSessionObserver {

    public final MeetingCallViewModel callViewModel;

    public CallSessionListener(MeetingCallViewModel meetingCallViewModel, CallStatsReporter statsReporter, String tag) {
        super(statsReporter,null);
        this.callViewModel = meetingCallViewModel;
    }

    @Override 
    public void onAudioSessionStarted(boolean reconnecting) {
        super.onAudioSessionStarted(reconnecting);
        FirebaseCrashlytics.getInstance().log("SessionListener#onConnected (call ='null'");
        // The flag is set before the added event is posted, so observers reacting to the event see
        // a connected session.
        this.callViewModel.isSessionConnected = true;
        BaseCallViewModel baseCallViewModel = this.callViewModel;
        baseCallViewModel.onParticipantAdded.postEvent(baseCallViewModel.getCurrentParticipant());
    }

    @Override 
    public void handleDisconnect() {
        this.callViewModel.isSessionConnected = false;
        BaseCallViewModel baseCallViewModel = this.callViewModel;
        baseCallViewModel.onParticipantRemoved.postEvent(baseCallViewModel.getCurrentParticipant());
        // Removal is reported first, and only then does onActivityResult run with false and no
        // intent.
        this.callViewModel.onActivityResult(false, null);
    }

    @Override 
    public void onConnectionRecovered() {
        super.onConnectionRecovered();
        BaseCallViewModel baseCallViewModel = this.callViewModel;
        // Reconnected and reconnecting reuse onAudioLevelChanged and onParticipantUpdated for the
        // current participant. A joining participant is also reported as the current participant.
        baseCallViewModel.onAudioLevelChanged.postEvent(baseCallViewModel.getCurrentParticipant());
    }

    @Override 
    public void onAudioSessionStartedConnecting(boolean reconnecting) {
        super.onAudioSessionStartedConnecting(reconnecting);
        BaseCallViewModel baseCallViewModel = this.callViewModel;
        baseCallViewModel.onParticipantUpdated.postEvent(baseCallViewModel.getCurrentParticipant());
    }

    @Override 
    public void onVideoSessionStarted(com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus status) {
        BaseCallViewModel baseCallViewModel = this.callViewModel;
        baseCallViewModel.onParticipantAdded.postEvent(baseCallViewModel.getCurrentParticipant());
    }
}
