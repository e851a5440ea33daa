/*
 * The data of the taxi station list reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.TaxiStation;
import java.util.List;

public class TaxiStationsResponse {
    @SerializedName("stations")
    private List<TaxiStation> stations;

    public List<TaxiStation> getStations() {
        return stations;
    }
}
