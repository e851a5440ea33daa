/*
 * Stand-in of the Amazon Chime SDK's AttendeeInfo (the SDK has native media code): one attendee
 * of a meeting, its attendee id and the app's user id (external user id).
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo;

public class AttendeeInfo {
    public final String attendeeId;
    public final String externalUserId;

    public AttendeeInfo(String attendeeId, String externalUserId) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
    }
}
