/*
 * Turns the OpenTok callbacks for one remote subscriber into stats events and into notifications
 * on a CallSessionViewModel, always carrying the same CallParticipantHolder. Connection callbacks
 * feed participantAdded or participantRemoved. Video callbacks first attach the subscriber's view
 * to the holder and then fire videoChanged or videoEnabled, so whoever handles those already finds
 * the view on the holder.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.opentok.android.OpentokError;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.session.OpenTokSubscriberListener;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;

public class CallSubscriberListener extends OpenTokSubscriberListener {

    public final CallSessionViewModel viewModel;
    /**
     * This holder is written to as well as passed on: onVideoDataReceived sets its subscriber,
     * scale and video view.
     */
    public final CallParticipantHolder call;

    public CallSubscriberListener(CallSessionViewModel viewModel, Stream stream, Subscriber subscriber,
                           CallStatsReporter callStatsReporter, CallParticipantHolder call) {
        super(stream, subscriber, callStatsReporter);
        this.viewModel = viewModel;
        this.call = call;
    }


    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        super.onConnected(subscriberKit);
        viewModel.onParticipantAdded.postEvent(call);
    }

    @Override
    public void onReconnected(SubscriberKit subscriberKit) {
        statsCollector.addEventDescription("opentok_subscriber_reconnected", null);
        // participantAdded fires again on reconnect with the same holder, so its consumers must
        // cope with one participant being added more than once.
        viewModel.onParticipantAdded.postEvent(call);
    }

    @Override
    public void onDisconnected(SubscriberKit subscriberKit) {
        statsCollector.addEventDescription("opentok_subscriber_disconnected", null);
        viewModel.onParticipantRemoved.postEvent(call);
    }

    @Override
    public void onError(SubscriberKit subscriberKit, OpentokError opentokError) {
        statsCollector.addEventDescription("opentok_subscriber_failed", null);
        opentokError.getMessage();
        // A subscriber error ends the same way as a disconnect, so the participant is removed on
        // either path.
        viewModel.onParticipantRemoved.postEvent(call);
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
        statsCollector.addEventDescription("opentok_subscriber_video_enabled", null);
        call.subscriber = subscriber;

        // A screen share is fitted with STYLE_VIDEO_FIT and handed to activeParticipant. Any other
        // stream gets its own videoScaleType back and null is handed over instead.
        if (call.isScreenShare()) {
            call.setVideoScale("STYLE_VIDEO_FIT");
            viewModel.activeParticipant.postValue(call);
        } else {
            call.setVideoScale(call.videoScaleType);
            viewModel.activeParticipant.postValue(null);
        }

        String viewKey = CallParticipantHolder.getViewKey(call.isScreenShare());
        call.setVideoView(subscriber.getView(), viewKey);

        viewModel.onVideoChanged.postEvent(call);
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        statsCollector.addEventDescription("opentok_subscriber_video_disabled", null);
        viewModel.onMuteChanged.postEvent(call);
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        statsCollector.addEventDescription("opentok_subscriber_video_enabled", null);
        // A view is attached only when the holder has none active, so one already set by
        // onVideoDataReceived is kept. The event name recorded here is the same one
        // onVideoDataReceived records.
        if (call.getActiveVideoView() == null) {
            String viewKey = CallParticipantHolder.getViewKey(call.isScreenShare());
            call.setVideoView(subscriberKit.getView(), viewKey);
        }

        viewModel.onMuteChanged.postEvent(call);
    }
}
