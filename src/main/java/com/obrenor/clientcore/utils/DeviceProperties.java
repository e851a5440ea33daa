/*
 * This device as the conversation service knows it: a random id made once and kept in the
 * app's preferences until logout resets it, and the device type "android".
 */
package com.obrenor.clientcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceProperties {
    private static final String PREFERENCES = "com.obrenor.clientcore.device";
    private static final String DEVICE_ID = "device_id";

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public static synchronized void resetDeviceId(Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(DEVICE_ID).apply();
    }

    public static String getDeviceType() {
        return "android";
    }
}
