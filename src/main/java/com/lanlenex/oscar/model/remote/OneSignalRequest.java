/*
 * Request body registering a OneSignal player id for pushes.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;

public class OneSignalRequest {
    @SerializedName("oneSignalId")
    private String oneSignalId;

    public void setOneSignalId(String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }
}
