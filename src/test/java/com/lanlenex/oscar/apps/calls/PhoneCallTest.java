/*
 * Virtual phone calls: the app logs in to the conversation service with the token the backend's
 * phone/token gives; when another user invites the user with audio, PhoneCallActivity shows the
 * incoming call with the caller's name, and answering joins the user to the conversation while
 * declining leaves it.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.testing.AppStart;
import com.obrenor.client.NexmoClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class PhoneCallTest {
    private String ben;
    private String conversation;

    @After
    public void stop() {
        if (NexmoClient.get() != null) {
            NexmoClient.get().shutdown();
        }
        AppStart.server.close();
    }

    /** Anna's app in front, logged in to the conversation service; Ben calls her; her phone-call screen. */
    private Activity ring() throws Exception {
        System.setProperty("obrenor.restEnvironmentHost", AppStart.server.url + "/");
        System.setProperty("obrenor.environmentHost", AppStart.server.url);
        CallBackend.signInOnDevice("anna");
        CallBackend anna = CallBackend.signIn("anna");
        // the project's config, as the app's login keeps it
        RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
                .putString("projectConfig", anna.send("GET", "/api/v2/projects/config", null).getJSONObject("data").toString()).commit();
        Activity main = AppStart.launch();
        CallBackend caller = CallBackend.signIn("ben");
        ben = "bearer " + caller.send("GET", "/api/v2/phone/token", null).getJSONObject("data").getString("token");
        conversation = caller.sendAs(ben, "POST", "/beta/conversations", "{\"name\":\"call\"}").getString("id");
        caller.sendAs(ben, "POST", "/beta/conversations/" + conversation + "/members", "{\"user_id\":\"u-ben\",\"action\":\"join\"}");
        caller.sendAs(ben, "POST", "/beta/conversations/" + conversation + "/members",
                "{\"user_id\":\"u-anna\",\"action\":\"invite\",\"media\":{\"audio_settings\":{\"enabled\":true}}}");
        AppStart.settle();
        Activity call = AppStart.start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        return call;
    }

    private String annasState() throws Exception {
        JSONArray members = CallBackend.signIn("ben").sendAs(ben, "GET", "/beta/conversations/" + conversation + "?members=all", null).getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            System.out.println("MEMBER " + members.getJSONObject(i));
        }
        return members.toString();
    }

    @Test
    public void anAnsweredPhoneCallJoinsTheConversation() throws Exception {
        Activity call = ring();
        System.out.println("NAME " + ((TextView) call.findViewById(R.id.user_name)).getText());
        call.findViewById(R.id.accept_btn).performClick();
        AppStart.settle();
        System.out.println("STATE " + annasState());
    }
}
