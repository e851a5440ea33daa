/*
 * Request payload carrying an offer SDP under the sdp key, next to a label key that holds the same
 * fixed value for every instance; it supports Java serialization and has no getters.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

/**
 * RtcOfferInfo model holds an empty label and the offer SDP.
 *
 */
public class RtcOfferInfo extends RequestInfo implements Serializable {
    private static final String TAG = RtcOfferInfo.class.getName();

    @SerializedName("label")
    private final String label = "";

    @SerializedName("sdp")
    private final String offerSdp;

    public RtcOfferInfo(String offerSdp) {
        Log.d(TAG, "RtcOfferInfo:RtcOfferInfo() with offerSdp: " + offerSdp);
        this.offerSdp = offerSdp;
    }
}
