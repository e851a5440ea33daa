/*
 * Holds one audio statistics sample for a call participant, either stamped with the current time
 * or copied from the first entry of an OpenTok publisher audio stats array; neither constructor
 * sets the two packet-loss percentage fields.
 */
package com.lanlenex.oscar.apps.calls.stats;

import com.opentok.android.PublisherKit;

public class AudioStats {
    public double timestamp;

    public int bytesSent;
    public int packetsLost;
    public int packetsSent;

    public double packetLossPercentReceive;
    public double packetLossPercentSend;

    public AudioStats() {
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * A null or empty array returns early and leaves the timestamp and all counters at 0;
     * otherwise only element 0 is read, and its counters are narrowed to int by the casts below.
     */
    public AudioStats(PublisherKit.PublisherAudioStats[] publisherStats) {
        if (publisherStats == null || publisherStats.length == 0) {
            return;
        }

        PublisherKit.PublisherAudioStats stats = publisherStats[0];
        this.timestamp = stats.timeStamp;
        this.bytesSent = (int) stats.audioBytesSent;
        this.packetsLost = (int) stats.audioPacketsLost;
        this.packetsSent = (int) stats.audioPacketsSent;
    }
}
