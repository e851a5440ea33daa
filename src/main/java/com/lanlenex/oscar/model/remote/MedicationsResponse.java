/*
 * The data of the medication list reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Medication;
import java.util.List;

public class MedicationsResponse {
    @SerializedName("medications")
    private List<Medication> medications;

    public List<Medication> getMedications() {
        return medications;
    }
}
