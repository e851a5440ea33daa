/*
 * Test helper: another user's side of a call at the stand-in server, over HTTP (their login
 * cookie, the backend's JSON answers), and the app's OpenTok relay pointed at the same server;
 * a call the app makes that this user answers, and the call screen's view model.
 */
package com.lanlenex.oscar.apps.calls;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class CallBackend {
    final String cookie;
    String link;
    JSONObject answered; // the call this user answered in answeredCall
    Activity screen; // the app's call screen of that call

    private CallBackend(String cookie) {
        this.cookie = cookie;
    }

    static CallBackend signIn(String name) throws Exception {
        System.setProperty("opentok.url", AppStart.server.url);
        HttpURLConnection c = open("POST", "/api/v2/user/login", "{\"email\":\"" + name + "@oscar.test\",\"password\":\"" + name + "-pass\"}", null);
        c.getResponseCode();
        return new CallBackend(c.getHeaderField("Set-Cookie").split(";")[0]);
    }

    /**
     * NAME logged in on the device at the server at URL before the app starts, as the app's login
     * leaves it (session, account active, the user's project's config), and the conversation service's
     * hosts (the obrenor client's settings) on that server.
     */
    static void loggedInBefore(Context context, String url, String name) throws Exception {
        System.setProperty("obrenor.restEnvironmentHost", url + "/");
        System.setProperty("obrenor.environmentHost", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/v2/user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"email\":\"" + name + "@oscar.test\",\"password\":\"" + name + "-pass\"}").getBytes(StandardCharsets.UTF_8));
        }
        JSONObject data = reply(c).getJSONObject("data");
        context.getSharedPreferences("users", Context.MODE_PRIVATE).edit().putString("id", data.getJSONObject("user").getString("id"))
                .putString("cookie", c.getHeaderField("Set-Cookie")).putBoolean("is_account_activated", true)
                .putString("project", data.getJSONObject("user").optString("project", null))
                .putString("projectConfig", data.getJSONObject("config").toString()).commit();
    }

    /** NAME signed in on the device as the app's login leaves it (its project's OpenTok key included), the OpenTok relay at the server. */
    static void signInOnDevice(String name) throws Exception {
        com.lanlenex.oscar.activities.CallActivity.isActive = false; // a fresh process, no call screen yet
        AppStart.signIn(name + "@oscar.test", name + "-pass");
        System.setProperty("opentok.url", AppStart.server.url);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static HttpURLConnection open(String method, String path, String body, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    /** The JSON the server answers to METHOD PATH with BODY (null for none), with its http code. */
    JSONObject send(String method, String path, String body) throws Exception {
        return reply(open(method, path, body, cookie));
    }

    /** The same with the conversation service's AUTHORIZATION (a "bearer" token) instead of the cookie. */
    JSONObject sendAs(String authorization, String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server.url + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", authorization);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return reply(c);
    }

    private static JSONObject reply(HttpURLConnection c) throws Exception {
        int code = c.getResponseCode();
        byte[] text = (code < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
        JSONObject reply = text.length == 0 ? new JSONObject() : new JSONObject(new String(text, StandardCharsets.UTF_8));
        return reply.put("http_code", code);
    }

    /** This user's one active call (ringing or in progress), or null. */
    JSONObject activeCall() throws Exception {
        org.json.JSONArray calls = send("GET", "/api/v2/calls/active", null).getJSONObject("data").getJSONArray("calls");
        return calls.length() == 0 ? null : calls.getJSONObject(0).getJSONObject("call");
    }

    /**
     * Joins the call's media session as USERID and publishes a stream of VIDEOTYPE ("camera" or
     * "screen") named after the user, as the SDK does; returns the connection's id.
     */
    String publish(JSONObject call, String userId, String videoType) throws Exception {
        String session = call.getJSONObject("callProvider").getString("sessionId");
        String token = new JSONObject().put("attendeeId", userId).put("externalUserId", userId).toString(); // as a Chime attendee joins
        String link = send("POST", "/opentok/sessions/" + session + "/connections", new JSONObject().put("token", token).toString()).getJSONObject("data").getString("connectionId");
        send("POST", "/opentok/sessions/" + session + "/streams", "{\"connectionId\":\"" + link + "\",\"name\":\"" + userId + "\",\"videoType\":\"" + videoType + "\"}");
        return link;
    }

    /** This user answers their ringing call and joins it with their camera (connection in LINK); returns the call. */
    JSONObject answerWithCamera(String userId) throws Exception {
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> activeCall() != null); // the app's call reaches the server
        JSONObject call = activeCall();
        send("POST", "/api/v2/calls/" + call.getString("id") + "/accept", null);
        link = publish(call, userId, "camera");
        return call;
    }

    /** The app, signed in as CALLER, calls CALLEE (named NAME) from its call screen and CALLEE answers with their camera; returns CALLEE's side. */
    static CallBackend answeredCall(String caller, String name, String callee) throws Exception {
        Activity screen = OutgoingCallTest.call(caller, name, "u-" + callee);
        CallBackend side = signIn(callee);
        side.answered = side.answerWithCamera("u-" + callee);
        side.screen = screen;
        AppStart.settle();
        return side;
    }


    /** The view model of the call screen SCREEN. */
    static CallViewModel model(Activity screen) {
        return new ViewModelProvider((AppCompatActivity) screen).get(CallViewModel.class);
    }

    /** What the others did in the call's media session, as the connection LINK sees it. */
    org.json.JSONArray mediaEvents(JSONObject call, String link) throws Exception {
        String session = call.getJSONObject("callProvider").getString("sessionId");
        return send("GET", "/opentok/sessions/" + session + "/events?connectionId=" + link, null).getJSONObject("data").getJSONArray("events");
    }

    /** Joins the call's media session as a client of the relay; returns the streams already published. */
    org.json.JSONArray joinMedia(JSONObject call) throws Exception {
        String session = call.getJSONObject("callProvider").getString("sessionId");
        return send("POST", "/opentok/sessions/" + session + "/connections", "{}").getJSONObject("data").getJSONArray("streams");
    }
}
