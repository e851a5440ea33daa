/*
 * The media engine's view of the device, one per process: the permissions it needs (audio and,
 * for video, the camera) and the network's connect/disconnect changes, which go to the one
 * listener set last (through a connectivity receiver registered with the application).
 */
package com.obrenor.minirtcsdk.devicelayer;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class DeviceLayer {
    private static DeviceLayer instance;

    private final Context context;
    private final DeviceLayerPermissionManager permissionManager;
    private final OnNetworkConnectionStateChangedListener networkListener = new OnNetworkConnectionStateChangedListener(null);

    private DeviceLayer(Context context) {
        this.context = context.getApplicationContext();
        this.permissionManager = new DeviceLayerPermissionManager(this.context);
        this.context.registerReceiver(new NetworkReceiver(null, networkListener), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized DeviceLayer getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceLayer(context);
        }
        return instance;
    }

    public static DeviceLayerPermissionResult checkEssentialPermissions(Context context) {
        return DeviceLayerPermissionManager.checkEssentialPermissions(context);
    }

    /** Fails when any of the asked permissions is missing; lists each missing one. */
    public DeviceLayerPermissionResult hasPermissions(boolean audio, boolean video) {
        DeviceLayerPermissionResult result = new DeviceLayerPermissionResult();
        if (audio) {
            merge(result, permissionManager.hasPermissions(EPermissionType.AUDIO_PERMISSION));
        }
        if (video) {
            merge(result, permissionManager.hasPermissions(EPermissionType.VIDEO_PERMISSION));
        }
        return result;
    }

    private static void merge(DeviceLayerPermissionResult into, DeviceLayerPermissionResult from) {
        into.setSuccess(into.isSuccess() && from.isSuccess());
        into.getMissingPermissions().addAll(from.getMissingPermissions());
    }

    public void setNetworkListener(INetworkConnectionChangedStatusListener listener) {
        networkListener.setCallerNetworkListener(listener);
    }
}
