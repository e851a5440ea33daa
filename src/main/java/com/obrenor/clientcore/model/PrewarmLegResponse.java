/*
 * The conversation service's answer to a prewarm leg: the new rtc leg's id and the answer SDP.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrewarmLegResponse implements Serializable {
    @SerializedName("rtc_id")
    private String rtcId;

    @SerializedName("sdp")
    private String answerSdp;

    public String getRtcId() {
        return rtcId;
    }

    public String getAnswerSdp() {
        return answerSdp;
    }
}
