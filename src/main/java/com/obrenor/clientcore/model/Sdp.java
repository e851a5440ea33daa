/*
 * An SDP text as the conversation service nests it in an offer.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sdp implements Serializable {
    @SerializedName("sdp")
    private final String sdp;

    public Sdp(String sdp) {
        this.sdp = sdp;
    }

    public String getSdp() {
        return sdp;
    }
}
