/* Stand-in of the Amazon Chime SDK's MeetingSessionStatus: a session status code. */
package com.amazonaws.services.chime.sdk.meetings.session;

public class MeetingSessionStatus {
    public static final int OK = 1;
    public static final int LEFT = 2;
    public static final int AUDIO_DISCONNECTED = 3;

    public final int statusCode;

    public MeetingSessionStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
