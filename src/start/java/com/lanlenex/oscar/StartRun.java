/*
 * The start (README): runs the stand-in server (stubs/server), starts the app as Android starts
 * it, from the manifest's launcher activity with OscarApplication, follows the screens it opens,
 * then prints what the last screen shows and saves it as target/start-screen.png (its text also in
 * target/start-screen.txt). -Dstart.user=EMAIL:PASSWORD starts it on a device where that user
 * signed in before (the session kept in the app's "users" preferences); without it the user is
 * logged out. The host setting is pointed at the stand-in server before the app is created.
 */
package com.lanlenex.oscar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenex.oscar.testing.StandInServer;
import com.lanlenex.oscar.testing.TestOscarApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartRun.StartApplication.class, qualifiers = "w411dp-h731dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    static StandInServer server;

    /** OscarApplication, with the host setting pointed at the stand-in server before it starts. */
    public static class StartApplication extends TestOscarApplication {
        @Override
        public void onCreate() {
            try {
                server = StandInServer.start().pointAppAt(this);
                String user = System.getProperty("start.user");
                if (user != null && !user.isEmpty()) {
                    signIn(this.getSharedPreferences("users", MODE_PRIVATE), user);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The tests' application then initialises Firebase, as FirebaseInitProvider does on a
            // device, and starts the app.
            super.onCreate();
        }
    }

    /** Signs EMAIL:PASSWORD in at the stand-in server and keeps the session as the app does. */
    static void signIn(SharedPreferences users, String user) throws Exception {
        int colon = user.indexOf(':');
        JSONObject body = new JSONObject().put("email", user.substring(0, colon)).put("password", user.substring(colon + 1));
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url + "/api/v2/user/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalArgumentException("the stand-in server refused " + user);
        }
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String userId = new JSONObject(reply).getJSONObject("data").getJSONObject("user").getString("id");
        // as the app's own login leaves them: the user, the session and the account marked active
        users.edit().putString("id", userId).putString("cookie", connection.getHeaderField("Set-Cookie"))
                .putBoolean("is_account_activated", true).commit();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device always has a home screen: the host's own launcher, until this app is picked.
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.Launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        // ... and a battery, whose state the system keeps as a sticky broadcast.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each screen is started as the previous one asked, until one asks for no other.
        // An intent that leaves the app (no component of its own, e.g. a system screen) ends the walk.
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            activity = start(intent);
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null && intent.getComponent() == null) {
            System.out.println("Asked the system for: " + intent);
        }
        StringBuilder text = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        View root = activity.getWindow().getDecorView();
        collectText(root, text);
        System.out.println(text);
        File dir = new File(System.getProperty("user.dir"), "target");
        dir.mkdirs();
        Files.write(new File(dir, "start-screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(dir, "start-screen.png"));
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Lets the main looper run what the app posted, while the server answers on other threads. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
