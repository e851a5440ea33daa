/* Stand-in of the Amazon Chime SDK's MeetingSessionCredentials: who joins (attendee id, the app's user id, join token). */
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionCredentials {
    public final String attendeeId;
    public final String externalUserId;
    public final String joinToken;

    public MeetingSessionCredentials(String attendeeId, String externalUserId, String joinToken) {
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
        this.joinToken = joinToken;
    }
}
