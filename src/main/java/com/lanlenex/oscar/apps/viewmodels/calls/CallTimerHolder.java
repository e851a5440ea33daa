/*
 * Holds call timer state shared with RepeatingTimerTask, which submits each tick's work to
 * executor.networkIO. The constructor sets only executor; participants, timer and timerTask stay
 * null until assigned, while connectionEvents starts empty.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

public class CallTimerHolder {

    public Collection<CallParticipantHolder> participants;

    public EventLiveData<Boolean> connectionEvents = new EventLiveData<>();

    public Timer timer;

    public TimerTask timerTask;

    public AppExecutors executor;

    public CallTimerHolder(AppExecutors appExecutors) {
        this.executor = appExecutors;
    }
}
