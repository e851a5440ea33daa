/*
 * Request payload that changes the mute state of a member's RTC leg, with the same layout as the
 * earmuff request: to, from, type, and a body holding rtc_id. The type string is the id of the
 * ESuspendState passed in.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.utils.logger.Log;

public class RtcMuteInfo extends RequestInfo {
    private final static String TAG = RtcMuteInfo.class.getName();

    @SerializedName("to")
    private final String toMemberId;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("type")
    private final String type;

    @SerializedName("body")
    private final Body body;

    public RtcMuteInfo(String toMemberId, String rtcId, ESuspendState muteState) {
        Log.d(TAG, "RctMuteInfo:RtcMuteInfo()" +
                " memberId: " + toMemberId +
                " rtcId: " + rtcId +
                " muteState: " + muteState);
        this.toMemberId = toMemberId;
        this.fromMemberId = toMemberId;

        this.body = new Body(rtcId);
        // muteState must not be null, because getId is called on it without a check.
        this.type = muteState.getId();

    }

    /**
     * Inner class that holds properties of the body
     */
    public class Body {
        @SerializedName("rtc_id")
        private final String rtcId;

        public Body(String rtcId) {
            this.rtcId = rtcId;
        }
    }
}
