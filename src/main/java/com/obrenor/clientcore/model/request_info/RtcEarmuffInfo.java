/*
 * Request payload that changes the earmuff state of a member's RTC leg. Gson writes to, from,
 * type, and a body whose rtc_id key holds the RTC id. The type string is taken from the
 * EEarmuffState passed in, through its getId.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.utils.logger.Log;

public class RtcEarmuffInfo extends RequestInfo {
    private final static String TAG = RtcEarmuffInfo.class.getName();

    @SerializedName("to")
    private final String toMemberId;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("type")
    private final String type;

    @SerializedName("body")
    private final Body body;

    public RtcEarmuffInfo(String toMemberId, String rtcId, EEarmuffState earmuffState) {
        Log.d(TAG, "RctEarmuffInfo:RtcEarmuffInfo()" +
                " memberId: " + toMemberId +
                " rtcId: " + rtcId +
                " earmuffState: " + earmuffState);
        this.toMemberId = toMemberId;
        this.fromMemberId = toMemberId;

        this.body = new Body(rtcId);
        // A null earmuffState throws NullPointerException here, after the log line has already
        // been written.
        this.type = earmuffState.getId();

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
