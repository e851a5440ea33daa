/*
 * The data of the ride list reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Ride;
import java.util.List;

public class RidesResponse {
    @SerializedName("rides")
    private List<Ride> rides;

    public List<Ride> getRides() {
        return rides;
    }
}
