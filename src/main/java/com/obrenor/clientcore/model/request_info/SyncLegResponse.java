/*
 * The conversation service's answer to a re-offer: the rtc leg's id and the answer SDP.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyncLegResponse implements Serializable {
    @SerializedName("rtc_id")
    private String rtcId;

    @SerializedName("sdp")
    private String sdp;

    public String getRtcId() {
        return rtcId;
    }

    public String getSdp() {
        return sdp;
    }
}
