/*
 * Request body for cancelling a ride, carrying the reason given.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class CancelRideRequest {
    @SerializedName("reason")
    private String reason;

    public CancelRideRequest(String reason) {
        this.reason = reason;
    }
}
