/*
 * Request body of a knocking: a phone call from the prewarmed rtc leg to a number, on behalf of
 * a user, with the caller's custom data; the client reference comes back on the callee's join.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class KnockingNewInfo extends RequestInfo {
    @SerializedName("client_ref")
    private final String clientRef;

    @SerializedName("rtc_id")
    private final String rtcId;

    @SerializedName("channel_type")
    private final String channelType;

    @SerializedName("user_name")
    private final String userName;

    @SerializedName("to")
    private final String phoneNumber;

    @SerializedName("custom_data")
    private final HashMap<String, Object> customData;

    public KnockingNewInfo(String clientRef, String rtcId, String channelType, String userName, String phoneNumber, HashMap<String, Object> customData) {
        this.clientRef = clientRef;
        this.rtcId = rtcId;
        this.channelType = channelType;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.customData = customData;
    }
}
