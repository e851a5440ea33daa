/*
 * Base of the tests that start the app against the stand-in server (AppStart): each test gets a
 * ViewModel factory of its own Application, as a process does (lifecycle 2.5's
 * AndroidViewModelFactory keeps the first Application in a static and hands it to every
 * AndroidViewModel after), and the server is closed after it.
 */
package com.lanlenex.oscar.activities;


import com.lanlenex.oscar.testing.AppStart;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public abstract class AppTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    /** Posts BODY to PATH at the stand-in server with COOKIE; returns the reply and its cookie. */
    public static JSONObject post(String path, String cookie, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        return reply.put("cookie", connection.getHeaderField("Set-Cookie"));
    }
}
