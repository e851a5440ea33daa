/*
 * A virtual phone call through the stand-in conversation service: the user logs in with the
 * token the backend's phone/token gives, another user invites them to a conversation with audio,
 * the client hands the incoming call to its listener, and the user answers and hangs up.
 */
package com.obrenor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.testing.StandInServer;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VirtualCallTest {

    private static JSONObject http(String method, String url, String body, String header, String value) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty(header, value);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        return cookie != null ? reply.put("cookie", cookie.split(";")[0]) : reply;
    }

    /** The user's conversation-service token, from the backend's phone/token. */
    private static String token(String base, String email, String password) throws Exception {
        String cookie = http("POST", base + "/api/v2/user/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", "Accept", "*/*").getString("cookie");
        return http("GET", base + "/api/v2/phone/token", null, "Cookie", cookie).getJSONObject("data").getString("token");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static NexmoRequestListener<NexmoCall> into(List<String> results) {
        return new NexmoRequestListener<NexmoCall>() {
            @Override
            public void onSuccess(NexmoCall call) {
                results.add("ok");
            }

            @Override
            public void onError(NexmoApiError error) {
                results.add(error.getMessage());
            }
        };
    }

    @Test
    public void anIncomingCallIsHandedOnAnsweredAndHungUp() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            NexmoClient.Builder builder = new NexmoClient.Builder();
            builder.restEnvironmentHost = server.url + "/";
            builder.environmentHost = server.url;
            NexmoClient client = builder.build(RuntimeEnvironment.getApplication());
            List<NexmoCall> calls = new ArrayList<>();
            client.addIncomingCallListener(calls::add);
            client.login(token(server.url, "anna@oscar.test", "anna-pass"));
            await(() -> client.isConnected() && client.getUser() != null);
            assertEquals("u-anna", client.getUser().getId());

            String ben = "bearer " + token(server.url, "ben@oscar.test", "ben-pass");
            String cid = http("POST", server.url + "/beta/conversations", "{\"name\":\"call\"}", "Authorization", ben).getString("id");
            http("POST", server.url + "/beta/conversations/" + cid + "/members", "{\"user_id\":\"u-ben\",\"action\":\"join\"}", "Authorization", ben);
            http("POST", server.url + "/beta/conversations/" + cid + "/members",
                    "{\"user_id\":\"u-anna\",\"action\":\"invite\",\"media\":{\"audio_settings\":{\"enabled\":true}}}", "Authorization", ben);
            await(() -> !calls.isEmpty());
            NexmoCall call = calls.get(0);
            assertEquals(cid, call.getConversation().getConversationId());
            assertEquals(NexmoMemberState.INVITED, call.getMyMember().getState());

            List<String> results = new ArrayList<>();
            call.answer(into(results));
            await(() -> results.size() == 1);
            call.hangup(into(results));
            await(() -> results.size() == 2);
            assertEquals(List.of("ok", "ok"), results);
            assertTrue(call.getMyMember().getState() == NexmoMemberState.LEFT);
            client.shutdown();
        }
    }
}
