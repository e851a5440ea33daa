/*
 * Request body that opens a leg before any conversation: the session and the SDP (offer or
 * answer).
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.media.enums.ESdpType;

public class PrewarmLegInfo extends RequestInfo {
    @SerializedName("session_id")
    private final String session;

    @SerializedName("sdp")
    private final String sdp;

    @SerializedName("sdp_type")
    private final String sdpType;

    public PrewarmLegInfo(String session, String sdp, ESdpType sdpType) {
        this.session = session;
        this.sdp = sdp;
        this.sdpType = sdpType.getValue();
    }
}
