/*
 * Request body for starting a ride at the driver's current location.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class StartRideRequest {
    @SerializedName("driverLocation")
    private DriverLocation driverLocation;

    public StartRideRequest(DriverLocation driverLocation) {
        this.driverLocation = driverLocation;
    }
}
