/*
 * Counts how often the active speaker detector reports each participant other than the current
 * user, and pushes each one's speaking state to the main thread. c receives the current speaker
 * list, b ignores the scores it is given, and a returns null.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.apps.calls.SpeakingStateUpdater;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ActiveSpeakerObserver implements
        com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
{

    public ActiveSpeakerObserver(MeetingCallViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public Integer getScoreCallbackIntervalMs()
    {
        return null;
    }

    @Override
    public void onActiveSpeakerDetected(
            com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] attendeeInfo)
    {
        // Holds the attendee ids from this callback; participantMap keys must use the same id form
        // for the contains test to match.
        HashSet<String> speakersSet = new HashSet<>();
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo info : attendeeInfo)
        {
            speakersSet.add(info.externalUserId);
        }

        Iterator<String> keys = viewModel.participantMap.keySet().iterator();
        while (keys.hasNext())
        {
            String participantId = keys.next();
            // The current user is skipped, so their speakingCount never rises here.
            if (!viewModel.userSession.isCurrentUser(participantId))
            {
                CallParticipantHolder call = viewModel.getParticipant(participantId);
                boolean wasSpeaking = speakersSet.contains(participantId);
                if (wasSpeaking)
                {
                    // speakingCount accumulates across callbacks until CallPollTask reads it and
                    // sets it back to zero.
                    ++call.speakingCount;
                }

                // Every other participant gets an update on each callback, true or false, so
                // someone who stopped speaking is marked silent at the next report.
                call.appExecutor.mainThread.execute(
                        new SpeakingStateUpdater(call, wasSpeaking));
            }
        }
    }

    @Override
    public void onActiveSpeakerScoreChanged(Map<com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo,
            Double> scores)
    {
    }

    public final MeetingCallViewModel viewModel;

}
