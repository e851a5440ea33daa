/* Stand-in of the Amazon Chime SDK's ObservableMetric: the metrics a session reports, in this order. */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric;

public enum ObservableMetric {
    audioSendPacketLossPercent,
    audioReceivePacketLossPercent,
    videoSendPacketLossPercent,
    videoReceivePacketLossPercent,
    videoAvailableSendBandwidth,
    videoAvailableReceiveBandwidth,
    videoSendFps,
    videoSendRttMs,
    videoSendBitrate,
    videoReceiveBitrate
}
