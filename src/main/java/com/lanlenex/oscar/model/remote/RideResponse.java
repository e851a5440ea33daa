/*
 * The data of a single ride reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Ride;

public class RideResponse {
    @SerializedName("ride")
    private Ride ride;

    public Ride getRide() {
        return ride;
    }
}
