/*
 * Request body of a DTMF event: the sending member, the digit, the event type and the rtc leg
 * the tone belongs to.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

public class DTMFInfo extends RequestInfo {
    @SerializedName("from")
    private final String memberId;

    @SerializedName("type")
    private final String type;

    @SerializedName("body")
    private final Body body;

    public DTMFInfo(String memberId, String digit, String type, String rtcId) {
        this.memberId = memberId;
        this.type = type;
        this.body = new Body(digit, rtcId);
    }

    static class Body {
        @SerializedName("digit")
        final String digit;
        @SerializedName("channel")
        final String rtcId;

        Body(String digit, String rtcId) {
            this.digit = digit;
            this.rtcId = rtcId;
        }
    }
}
