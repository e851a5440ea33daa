/*
 * Body for ending a ride: a price and a DriverLocation, the latter sent under the JSON key
 * stoppedGPS.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class EndRideRequest {

    /**
     * Primitive double, so it reads 0.0 if never set and can never be null.
     */
    private double price;
    @SerializedName("stoppedGPS")
    private DriverLocation driverLocation;

    /**
     * The only constructor needs both values; no empty constructor is declared.
     */
    public EndRideRequest(double price, DriverLocation driverLocation) {
        this.price = price;
        this.driverLocation = driverLocation;
    }

    public DriverLocation getDriverLocation() {
        return driverLocation;
    }

    public double getPrice() {
        return price;
    }

    public void setDriverLocation(DriverLocation driverLocation) {
        this.driverLocation = driverLocation;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "EndRideRequest{" +
                "price=" + price +
                "driverLocation=" + driverLocation +
                '}';
    }
}
