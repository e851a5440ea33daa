/*
 * Payload for a reoffer request, which Gson writes as originating_session, a body holding the SDP
 * wrapped as a sync offer, and from.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Sdp;

/**
 * RtcReofferInfo is the data sent in a reoffer request
 *
 */


public class RtcReofferInfo {
    @SerializedName("originating_session")
    private final String session;

    @SerializedName("body")
    private final SyncOfferInfo bodyOffer;

    /**
     * Has no SerializedName, so Gson uses the field name, from, as the JSON key.
     */
    private final String from;

    public RtcReofferInfo(String session, String sdp, String from) {
        this.session = session;
        this.bodyOffer = new SyncOfferInfo(new Sdp(sdp));
        this.from = from;
    }
}
