/*
 * Defines the shared behaviour of a call screen model. It keeps the call, session, stats reporter
 * and call-state helpers passed in at construction, offers participant lookups and sharing rules
 * over participantMap, and emits participant changes through its event fields. Subclasses
 * implement the connection lifecycle, media toggles and call start. endCall closes out the stats
 * report and sends it to the server, so it should run after the last stats are recorded. This
 * class never sets participantMap, so it must be filled before any lookup other than
 * hasActiveParticipants.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.model.remote.call.CallReportPayload;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.Iterator;
import java.util.Map;

public abstract class BaseCallViewModel {

    public Context context;
    public GroupCall groupCall;
    public UserPreferences userSession;
    public CallStatsReporter statsTracker;
    public VirtualCallState callManager;
    public CallErrorHandler networkMonitor;
    public CallHolder analytics;

    public EventLiveData<CallParticipantHolder> onParticipantAdded = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onParticipantRemoved = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onParticipantUpdated = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onAudioLevelChanged = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onVideoChanged = new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onMuteChanged= new EventLiveData<>();
    public EventLiveData<CallParticipantHolder> onActiveChanged= new EventLiveData<>();
    public androidx.lifecycle.MutableLiveData<CallParticipantHolder> activeParticipant = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Keyed by user ID, because getCurrentParticipant looks up the session's user ID here.
     */
    public Map<String, CallParticipantHolder> participantMap;

    /**
     * Defaults to true; nothing in this class changes it.
     */
    public boolean autoSubscribe = true;

    /**
     * callResponse must be non-null and carry a call, because only its GroupCall is kept and the
     * response itself is not stored.
     */
    public BaseCallViewModel(
            Context context,
            UserPreferences userSession,
            CallStatsReporter statsTracker,
            CallResponse callResponse,
            VirtualCallState callManager,
            CallErrorHandler networkMonitor,
            CallHolder analytics) {

        this.context = context;
        this.userSession = userSession;
        this.statsTracker = statsTracker;
        this.callManager = callManager;
        this.networkMonitor = networkMonitor;
        this.analytics = analytics;

        this.groupCall = callResponse.getCall();
    }

    public abstract void toggleAudioOutput();

    public abstract void onPause();

    public void endCall() {
        // Order matters: the token is dropped and the end event and timestamps are recorded before
        // the counters are normalized and the report is sent, so the sent report includes them.
        callManager.removeToken(null);
        statsTracker.addEventDescription("user_call_ended", null);
        statsTracker.reportPayload.callData.end = System.currentTimeMillis();
        statsTracker.reportPayload.callData.publisherUserId = statsTracker.session.getUserId();
        // Every counter of each subscriber entry, then of each publisher entry, goes through
        // normalizeStat; empty lists are simply skipped.
        for (CallReportPayload.UserData data : statsTracker.reportPayload.dataAnalytics.subscribers) {
            statsTracker.normalizeValues(data.audioBytesTransmitted);
            statsTracker.normalizeValues(data.audioPacketsTransmitted);
            statsTracker.normalizeValues(data.audioPacketsLost);
            statsTracker.normalizeValues(data.videoBytesTransmitted);
            statsTracker.normalizeValues(data.videoPacketsTransmitted);
            statsTracker.normalizeValues(data.videoPacketsLost);
        }
        for (CallReportPayload.UserData data : statsTracker.reportPayload.dataAnalytics.publisher) {
            statsTracker.normalizeValues(data.audioBytesTransmitted);
            statsTracker.normalizeValues(data.audioPacketsTransmitted);
            statsTracker.normalizeValues(data.audioPacketsLost);
            statsTracker.normalizeValues(data.videoBytesTransmitted);
            statsTracker.normalizeValues(data.videoPacketsTransmitted);
            statsTracker.normalizeValues(data.videoPacketsLost);
        }
        String callId = null;
        CallResponse callResponse = statsTracker.callResponse;
        if (callResponse != null) {
            callId = callResponse.getCall().getCallId();
        }
        // The report is sent only when the reporter holds a response with a call ID; otherwise
        // endCall ends with local bookkeeping alone. The Disposable from subscribe is not kept, so
        // the upload cannot be cancelled from here, and a failure only has its stack trace logged.
        if (callId != null) {
            ApiRepository apiRepository = statsTracker.api;
            CallReportPayload report = statsTracker.reportPayload;
            apiRepository.applySchedulers(apiRepository.apiService.reportCallStats(apiRepository.userSession.getCookie(), callId, report))
                    .subscribe(androidx.room.e.B, CallErrorHandlers.logStackTrace);
        }
    }

    public abstract void switchCamera();

    public abstract void restartScreenShare();

    public CallParticipantHolder getCurrentParticipant() {
        String userId = userSession.getUserId();
        return getParticipant(userId);
    }

    /**
     * Returns null for an unknown ID, and throws NullPointerException while participantMap is
     * unset.
     */
    public CallParticipantHolder getParticipant(String userId) {
        return participantMap.get(userId);
    }

    /**
     * Returns false, leaving a Crashlytics log line with the reason, when the map is null or has
     * no active participant; an empty map counts as having none. The loop stops at the first
     * active participant.
     */
    public boolean hasActiveParticipants() {
        if (participantMap == null) {
            FirebaseCrashlytics.getInstance().log("call null is not active: participants list is null");
            return false;
        }

        boolean hasActive = false;
        Iterator<CallParticipantHolder> participants = participantMap.values().iterator();
        while (participants.hasNext()) {
            CallParticipantHolder participant = participants.next();
            if (participant.isActive()) {
                hasActive = true;
                break;
            }
        }

        if (!hasActive) {
            FirebaseCrashlytics.getInstance().log("call null is not active: there is no active subscribers");
            return false;
        }

        return true;
    }

    public void onResume() {
    }

    /**
     * The current user must be in participantMap, because the holder is used without a null check;
     * here, connected means a video view is present.
     */
    public boolean isCurrentParticipantConnected() {
        CallParticipantHolder participant = getCurrentParticipant();
        return participant.getActiveVideoView() != null;
    }

    public boolean canShareAudio(CallParticipantHolder participant) {
        // Outside webinars everyone may share. In a webinar, only a participant whose share
        // setting is "all" or who is a moderator may share; any other value is refused. Calling
        // equals on the literal also turns a null setting into a refusal rather than an exception.
        boolean canShare = !groupCall.isWebinar() || "all".equals(participant.participant.getShareAudioFor()) || participant.isModerator();
        return canShare;
    }

    public boolean canShareVideo(CallParticipantHolder participant) {
        // Same rule as canShareAudio, applied to the video share setting.
        boolean canShare = !groupCall.isWebinar() || "all".equals(participant.participant.getShareVideoFor()) || participant.isModerator();
        return canShare;
    }

    public abstract void setMuted(boolean muted);

    public abstract void setVideoEnabled(boolean enabled);

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isSpeakerSwitchSupported() {
        return false;
    }

    /**
     * True while the local participant shows a video view.
     */
    public boolean isVideoEnabled() {
        return getCurrentParticipant().hasVideoView();
    }

    public void onViewAttached(View view) {

    }

    public abstract void startCall(Context context);

    public abstract void onActivityResult(boolean resultOk, Intent data);
}
