/*
 * Test helper for the medication and reminder screens: a seed user, given the app by her carer at
 * the server, signs in, starts the app and taps its home tile (a carer taps it on his dashboard of
 * the senior); finds the fragment the main navigation shows, and asks the stand-in server as a user.
 */
package com.lanlenex.oscar.apps.medications;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.RemoteAdminTest;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.testing.AppStart;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

public final class MedsApp {
    public static MainActivity activity;
    public static String userId;

    static {
        // Spinners pick as Android's own do (a selection of -1 selects nothing), not as the shadow's shortcut.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    private MedsApp() {
    }

    /** Anna signed in, the app started, then the app of TYPE opened for OWNER (null: herself). */
    public static <T extends Fragment> T open(String type, String owner) throws Exception {
        return openAs("anna", type, owner);
    }

    /**
     * The seed user NAME (NAME@oscar.test, NAME-pass), given the app of TYPE by Ben her carer, signed
     * in on her home and its tile tapped; with OWNER "u-anna", Ben (NAME) taps it on his dashboard of her.
     */
    public static <T extends Fragment> T openAs(String name, String type, String owner) throws Exception {
        if (owner == null) {
            HomeScreen.setApps("ben@oscar.test", "ben-pass", "u-" + name, type);
            activity = (MainActivity) HomeScreen.start(name + "@oscar.test", name + "-pass");
            HomeScreen.tapApp(activity, type);
        } else {
            RemoteDashboardFragment dashboard = RemoteAdminTest.annasDashboard(type);
            activity = (MainActivity) dashboard.getActivity();
            RemoteAdminTest.tapFirstApp(dashboard, type);
        }
        userId = ((com.lanlenex.oscar.OscarApplication) activity.getApplication()).preferences.getUserId();
        AppStart.settle();
        return shown();
    }

    /** Lets the main looper run for a few frames (bindings, layout, posted work). */
    public static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }


    /** The fragment the main navigation host shows now (within a carer's admin screen, the one that shows). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown() {
        FragmentManager fm = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment).getChildFragmentManager();
        Fragment shown = fm.getPrimaryNavigationFragment();
        return (T) (shown instanceof RemoteAdminFragment ? ((RemoteAdminFragment) shown).navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() : shown);
    }

    /** METHOD PATH (with BODY when not null) at the stand-in server as Anna; the reply's text. */
    public static String ask(String method, String path, JSONObject body) throws Exception {
        String cookie = send("POST", "/api/v2/user/login", new JSONObject().put("email", "anna@oscar.test").put("password", "anna-pass"), null)
                .getHeaderField("Set-Cookie");
        return new Scanner(send(method, path, body, cookie).getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static HttpURLConnection send(String method, String path, JSONObject body, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }
}
