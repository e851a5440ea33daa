/* Stand-in of the Amazon Chime SDK's MeetingSessionConfiguration: the meeting id, who joins and the media URLs. */
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionConfiguration {
    public final String meetingId;
    public final MeetingSessionCredentials credentials;
    public final MeetingSessionURLs urls;

    public MeetingSessionConfiguration(String meetingId, MeetingSessionCredentials credentials, MeetingSessionURLs urls) {
        this.meetingId = meetingId;
        this.credentials = credentials;
        this.urls = urls;
    }
}
