/*
 * Maps Chime attendee callbacks onto MeetingCallViewModel participant events. Only d, g and e act.
 * d stores each attendee's id on its participant and then reports the attendees as added. g
 * reports all given attendees as removed. e removes only attendees that are not content attendees.
 * Each acting callback also logs a stats event, and the others ignore their input.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import com.lanlenex.oscar.apps.calls.CallParticipantHolder;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.ArrayList;

public class AttendeeEventListener implements com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver {

    public final MeetingCallViewModel callViewModel;

    public AttendeeEventListener(MeetingCallViewModel meetingCallViewModel) {
        this.callViewModel = meetingCallViewModel;
    }

    @Override 
    public void onSignalStrengthChanged(com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate[] jVarArr) {
    }

    @Override 
    public void onAttendeesMuted(com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] aVarArr) {
    }

    @Override 
    public void onVolumeChanged(com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate[] vVarArr) {
    }

    @Override 
    public void onAttendeesDropped(com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] aVarArr) {
        dispatchAttendeeEvents(callViewModel.onParticipantRemoved, aVarArr);
        callViewModel.statsTracker.addEventDescription("amazon_attendee_disconnected", null);
    }

    @Override 
    public void onAttendeesJoined(com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] aVarArr) {
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo aVar : aVarArr) {
            // Each participant, found by externalUserId, receives its attendee id (displayName) from stripContentSuffix
            // before any added event is posted, so observers already see the id.
            callViewModel.getParticipant(aVar.externalUserId).displayName = callViewModel.stripContentSuffix(aVar.attendeeId);
        }
        dispatchAttendeeEvents(callViewModel.onParticipantAdded, aVarArr);
        callViewModel.statsTracker.addEventDescription("amazon_attendee_connected", null);
    }

    @Override 
    public void onAttendeesUnmuted(com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] aVarArr) {
    }

    @Override 
    public void onAttendeesLeft(com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] attendees) {
        ArrayList ordinaryAttendees = new ArrayList();
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo attendee : attendees) {
            // Content attendees are dropped here, so only ordinary attendees are reported as
            // removed by this callback.
            if (!MeetingCallViewModel.isContentAttendee(callViewModel, attendee.attendeeId)) {
                ordinaryAttendees.add(attendee);
            }
        }
        dispatchAttendeeEvents(callViewModel.onParticipantRemoved, (com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[]) ordinaryAttendees.toArray(new com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[0]));
        callViewModel.statsTracker.addEventDescription("amazon_attendee_disconnected", null);
    }

    /**
     * Posts one event per attendee, looking each one up in participantMap by externalUserId. A key missing
     * from the map posts null. An empty array posts nothing, although the callers still log their
     * stats event.
     */
    public final void dispatchAttendeeEvents(EventLiveData<CallParticipantHolder> eventLiveData, com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo[] aVarArr) {
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo aVar : aVarArr) {
            eventLiveData.postEvent(callViewModel.participantMap.get(aVar.externalUserId));
        }
    }
}
