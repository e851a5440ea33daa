/*
 * Gathers the device's usage data for the server: app version, device and OS, screen, language,
 * time zone, battery level, memory and storage, uptime and connection type. Charging is left to
 * the caller, who knows it from the battery broadcast.
 */
package com.lanlenex.oscar.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.lanlenex.oscar.model.UsageInfo;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoHelper {

    // os is 1 for Android; connection is 0 none, 1 Wi-Fi, 2 mobile, 3 other.
    public static final int OS_ANDROID = 1;

    public static UsageInfo getUsageInfo(Context context) {
        UsageInfo info = new UsageInfo();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setAppVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        info.setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        info.setDevice(DeviceHelper.getDeviceModel());
        info.setDeviceName(Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
        info.setOs(OS_ANDROID);
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setLanguage(Locale.getDefault().getDisplayLanguage());
        info.setLanguageCode(Locale.getDefault().getLanguage());
        info.setTimeZone(TimeZone.getDefault().getID());
        info.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (battery != null) {
            info.setBattery(battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        info.setFreeRam(memoryInfo.availMem);
        info.setTotalRam(memoryInfo.totalMem);
        info.setFreeMem(ByteFormatter.getFreeSpace(Environment.getDataDirectory()));
        info.setTotalMem(ByteFormatter.getTotalSpace(Environment.getDataDirectory()));
        info.setUptime(SystemClock.elapsedRealtime() / 1000.0);
        info.setConnection(getConnection(context));
        return info;
    }

    public static int getConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 1;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 2 : 3;
    }
}
