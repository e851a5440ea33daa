/*
 * Stand-in of the Amazon Chime SDK's ActiveSpeakerObserver: told who speaks. The stand-in carries
 * no audio, so it reports an empty speaker list when the session starts.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;

import java.util.Map;

public interface ActiveSpeakerObserver {
    Integer getScoreCallbackIntervalMs();
    void onActiveSpeakerScoreChanged(Map<AttendeeInfo, Double> scores);
    void onActiveSpeakerDetected(AttendeeInfo[] attendeeInfo);
}
