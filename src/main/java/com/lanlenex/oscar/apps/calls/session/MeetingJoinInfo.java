/*
 * Holds the values needed to join a meeting for one call: meeting id, attendee id, external user
 * id and media placement. The call id is passed to the superclass together with the constant 5.
 */
package com.lanlenex.oscar.apps.calls.session;

import com.lanlenex.oscar.model.remote.call.AmazonMediaPlacement;

public class MeetingJoinInfo extends CallJoinInfo {
    public String attendeeId;
    public String externalUserId;
    public String meetingId;
    public AmazonMediaPlacement mediaPlacement;

    public MeetingJoinInfo(String callId, String meetingId, String attendeeId, String externalUserId, AmazonMediaPlacement mediaPlacement) {
        super(callId, 5);
        this.meetingId = meetingId;
        this.attendeeId = attendeeId;
        this.externalUserId = externalUserId;
        this.mediaPlacement = mediaPlacement;
    }
}
