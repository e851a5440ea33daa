/*
 * Holds one video statistics sample, either stamped with the current time or copied from OpenTok
 * subscriber or publisher stats. The publisher constructor writes sent counters into
 * packetsReceived and bytesTransferred, so those fields mean sent or received depending on the
 * source. No constructor sets the bandwidth, bitrate or loss-percentage fields.
 */
package com.lanlenex.oscar.apps.calls.stats;

import com.opentok.android.PublisherKit;
import com.opentok.android.SubscriberKit;

public class VideoStats {
    public double timestamp;

    public double availableSendBandwidth;
    public double availableReceiveBandwidth;

    public double sendPacketLossPercent;
    public double sendBitrate;

    public double receivePacketLossPercent;
    public double receiveBitrate;

    public int bytesTransferred;
    public int packetsLost;
    public int packetsReceived;

    public VideoStats() {
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * No null check is made here, so subscriberStats has to be non-null.
     */
    public VideoStats(SubscriberKit.SubscriberVideoStats subscriberStats) {
        this.timestamp = subscriberStats.timeStamp;
        this.packetsLost = subscriberStats.videoPacketsLost;
        this.packetsReceived = subscriberStats.videoPacketsReceived;
        this.bytesTransferred = subscriberStats.videoBytesReceived;
    }

    public VideoStats(PublisherKit.PublisherVideoStats[] publisherStats) {
        // A null or empty array leaves the timestamp and every counter at 0; otherwise only
        // element 0 is read, with its counters narrowed to int.
        if (publisherStats == null || publisherStats.length == 0) {
            return;
        }

        PublisherKit.PublisherVideoStats stats = publisherStats[0];
        this.timestamp = stats.timeStamp;
        this.packetsLost = (int) stats.videoPacketsLost;
        this.packetsReceived = (int) stats.videoPacketsSent;
        this.bytesTransferred = (int) stats.videoBytesSent;
    }
}
