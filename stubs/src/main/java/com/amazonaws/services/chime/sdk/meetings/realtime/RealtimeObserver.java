/* Stand-in of the Amazon Chime SDK's RealtimeObserver: attendees joining, leaving and muting. */
package com.amazonaws.services.chime.sdk.meetings.realtime;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate;
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate;

public interface RealtimeObserver {
    void onSignalStrengthChanged(SignalUpdate[] signalUpdates);
    void onAttendeesMuted(AttendeeInfo[] attendeeInfo);
    void onVolumeChanged(VolumeUpdate[] volumeUpdates);
    void onAttendeesJoined(AttendeeInfo[] attendeeInfo);
    void onAttendeesLeft(AttendeeInfo[] attendeeInfo);
    void onAttendeesUnmuted(AttendeeInfo[] attendeeInfo);
    void onAttendeesDropped(AttendeeInfo[] attendeeInfo);
}
