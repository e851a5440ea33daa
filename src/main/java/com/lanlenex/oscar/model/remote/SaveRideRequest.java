/*
 * Request body that creates a ride: the ride as planned.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Ride;

public class SaveRideRequest {
    @SerializedName("ride")
    private Ride ride;

    public static SaveRideRequest create(Ride ride) {
        SaveRideRequest request = new SaveRideRequest();
        request.ride = ride;
        return request;
    }
}
