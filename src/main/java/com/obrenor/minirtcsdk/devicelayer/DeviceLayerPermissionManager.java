/*
 * Checks Android runtime permissions and gathers the outcome in a DeviceLayerPermissionResult. A
 * static entry point checks a fixed group of four network and audio-setting permissions. An
 * instance, bound to the application context, checks either the microphone or the camera
 * permission for a requested type. Both paths create a fresh result and pass each permission
 * through updateResultForPermission, which records the grant state and adds any denied permission
 * to the result's missing-permission collection.
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class DeviceLayerPermissionManager {
    private static String TAG = DeviceLayerPermissionManager.class.getCanonicalName();
    private final Context context;

    public DeviceLayerPermissionManager(Context context) {
        // Keeps the application context rather than the one passed in, so the manager does not
        // hold on to a shorter-lived context such as an activity; a null context throws
        // NullPointerException here.
        this.context = context.getApplicationContext();
    }

    /**
     * Checks whether the essential permissions were granted.
     *
     * @param context context used for the permission checks
     * @return the result, with every permission that is missing
     */
    public static DeviceLayerPermissionResult checkEssentialPermissions(Context context) {
        DeviceLayerPermissionResult deviceLayerPermissionResult = new DeviceLayerPermissionResult();

        // All four checks run no matter how earlier ones turned out, so every denied permission in
        // the group ends up in the missing collection.
        DeviceLayerPermissionManager.updateResultForPermission(context, deviceLayerPermissionResult, android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        DeviceLayerPermissionManager.updateResultForPermission(context, deviceLayerPermissionResult, android.Manifest.permission.ACCESS_NETWORK_STATE);
        DeviceLayerPermissionManager.updateResultForPermission(context, deviceLayerPermissionResult, android.Manifest.permission.ACCESS_WIFI_STATE);
        DeviceLayerPermissionManager.updateResultForPermission(context, deviceLayerPermissionResult, android.Manifest.permission.CHANGE_WIFI_STATE);

        return deviceLayerPermissionResult;
    }

    public static void updateResultForPermission(Context context, DeviceLayerPermissionResult result, String permission) {
        // Only PERMISSION_GRANTED counts as granted; any other answer from the check leads to the
        // permission being recorded as missing.
        boolean isAlreadyGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        result.setSuccess(isAlreadyGranted && result.getMissingPermissions().isEmpty());
        if (!isAlreadyGranted) {
            result.getMissingPermissions().add(permission);
        }
    }

    public DeviceLayerPermissionResult hasPermissions(EPermissionType permissions) {
        DeviceLayerPermissionResult deviceLayerPermissionResult = new DeviceLayerPermissionResult();
        switch (permissions) {
            case AUDIO_PERMISSION: {
                DeviceLayerPermissionManager.updateResultForPermission(this.context, deviceLayerPermissionResult, android.Manifest.permission.RECORD_AUDIO);
                break;
            }
            case VIDEO_PERMISSION: {
                DeviceLayerPermissionManager.updateResultForPermission(this.context, deviceLayerPermissionResult, android.Manifest.permission.CAMERA);
                break;
            }
            // Any other type checks no permission and returns the new result as it was created.
            default:
                permissions.toString();
                break;
        }

        return deviceLayerPermissionResult;
    }
}
