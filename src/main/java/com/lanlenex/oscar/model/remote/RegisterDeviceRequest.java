/*
 * Describes this device for registration: its name and model, a token passed in by the caller, the
 * project, the OS and app version, when the app package was last updated, the Android ID and a
 * public key. The static create method gathers everything from Android settings, the package
 * manager and UserPreferences. The first call on a device generates an RSA key pair and saves both
 * keys in the user preferences. Later calls reuse the saved public key, so it stays the same
 * across registrations until those preferences are cleared.
 */
package com.lanlenex.oscar.model.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.helper.DeviceHelper;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.UserPreferences;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

public class RegisterDeviceRequest {

    private String name;

    private String model;

    private String token;

    private String project;

    /**
     * os is fixed to "android" at construction, and create never changes it.
     */
    private String os = "android";

    private String osVersion;

    private String appVersion;

    private String lastAppUpdate;

    private String deviceUUID;

    private String publicKey;

    /**
     * Every system value is read when this is called, so a later call after an app update or a
     * device rename yields the new values. Only the public key persists between calls.
     */
    public static RegisterDeviceRequest create(String token, UserPreferences userPreferences) {
        RegisterDeviceRequest device = new RegisterDeviceRequest();
        // DEVICE_NAME is the user-visible device name from global settings. getString returns null
        // if that setting is absent.
        device.setName(Settings.Global.getString(OscarApplication.getInstance().getContentResolver(), Settings.Global.DEVICE_NAME));
        device.setModel(DeviceHelper.getDeviceModel());
        device.setToken(token);
        device.setProject(userPreferences.getProject());
        device.setOsVersion(Build.VERSION.RELEASE);
        // The fixed literal is only a fallback; the app version is read from the package info
        // queried below.
        device.setAppVersion("7.19.3");
        Context context = OscarApplication.getInstance();
        long lastUpdateTime;
        try {
            // lastUpdateTime is in milliseconds since the epoch. The package name must match the
            // installed package, or NameNotFoundException is thrown.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.lanlenex.oscar", 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
            if (packageInfo.versionName != null) {
                device.setAppVersion(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On failure the time falls back to 0, which new Date turns into the epoch instant, so
            // lastAppUpdate is still filled.
            lastUpdateTime = 0;
        }
        device.setLastAppUpdate(DateUtils.formatDate(new Date(lastUpdateTime)));
        // The ANDROID_ID from secure settings is sent as the device UUID.
        device.setDeviceUUID(Settings.Secure.getString(OscarApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
        SharedPreferences sp = userPreferences.usersPrefs;
        // The null default marks that no key pair has been stored yet.
        String devicePublicKey = sp.getString("device_public_key", null);
        // First registration: generate an RSA key pair and store both keys
        if (devicePublicKey == null) {
            KeyPairGenerator keyGen;
            KeyPair KpairSender = null;
            try {
                keyGen = KeyPairGenerator.getInstance("RSA");
                // Generates 2048-bit RSA keys.
                keyGen.initialize(2048);
                KpairSender = keyGen.generateKeyPair();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getEncoded on the public key gives the X.509 SubjectPublicKeyInfo form, which the
            // PEM "PUBLIC KEY" markers label.
            byte[] publicBytes = KpairSender.getPublic().getEncoded();
            // Base64.DEFAULT wraps lines at 76 characters and ends with a
            // newline. That is why the END marker lands on its own line without an added line
            // break.
            devicePublicKey =
                    "-----BEGIN PUBLIC KEY-----\n" +
                            new String(Base64.encode(publicBytes, Base64.DEFAULT)) +
                            "-----END PUBLIC KEY-----";
            // The private key is PKCS#8-encoded and kept as bare Base64, without PEM markers.
            byte[] tmp = KpairSender.getPrivate().getEncoded();
            String privateKey = new String(Base64.encode(tmp, Base64.DEFAULT));
            // Each put uses its own editor and apply writes asynchronously. The stored public key
            // is what the null check above reads, so once it is saved, later calls skip
            // generation.
            userPreferences.usersPrefs.edit().putString("device_public_key", devicePublicKey).apply();
            userPreferences.usersPrefs.edit().putString("device_private_key", privateKey).apply();
        }
        // Holds either the stored PEM string or the one just built.
        device.setPublicKey(devicePublicKey);
        return device;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getLastAppUpdate() {
        return lastAppUpdate;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProject() {
        return project;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getToken() {
        return token;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setLastAppUpdate(String lastAppUpdate) {
        this.lastAppUpdate = lastAppUpdate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Labelled "Device" rather than with the class name, and prints every field, including the
        // token and the public key.
        return "Device{" +
                "name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", token='" + token + '\'' +
                ", project='" + project + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", lastAppUpdate='" + lastAppUpdate + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
                ", publicKey='" + publicKey + '\'' +
                '}';
    }
}
