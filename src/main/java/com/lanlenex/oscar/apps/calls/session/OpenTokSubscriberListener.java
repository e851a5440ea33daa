/*
 * Listens to one OpenTok subscriber of a remote stream. It logs the subscriber's connection to the
 * stats reporter and passes audio disable and enable callbacks to c0.a and c0.b. Video disable
 * warnings and their lifting are ignored.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;

public abstract class OpenTokSubscriberListener implements SubscriberKit.VideoListener, SubscriberKit.StreamListener, SubscriberKit.SubscriberListener {
    public Stream stream;
    public Subscriber subscriber;
    public CallStatsReporter statsCollector;

    public OpenTokSubscriberListener(Stream stream, Subscriber subscriber, CallStatsReporter statsCollector) {
        this.stream = stream;
        this.subscriber = subscriber;
        this.statsCollector = statsCollector;
    }

    @Override
    public void onConnected(SubscriberKit subscriberKit) {
        // Logged on each connect, so a subscriber that connects again adds one more entry.
        this.statsCollector.addEventDescription("opentok_subscriber_connected", (String)null);
        subscriberKit.setAudioStatsListener((subscriberKitId, audioStats) -> {
        });
        subscriberKit.setVideoStatsListener((subscriberKitId, videoStats) -> {
        });
    }

    @Override
    public void onAudioDisabled(SubscriberKit subscriberKit) {
        SubscriberKit.StreamListener.super.onAudioDisabled(subscriberKit);
    }

    @Override
    public void onAudioEnabled(SubscriberKit subscriberKit) {
        SubscriberKit.StreamListener.super.onAudioEnabled(subscriberKit);
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
    }
}
