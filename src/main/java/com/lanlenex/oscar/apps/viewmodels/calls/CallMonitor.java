/*
 * Holds the participant collection, executors, timer, poll task and events that CallPollTask
 * reads, and chooses which participant to show as active. selectNextCall posts at most one holder
 * on activeCallEvent, preferring holders that are active and have video.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class CallMonitor
{

    public static final int DEFAULT_FLAG = 0;

    public AppExecutors executor;
    public Collection<CallParticipantHolder> calls;
    public Set<CallParticipantHolder> dirtyCalls = new HashSet<>();
    public EventLiveData<CallParticipantHolder> activeCallEvent = new EventLiveData<>();
    public EventLiveData<Collection<CallParticipantHolder>> callsChangedEvent = new EventLiveData<>();
    public Timer timer;
    public TimerTask pollTask;

    public CallMonitor(AppExecutors executor)
    {
        this.executor = executor;
    }

    // Prefers another participant with visible active video, then any active one, then any other one
    public final void selectNextCall()
    {
        // Makes three passes in priority order, and the first hit posts and returns. If calls is
        // empty or holds only the current user, nothing is posted; calls must be set before this
        // runs.
        for (CallParticipantHolder call : calls)
        {
            if (!call.isUserSelf() && call.getActiveVideoView() != null && call.isActive())
            {
                activeCallEvent.postEvent(call);
                return;
            }
        }

        // Reached only when no other participant is both active and has an active video view.
        for (CallParticipantHolder call : calls)
        {
            if (!call.isUserSelf() && call.isActive())
            {
                activeCallEvent.postEvent(call);
                return;
            }
        }

        for (CallParticipantHolder call : calls)
        {
            if (!call.isUserSelf())
            {
                activeCallEvent.postEvent(call);
                return;
            }
        }
    }

}
