/*
 * Request payload carrying an answer SDP, which Gson writes under the sdp key; it also supports
 * Java serialization and exposes the SDP through getAnswerSdp.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * RtcAnswerInfo model holds the answer SDP.
 *
 */
public class RtcAnswerInfo extends com.obrenor.clientcore.model.request_info.RequestInfo implements Serializable {
    private final static String TAG = RtcAnswerInfo.class.getSimpleName();

    @SerializedName("sdp")
    private final String answerSdp;

    public RtcAnswerInfo(String answerSdp) {
        this.answerSdp = answerSdp;
    }

    public String getAnswerSdp() {
        return answerSdp;
    }
}
