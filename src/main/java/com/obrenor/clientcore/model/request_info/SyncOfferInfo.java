/*
 * Wraps an Sdp under the offer key of a JSON object whose sync key is always true, because the
 * only constructor sets it that way.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.clientcore.model.Sdp;

/**
 * SyncOfferInfo model holds an SDP offer flagged as sync.
 */
public class SyncOfferInfo {
    @SerializedName("offer")
    private final Sdp sdpOffer;
    @SerializedName("sync")
    private final boolean isSync;

    public SyncOfferInfo(Sdp sdpOffer) {
        this.sdpOffer = sdpOffer;
        this.isSync = true;
    }
}
