/*
 * Reacts to OpenTok session events for a CallSessionViewModel. On connect it builds the local
 * camera publisher, binds it to the session user's holder and publishes it. On stream arrival it
 * subscribes to the remote stream and wires listeners according to what that participant may
 * share. Drops and disconnects pass the affected holder to onParticipantRemoved. streamSubscribers
 * and subscribers in the view model must be changed together, because a stream counts as handled
 * when it has an entry in streamSubscribers.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.opengl.GLSurfaceView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.session.OpenTokSessionListener;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;

public class OpenTokCallSessionListener extends OpenTokSessionListener {
    public final CallSessionViewModel viewModel;

    public OpenTokCallSessionListener(CallSessionViewModel viewmodel, CallStatsReporter sessionStatReporter, String sessionId) {
        super(sessionStatReporter, (String)null);
        this.viewModel = viewmodel;
    }

    /**
     * The order matters here. The session is marked connected, the publisher is built and named
     * with the session user's id, its view is bound to the session user's holder and announced,
     * and only then is it published.
     */
    @Override
    public void onConnected(Session session) {
        session.getSessionId();
        onConnected2();
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.log("SessionListener#onConnected (call ='null'");
        CallSessionViewModel callSessionViewModel = this.viewModel;
        callSessionViewModel.sessionConnected = true;
        Publisher publisher = new Publisher.Builder(callSessionViewModel.context).name(callSessionViewModel.userSession.getUserId()).build();
        publisher.setPublisherListener(new CallPublisherListener(callSessionViewModel, callSessionViewModel.statsTracker));
        // Z-order is set to false so the GL video surface is not drawn above the rest of the
        // window. The same setting is applied again below.
        if (publisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView)publisher.getView()).setZOrderOnTop(false);
        }
        publisher.setAudioStatsListener(new ParticipantAudioStatsListener(callSessionViewModel));
        publisher.setVideoStatsListener(new ForwardingCallback(callSessionViewModel, 25));
        callSessionViewModel.cameraPublisher = publisher;
        CallParticipantHolder currentParticipant = this.viewModel.getCurrentParticipant();
        currentParticipant.setVideoView(this.viewModel.cameraPublisher.getView(), "camera");
        currentParticipant.publisher = this.viewModel.cameraPublisher;
        // The holder's stored scale type is applied again now that it has a new video view.
        currentParticipant.setVideoScale(currentParticipant.videoScaleType);
        if (this.viewModel.cameraPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView)this.viewModel.cameraPublisher.getView()).setZOrderOnTop(false);
        }
        this.viewModel.onParticipantAdded.postEvent(currentParticipant);
        callSessionViewModel = this.viewModel;
        // currentPublisher is set to the camera publisher so that the publish call below uses it.
        callSessionViewModel.currentPublisher = callSessionViewModel.cameraPublisher;
        callSessionViewModel.session.publish((Publisher)callSessionViewModel.currentPublisher);
    }

    @Override
    public void handleDisconnect() {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.log("SessionListener#onDisconnect (call ='null'");
        CallSessionViewModel callSessionViewModel = this.viewModel;
        callSessionViewModel.sessionConnected = false;
        callSessionViewModel.onParticipantRemoved.postEvent(callSessionViewModel.getCurrentParticipant());
    }

    @Override
    public void onReconnected(Session session) {
        this.onReconnected2();
        CallSessionViewModel viewModel = this.viewModel;
        viewModel.onAudioLevelChanged.postEvent(viewModel.getCurrentParticipant());
    }

    @Override
    public void onReconnecting(Session session) {
        session.getSessionId();
        this.onReconnecting2();
        CallSessionViewModel viewModel = this.viewModel;
        viewModel.onParticipantUpdated.postEvent(viewModel.getCurrentParticipant());
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        // Only streams this listener subscribed to are handled. The subscriber is removed from
        // both the list and the map before the holder is announced.
        Subscriber subscriber = (Subscriber)this.viewModel.streamSubscribers.get(stream);
        if (subscriber != null) {
            this.viewModel.subscribers.remove(subscriber);
            this.viewModel.streamSubscribers.remove(stream);
            CallParticipantHolder droppedParticipant = this.viewModel.findParticipant(stream);
            this.viewModel.onParticipantRemoved.postEvent(droppedParticipant);
        }
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // A stream that already has a subscriber is ignored, so a repeated event does not
        // subscribe twice.
        if (this.viewModel.streamSubscribers.get(stream) == null) {
            CallParticipantHolder participant = this.viewModel.findParticipant(stream);
            // If no holder matches the stream, the event is recorded to Crashlytics with the
            // stream name, and no subscription is made.
            if (participant == null) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                Exception notFound = new Exception("CallParticipantHolder " + stream.getName() + " has not been found");
                crashlytics.recordException(notFound);
            } else {
                Subscriber subscriber = new Subscriber.Builder(this.viewModel.context, stream).build();
                this.viewModel.session.subscribe(subscriber);
                // Both collections are updated right after subscribing so that onStreamDropped can
                // later find and remove this subscriber.
                this.viewModel.subscribers.add(subscriber);
                this.viewModel.streamSubscribers.put(stream, subscriber);
                CallSubscriberListener callSubscriberListener = new CallSubscriberListener(this.viewModel, stream, subscriber, this.viewModel.statsTracker, participant);
                subscriber.setSubscriberListener(callSubscriberListener);
                subscriber.setStreamListener(new SubscriberStreamListener(this.viewModel, participant));
                // Video callbacks are attached only if the participant may share video.
                if (this.viewModel.canShareVideo(participant)) {
                    subscriber.setVideoListener(callSubscriberListener);
                    subscriber.setVideoStatsListener(new ChatCallbacks(this.viewModel, participant, 13));
                }

                // Audio is subscribed only when allowed; otherwise it is explicitly turned off, so
                // no audio is received from that stream.
                if (this.viewModel.canShareAudio(participant)) {
                    subscriber.setAudioStatsListener(new SettingsEventHandler(this.viewModel, participant, 11));
                    subscriber.setSubscribeToAudio(true);
                    subscriber.setAudioLevelListener(new ParticipantAudioListener(participant));
                } else {
                    subscriber.setSubscribeToAudio(false);
                }

            }
        }
    }
}
