/*
 * Runs a video call over an OpenTok Session. startCall builds and connects the session at most
 * once, using a key from stored preferences. The camera publisher and a screen publisher take
 * turns as currentPublisher; each swap unpublishes the current one and then publishes the other.
 * isActive requires the base check, a connected session, and a connected camera publisher. endCall
 * releases subscribers and the camera publisher before disconnecting.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.ViewVideoCapturer;
import com.lanlenex.oscar.apps.calls.session.OpenTokSessionListener;
import com.lanlenex.oscar.apps.calls.session.SessionInfo;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallSessionViewModel extends BaseCallViewModel {

    public static final int DEFAULT_FLAG = 0;
    public OpenTokSessionListener sessionListener;
    public SessionInfo sessionInfo;
    public Session session;

    /**
     * endCall unsubscribes every non-null entry in this list.
     */
    public ArrayList<Subscriber> subscribers = new ArrayList<>();
    public Map<Stream,Subscriber> streamSubscribers = new HashMap<>();
    public Publisher cameraPublisher;
    public Publisher screenPublisher;
    public boolean publisherConnected;
    public boolean sessionConnected;
    public View previewView;
    public Publisher currentPublisher;

    public CallSessionViewModel(Context context, UserPreferences userSession, CallStatsReporter statsReporter, CallResponse callResponse, VirtualCallState callState, CallErrorHandler networkMonitor, CallHolder callManager) {
        super(context, userSession, statsReporter, callResponse, callState, networkMonitor, callManager);
        // The session id and token come from the call response. startCall uses them to build and
        // connect the Session.
        this.sessionInfo = new SessionInfo(callResponse.getCall().getCallId(), callResponse.getCall().getCallProvider().getSessionId(), callResponse.getToken());
    }

    @Override
    public void onViewAttached(View view) {
        this.previewView = view;
    }


    @Override
    public void onActivityResult(boolean screenShare, Intent intent) {
        // Requires a started session. The current publisher is unpublished first. Then a newly
        // built screen publisher or the participant's own publisher is published. The Intent is
        // not read.
        session.unpublish(currentPublisher);
        currentPublisher = screenShare ? createScreenPublisher() : getCurrentParticipant().publisher;
        session.publish(currentPublisher);
    }

    @Override
    public void switchCamera() {
        // Throws a NullPointerException if no camera publisher has been built.
        cameraPublisher.cycleCamera();
    }

    @Override
    public boolean hasActiveParticipants() {
        // Checks run in order and stop at the first failure, and each failure is logged. For
        // example, a connected session whose publisher has reported an error returns false at the
        // publisher check.
        if (!super.hasActiveParticipants()) {
            return false;
        }
        if (session == null || !sessionConnected) {
            FirebaseCrashlytics.getInstance().log("call null is not active: session is disconnected");
            return false;
        }
        if (cameraPublisher == null || !publisherConnected) {
            FirebaseCrashlytics.getInstance().log("call null is not active: publisher is disconnected");
            return false;
        }
        return true;
    }

    @Override
    public boolean isVideoEnabled() {
        PublisherKit publisherKit = cameraPublisher;
        if (publisherKit == null) {
            // Unlike setVideoEnabled, which returns quietly, this throws when no camera publisher
            // exists yet.
            throw new IllegalStateException("Publisher is not built yet");
        }
        return publisherKit.getPublishVideo();
    }

    @Override
    public void onPause() {
        Session session = this.session;
        if (session != null) {
            session.onPause();
        }
    }

    @Override
    public void toggleAudioOutput() {
    }

    @Override
    public void restartScreenShare() {
        session.unpublish(currentPublisher);
        currentPublisher = createScreenPublisher();
        session.publish(currentPublisher);
    }

    @Override
    public void onResume() {
        Session session = this.session;
        if (session != null) {
            session.onResume();
        }
    }

    @Override
    public void startCall(Context context) {
        // Once a session exists, later calls return immediately.
        if (session != null) {
            return;
        }
        String str = sessionInfo.sessionId;
        UserPreferences preferences = this.userSession;
        String apiKey = preferences.usersPrefs.getString("config", null);
        if (apiKey == null) {
            try {
                apiKey = new JSONObject(preferences.usersPrefs.getString("config", "{}")).getString("opentokKey");
            } catch (JSONException e) {
                // no OpenTok key in the stored config
            }
        }
        // With a null or empty key no session is built, so session stays null and a later
        // startCall can try again.
        if (apiKey != null && !apiKey.isEmpty()) {
            this.session = new Session.Builder(context, apiKey, sessionInfo.sessionId).build();
            if (sessionListener == null) {
                // One listener instance receives both session and reconnection callbacks and is
                // kept across attempts.
                sessionListener = new OpenTokCallSessionListener(this, statsTracker,null);
            }
            session.setSessionListener(sessionListener);
            session.setReconnectionListener(sessionListener);
            session.connect(sessionInfo.authToken);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (getCurrentParticipant().publisher != null) {
            // muted ^ true equals !muted, so muting sets publishAudio to false. The change applies
            // to the participant's publisher and to currentPublisher, which may be the same object
            // or the screen publisher.
            getCurrentParticipant().publisher.setPublishAudio(muted ^ true);
        }
        PublisherKit publisherKit = currentPublisher;
        if (publisherKit != null) {
            publisherKit.setPublishAudio(muted ^ true);
        }
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        if (cameraPublisher == null) {
            return;
        }
        // This runs when disabling, or when enabling while the participant has no active video
        // view; enabling with a view already active changes nothing. Enabling initialises and
        // starts the capturer and attaches the camera view under "camera". Disabling stops capture
        // and removes that view.
        if (!enabled || getCurrentParticipant().getActiveVideoView() == null) {
            if (enabled) {
                cameraPublisher.getCapturer().init();
                cameraPublisher.getCapturer().startCapture();
                getCurrentParticipant().setVideoView(cameraPublisher.getView(), "camera");
            } else {
                cameraPublisher.getCapturer().stopCapture();
                getCurrentParticipant().removeVideoView("camera");
            }
            cameraPublisher.setPublishVideo(enabled);
        }
    }

    @Override
    public void endCall() {
        if (session == null) {
            return;
        }
        ArrayList<Subscriber> subscriberList = subscribers;
        // Null subscribers are skipped. The camera publisher is unpublished and cleared before
        // disconnect, and the base endCall runs last.
        if (subscriberList.size() > 0) {
            for (Subscriber subscriber : subscriberList) {
                if (subscriber != null) {
                    session.unsubscribe(subscriber);
                }
            }
        }
        Publisher publisher = cameraPublisher;
        if (publisher != null) {
            session.unpublish(publisher);
            cameraPublisher = null;
        }
        session.disconnect();
        super.endCall();
    }

    /**
     * Builds a new screen publisher that takes frames from previewView through ViewVideoCapturer,
     * falling back to CallErrorHandler.currentView when no view was attached. The publisher is
     * named by the user id, typed as screen video, and has audio fallback off. It copies the audio
     * state of the participant's publisher, which must exist.
     */
    public final Publisher createScreenPublisher() {
        if (previewView == null) {
            previewView = CallErrorHandler.currentView;
        }
        ViewVideoCapturer viewVideoCapturer = new ViewVideoCapturer(context, previewView);
        this.screenPublisher = new Publisher.Builder(this.context).name(this.userSession.getUserId()).capturer(viewVideoCapturer).build();
        this.screenPublisher.setPublisherVideoType(PublisherKit.PublisherKitVideoType.PublisherKitVideoTypeScreen);
        this.screenPublisher.setAudioFallbackEnabled(false);
        this.screenPublisher.setPublishAudio(getCurrentParticipant().publisher.getPublishAudio());
        return this.screenPublisher;
    }


    /**
     * Streams are matched by name against participantMap keys. An unnamed stream resolves only in
     * a two-person call, to the participant who is not the current user. With three participants
     * it returns null.
     */
    public final CallParticipantHolder findParticipant(Stream stream) {
        String streamName = stream.getName();
        if (streamName == null || streamName.isEmpty()) {
            // Without a stream name, a two-person call can only be the other participant
            if (participantMap.size() != 2) {
                return null;
            }
            for (CallParticipantHolder participant : participantMap.values()) {
                if (!userSession.isCurrentUser(participant.getUserId())) {
                    return participant;
                }
            }
            return null;
        }
        return participantMap.get(streamName);
    }
}
