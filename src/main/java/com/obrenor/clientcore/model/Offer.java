/*
 * The offer part of an rtc request body: the SDP of the local side.
 */
package com.obrenor.clientcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {
    @SerializedName("offer")
    private final Sdp offer;

    public Offer(Sdp offer) {
        this.offer = offer;
    }

    public Sdp getOffer() {
        return offer;
    }
}
