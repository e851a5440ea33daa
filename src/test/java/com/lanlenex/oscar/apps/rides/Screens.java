/*
 * Test helper for the misc jobs' screens: the fragment MainActivity's navigation host shows now,
 * a sign-in that keeps the project's config, and a call to the stand-in server over HTTP with a session of the test's own.
 */
package com.lanlenex.oscar.apps.rides;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public final class Screens {
    private Screens() {
    }

    /** The fragment the navigation host of ACTIVITY shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs EMAIL in as AppStart does, keeping the project's config as the app's login keeps it. */
    public static void signIn(String email, String password) throws Exception {
        AppStart.signIn(email, password);
        JSONObject config = call(email, password, "/api/v2/projects/config", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
                .putString("projectConfig", config.toString()).commit();
    }

    /** Sends BODY (or a GET when null) to PATH at the stand-in server as EMAIL; returns "data". */
    public static JSONObject call(String email, String password, String path, JSONObject body) throws Exception {
        HttpURLConnection login = post("/api/v2/user/login", null, new JSONObject().put("email", email).put("password", password));
        String cookie = login.getHeaderField("Set-Cookie");
        HttpURLConnection connection = body == null ? open(path, cookie) : post(path, cookie, body);
        String reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(reply).optJSONObject("data");
    }

    private static HttpURLConnection open(String path, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        return connection;
    }

    private static HttpURLConnection post(String path, String cookie, JSONObject body) throws Exception {
        HttpURLConnection connection = open(path, cookie);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
