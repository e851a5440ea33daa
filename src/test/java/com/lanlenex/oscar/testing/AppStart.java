/*
 * Test helper: the app as a device starts it, against the stand-in server. Tests that drive the
 * app's screens run with @Config(application = AppStart.Application.class), which starts the
 * stand-in server and points the host setting at it before OscarApplication is created. signIn()
 * signs a user in through the app's own log-in, which leaves the device as its log-in screen does
 * (session, user, project config, local database, account), launch() starts the manifest's launcher activity and follows the screens the app opens (the
 * host's home launcher and battery set up first, as a device has them) and returns the last one,
 * and settle() lets the main looper run what the app posted while the server answers. Each test's
 * application starts as a new process does, without the local broadcast receivers of the screens
 * an earlier test left open. The JVM's
 * proxy setting sends what the app asks of other hosts (the call ping's fixed address) to the
 * stand-in server, so no run reaches a host the code names.
 */
package com.lanlenex.oscar.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.util.listenerInterface.StateListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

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
                // A new process has no local broadcast receivers: the last test's screens, never
                // ended by a device, keep theirs in LocalBroadcastManager's one instance.
                java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
                broadcasts.setAccessible(true);
                broadcasts.set(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            super.onCreate();
        }
    }

    private AppStart() {
    }

    /** Signs EMAIL with PASSWORD in through the app's own log-in (AccountManagerHelper), as its log-in screen does. */
    public static String signIn(String email, String password) throws Exception {
        OscarApplication app = (OscarApplication) RuntimeEnvironment.getApplication();
        int[] answer = {0};
        app.accountManager.loginWithEmail(email, password, new StateListener() {
            @Override
            public void onStateChanged() {
                answer[0] = 200;
            }

            @Override
            public void onProgress(int progress) {
                answer[0] = progress;
            }
        });
        for (int i = 0; i < 300 && answer[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        if (answer[0] != 200) {
            throw new IllegalArgumentException("the stand-in server refused " + email);
        }
        return app.preferences.getUserId();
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
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        app.getPackageManager().addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null,
                new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // ... and a battery, whose state the system keeps as a sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        ActivityController<?> finished = null;
        // An intent that leaves the app (no component of its own, e.g. a system screen) ends the walk.
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            activity = start(intent);
            // as on a device, a screen that finished itself is stopped and destroyed once the next one shows
            if (finished != null) finished.stop().destroy();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
            finished = activity.isFinishing()
                    ? ReflectionHelpers.<ActivityController<?>>getField(shadowOf(activity), "controller").pause() : null;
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
