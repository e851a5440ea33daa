/*
 * Runs as a TimerTask, so it executes on the Timer's thread rather than the main thread. Each run
 * scans the monitor's participants and builds two collections: holders to deselect and a list
 * holding the top speaker other than the current user. It then resets every speakingCount and
 * posts both collections, together with this task, to the main thread.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimerTask;

public class CallPollTask extends TimerTask
{
    public final CallMonitor manager;

    public static final int unusedMarker = 0;

    public CallPollTask(CallMonitor manager)
    {
        this.manager = manager;
    }

    @Override
    public void run() {
        HashSet<CallParticipantHolder> deselectCalls = new HashSet<>();
        List<CallParticipantHolder> speakingCalls = new ArrayList<>();
        int maxSpeakingCount = 0;
        for (CallParticipantHolder call : manager.calls) {
            // A holder is added when isSpeaking is set or when its lastChangeSpeakingOther is more
            // than 1000 ms old.
            if (call.isSpeaking || System.currentTimeMillis() - call.lastChangeSpeakingOther > 1000) {
                deselectCalls.add(call);
            }
            int flag = CallMonitor.DEFAULT_FLAG;
            call.user.getFirst();

            // The test is strictly greater, so on a tie the earlier holder stays. The current user
            // can raise the maximum without entering the list: counts of 5 for the current user
            // and then 3 for another leave the list empty.
            if (call.speakingCount > maxSpeakingCount)
            {
                if (!call.isUserSelf()) {
                    speakingCalls.clear();
                    speakingCalls.add(call);
                }

                maxSpeakingCount = call.speakingCount;
            }

            // Counts reset on every run, so each run measures only the speaker reports made since
            // the previous run.
            call.speakingCount = 0;
        }

        manager.executor.mainThread.execute(new androidx.room.q(
                this, deselectCalls, speakingCalls, 6));
    }

}
