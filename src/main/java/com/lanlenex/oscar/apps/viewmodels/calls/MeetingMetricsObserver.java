/*
 * Turns each metrics callback from the meeting session into one AudioStats and one VideoStats
 * object, then adds both to the stats tracker under the current user's id. Fresh objects are built
 * for every callback, so a metric missing from a given map stays at its default in that report.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.stats.AudioStats;
import com.lanlenex.oscar.apps.calls.stats.VideoStats;

import java.util.Map;

public class MeetingMetricsObserver implements
        com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver
{

    public MeetingMetricsObserver(MeetingCallViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onMetricsReceived(
            Map<com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric, ?> metrics)
    {
        int flag = MeetingCallViewModel.DEFAULT_FLAG;
        metrics.toString();
        AudioStats stats = new AudioStats();
        VideoStats videoStats = new VideoStats();
        // Keys are matched by enum ordinal, so this mapping depends on the declaration order of
        // the metric enum. Ordinals 6 and 7 and anything above 9 are dropped. For example, an
        // entry with ordinal 3 and value 1.5 sets receivePacketLossPercent to 1.5.
        for (Map.Entry<com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric, ?>
                entry : metrics.entrySet())
        {
            switch (entry.getKey().ordinal())
            {
                case 0:
                    // Each value is cast to Double; a value of another type throws
                    // ClassCastException, and then no stats are added for that callback.
                    stats.packetLossPercentSend = (Double) entry.getValue();
                    break;
                case 1:
                    stats.packetLossPercentReceive = (Double) entry.getValue();
                    break;
                case 2:
                    videoStats.sendPacketLossPercent = (Double) entry.getValue();
                    break;
                case 3:
                    videoStats.receivePacketLossPercent = (Double) entry.getValue();
                    break;
                case 4:
                    videoStats.availableSendBandwidth = (Double) entry.getValue();
                    break;
                case 5:
                    videoStats.availableReceiveBandwidth = (Double) entry.getValue();
                    break;
                case 8:
                    videoStats.sendBitrate = (Double) entry.getValue();
                    break;
                case 9:
                    videoStats.receiveBitrate = (Double) entry.getValue();
                    break;
                default:
                    break;
            }
        }

        // Both reports use the same user id, so every callback adds one audio entry and one video
        // entry for the current user.
        viewModel.statsTracker.addAudioStats(stats, viewModel.userSession.getUserId());
        viewModel.statsTracker.addVideoStats(videoStats, viewModel.userSession.getUserId());
    }

    public final MeetingCallViewModel viewModel;

}
