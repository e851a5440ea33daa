/*
 * Request payload that registers a device for push notifications, which Gson writes as
 * device_token, device_type and device_push_ttl. All fields are fixed at construction and there
 * are no getters, so the values can be seen through serialization and toString.
 */
package com.obrenor.clientcore.model.request_info;

import com.google.gson.annotations.SerializedName;
import com.obrenor.utils.logger.Log;

/**
 * PushNotificationsInfo model holds a device token for the Push Notifications support
 * <pre>
 * {
 * "device_token": "device_token",
 * "device_type": "IOS/ANDROID/WINDOWS",
 * "device_push_ttl" (OPTIONAL): TTL value
 * }
 * </pre>
 */
public class PushNotificationsInfo extends RequestInfo {
    private static final String TAG = PushNotificationsInfo.class.getName();

    @SerializedName("device_token")
    private final String deviceToken;

    @SerializedName("device_type")
    private final String deviceType;

    /**
     * A boxed Integer rather than an int, so a caller can pass null for the optional TTL.
     */
    @SerializedName("device_push_ttl")
    private final Integer pushNotificationTTL;

    public PushNotificationsInfo(String pushTokenRegisterId,
                                 String deviceToken,
                                 String deviceType,
                                 Integer pushNotificationTTL) {
        Log.d(TAG, "PushNotificationsInfo:PushNotificationsInfo() with " +
                        "deviceToken: " + deviceToken +
                " deviceType: " + deviceType);
        this.deviceToken = deviceToken;
        this.deviceType = deviceType;
        // Stored as passed, with no range check, so zero or negative TTL values reach the payload
        // unchanged.
        this.pushNotificationTTL = pushNotificationTTL;
    }

    @Override
    public String toString() {
        return "PushNotificationsInfo{" +
                "deviceToken='" + deviceToken + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", pushNotificationTTL='" + pushNotificationTTL + '\'' +
                '}';
    }
}
