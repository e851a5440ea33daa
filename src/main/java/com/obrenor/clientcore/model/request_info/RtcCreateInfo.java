/*
 * Request payload that starts an RTC session, which Gson writes as originating_session, from and
 * body. The raw SDP string is wrapped twice, first in Sdp and then in Offer, so it is serialized
 * inside the body object rather than at the top level of the request.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Offer;
import com.obrenor.clientcore.model.Sdp;
import com.obrenor.utils.logger.Log;

import java.io.Serializable;

/**
 * RtcCreateInfo model holds the originating session, sender and SDP offer.
 *
 */
public class RtcCreateInfo extends com.obrenor.clientcore.model.request_info.RequestInfo implements Serializable {
    private static final String TAG = RtcCreateInfo.class.getName();

    @SerializedName("originating_session")
    private final String sessionId;

    @SerializedName("from")
    private final String fromMemberId;

    @SerializedName("body")
    private final Offer offerBody;


    public RtcCreateInfo(String sessionId, String memberId, String sdp) {
        Log.d(TAG, "RtcCreateInfo:RtcCreateInfo()" +
                " with " +
                "sessionId: " + sessionId +
                " memberId: " + memberId +
                " sdp: " + sdp);
        this.sessionId = sessionId;
        this.fromMemberId = memberId;

        this.offerBody = new Offer(new Sdp(sdp));
    }
}
