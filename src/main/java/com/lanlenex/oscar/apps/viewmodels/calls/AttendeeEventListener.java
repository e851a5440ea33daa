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

public class AttendeeEventListener implements com.amazonaws.services.chime.sdk.meetings.realtime.c {

    public final MeetingCallViewModel callViewModel;

    public AttendeeEventListener(MeetingCallViewModel meetingCallViewModel) {
        this.callViewModel = meetingCallViewModel;
    }

    @Override 
    public void a(com.amazonaws.services.chime.sdk.meetings.audiovideo.j[] jVarArr) {
    }

    @Override 
    public void b(com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
    }

    @Override 
    public void c(com.amazonaws.services.chime.sdk.meetings.audiovideo.v[] vVarArr) {
    }

    @Override 
    public void g(com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
        dispatchAttendeeEvents(callViewModel.onParticipantRemoved, aVarArr);
        callViewModel.statsTracker.addEventDescription("amazon_attendee_disconnected", null);
    }

    @Override 
    public void d(com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.a aVar : aVarArr) {
            // Each participant, found by b_4, receives its attendeeId from stripContentSuffix
            // before any added event is posted, so observers already see the id.
            callViewModel.getParticipant(aVar.b_4).attendeeId = callViewModel.stripContentSuffix(aVar.a);
        }
        dispatchAttendeeEvents(callViewModel.onParticipantAdded, aVarArr);
        callViewModel.statsTracker.addEventDescription("amazon_attendee_connected", null);
    }

    @Override 
    public void f(com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
    }

    @Override 
    public void e(com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
        ArrayList arrayList = new ArrayList();
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.a aVar : aVarArr) {
            // Content attendees are dropped here, so only ordinary attendees are reported as
            // removed by this callback.
            if (!MeetingCallViewModel.isContentAttendee(callViewModel, aVar.a)) {
                arrayList.add(aVar);
            }
        }
        dispatchAttendeeEvents(callViewModel.onParticipantRemoved, (com.amazonaws.services.chime.sdk.meetings.audiovideo.a[]) arrayList.toArray(new com.amazonaws.services.chime.sdk.meetings.audiovideo.a[0]));
        callViewModel.statsTracker.addEventDescription("amazon_attendee_disconnected", null);
    }

    /**
     * Posts one event per attendee, looking each one up in participantMap by b_4. A key missing
     * from the map posts null. An empty array posts nothing, although the callers still log their
     * stats event.
     */
    public final void dispatchAttendeeEvents(EventLiveData<CallParticipantHolder> eventLiveData, com.amazonaws.services.chime.sdk.meetings.audiovideo.a[] aVarArr) {
        for (com.amazonaws.services.chime.sdk.meetings.audiovideo.a aVar : aVarArr) {
            eventLiveData.postEvent(callViewModel.participantMap.get(aVar.b_4));
        }
    }
}
