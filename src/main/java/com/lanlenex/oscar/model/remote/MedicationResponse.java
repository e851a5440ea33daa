/*
 * The data of a single medication reply.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.Medication;

public class MedicationResponse {
    @SerializedName("medication")
    private Medication medication;

    public Medication getMedication() {
        return medication;
    }
}
