/*
 * The outcome of a permission check: whether it passed and the permissions found missing.
 */
package com.obrenor.minirtcsdk.devicelayer;

import java.util.ArrayList;
import java.util.List;

public class DeviceLayerPermissionResult {
    private boolean success = true;
    private final List<String> missingPermissions = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<String> getMissingPermissions() {
        return missingPermissions;
    }
}
