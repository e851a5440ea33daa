/*
 * Stand-in part of the OpenTok SDK stand-in (the real SDK talks to OpenTok's media servers with
 * native code): the plain HTTP link to the stand-in server's /opentok routes, which keep the
 * connections and streams of each session. The server's address is the system property
 * "opentok.url" (tests and the start command set it to the stand-in server on 127.0.0.1).
 * Calls block: the session makes them on its own worker thread. A reply is the server's
 * envelope's data object; a failed call throws IOException.
 */
package com.opentok.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class Relay {
    static String baseUrl() {
        return System.getProperty("opentok.url", "http://127.0.0.1:3000");
    }

    static JSONObject call(String method, String path, JSONObject body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl() + "/opentok" + path).openConnection();
        http.setRequestMethod(method);
        http.setConnectTimeout(5000);
        http.setReadTimeout(10000);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = http.getResponseCode();
        if (code >= 300) {
            throw new IOException("opentok " + method + " " + path + ": HTTP " + code);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        try {
            JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
            JSONObject data = reply.optJSONObject("data");
            return data != null ? data : new JSONObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
