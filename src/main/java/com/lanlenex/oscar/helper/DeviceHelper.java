/*
 * The device's model name as users know it: the maker, then the model unless it already starts
 * with the maker.
 */
package com.lanlenex.oscar.helper;

import android.os.Build;

public class DeviceHelper {

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
