/*
 * Test helper: the app as a device starts it, against the stand-in server. Tests that drive the
 * app's screens run with @Config(application = AppStart.Application.class), which starts the
 * stand-in server and points the host setting at it before OscarApplication is created. signIn()
 * leaves a user signed in as the app's own login does (the session in the "users" preferences),
 * launch() starts the manifest's launcher activity and follows the screens the app opens (the
 * host's home launcher and battery set up first, as a device has them) and returns the last one,
 * and settle() lets the main looper run what the app posted while the server answers. The JVM's
 * proxy setting sends what the app asks of other hosts (the call ping's fixed address) to the
 * stand-in server, so no run reaches a host the code names.
 */
package com.lanlenex.oscar.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public final class AppStart {
    public static StandInServer server;

    /** OscarApplication (through TestOscarApplication), with the stand-in server started first. */
    public static class Application extends TestOscarApplication {
        @Override
        public void onCreate() {
            try {
                if (server != null) {
                    server.close();
                }
                server = StandInServer.start().pointAppAt(this);
                String port = server.url.substring(server.url.lastIndexOf(':') + 1);
                for (String scheme : new String[]{"http", "https"}) {
                    System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                    System.setProperty(scheme + ".proxyPort", port);
                }
                System.setProperty("http.nonProxyHosts", "127.0.0.1|localhost");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            super.onCreate();
        }
    }

    private AppStart() {
    }

    /** Signs EMAIL with PASSWORD in at the stand-in server and keeps the session as the app does. */
    public static String signIn(String email, String password) throws Exception {
        JSONObject body = new JSONObject().put("email", email).put("password", password);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url + "/api/v2/user/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalArgumentException("the stand-in server refused " + email);
        }
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String userId = new JSONObject(reply).getJSONObject("data").getJSONObject("user").getString("id");
        // as the app's own login leaves them: the user, the session and the account marked active
        RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
                .putString("id", userId).putString("cookie", connection.getHeaderField("Set-Cookie"))
                .putBoolean("is_account_activated", true).commit();
        return userId;
    }

    /** Starts the launcher activity and each screen it asks for; returns the last one. */
    public static Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device always has a home screen: the host's own launcher, until this app is picked.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        // ... and a battery, whose state the system keeps as a sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // An intent that leaves the app (no component of its own, e.g. a system screen) ends the walk.
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            activity = start(intent);
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Lets the main looper run what the app posted, while the server answers on other threads. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
