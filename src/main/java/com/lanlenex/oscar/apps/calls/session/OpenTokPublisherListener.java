/*
 * Logs the creation and destruction of the local OpenTok publisher's stream as events on the
 * call's stats reporter.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

public abstract class OpenTokPublisherListener implements PublisherKit.PublisherListener {
    /**
     * The reporter is held by reference, so the events land in the same report the caller and the
     * session listeners write to.
     */
    public CallStatsReporter statsCollector;

    public OpenTokPublisherListener(CallStatsReporter statsCollector) {
        this.statsCollector = statsCollector;
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        this.statsCollector.addEventDescription("opentok_publisher_stream_created", null);
        publisherKit.setAudioStatsListener((publisherKitId, audioStats) -> {

        });
        publisherKit.setVideoStatsListener((publisherKitId, videoStats) -> {

        });
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        this.statsCollector.addEventDescription("opentok_publisher_stream_destroyed", null);
    }

}
