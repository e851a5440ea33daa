/*
 * Incoming video calls while the app is in front: another user's call reaches the app through the
 * server's socket event, the call screen rings with the caller, and the user accepts (the call
 * goes active at the server) or declines (the caller's call ends as rejected).
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class IncomingCallTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Anna's app in front; Ben calls her; returns the screen the app opens for it. */
    static ActivityController<CallActivity> ring(CallBackend ben) throws Exception {
        return ring(ben, "{\"participantIds\":[\"u-anna\"]}");
    }

    static ActivityController<CallActivity> ring(CallBackend ben, String request) throws Exception {
        CallBackend.signInOnDevice("anna");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseActivity.REQUIRED_PERMISSIONS);
        Activity main = AppStart.launch();
        ben.send("POST", "/api/v2/calls/create", request);
        AppStart.settle();
        HomeScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<CallActivity> call = Robolectric.buildActivity(CallActivity.class, intent).setup().visible();
        AppStart.settle();
        return call;
    }

    private static String myStatus(JSONObject call) throws Exception {
        for (int i = 0; i < call.getJSONArray("participants").length(); i++) {
            JSONObject p = call.getJSONArray("participants").getJSONObject(i);
            if (p.getString("userId").equals("u-anna")) {
                return p.getString("status");
            }
        }
        return null;
    }

    @Test
    public void aCallAcceptedGoesActive() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        Activity call = ring(ben).get();
        assertEquals("Ben Berg", ((TextView) call.findViewById(R.id.group_name)).getText().toString());
        HomeScreen.waitForServer(() -> "RINGING".equals(myStatus(ben.activeCall())));
        assertEquals("RINGING", myStatus(ben.activeCall()));
        call.findViewById(R.id.accept_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppStart.settle();
        HomeScreen.waitForServer(() -> "ACTIVE".equals(ben.activeCall().getString("status")));
        assertEquals("ACTIVE", ben.activeCall().getString("status"));
        HomeScreen.waitFor(() -> ((CallActivity) call).getNavController().getCurrentDestination().getId() == R.id.nav_unlimited_group_call_fragment
                && call.getString(R.string.connecting).equals(((TextView) call.findViewById(R.id.call_status)).getText().toString()));
        assertEquals(R.id.nav_unlimited_group_call_fragment, ((CallActivity) call).getNavController().getCurrentDestination().getId());
        assertEquals(call.getString(R.string.connecting), ((TextView) call.findViewById(R.id.call_status)).getText().toString());
    }

    @Test
    public void aCallDeclinedEndsAsRejected() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        ActivityController<CallActivity> call = ring(ben);
        call.get().findViewById(R.id.decline_btn).performClick();
        assertTrue(call.get().isFinishing());
        call.pause().stop().destroy();
        AppStart.settle();
        HomeScreen.waitForServer(() -> "REJECTED".equals(myStatus(ben.activeCall())));
        assertEquals("REJECTED", myStatus(ben.activeCall()));
    }

    @Test
    public void aDeclinedCallLeavesTheDevicesAudioAsItWas() throws Exception {
        ActivityController<CallActivity> call = ring(CallBackend.signIn("ben"));
        call.get().findViewById(R.id.decline_btn).performClick();
        call.pause().stop().destroy();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void anInstantCallToARemoteSeniorIsAnsweredWithoutRinging() throws Exception {
        CallBackend ben = CallBackend.signIn("ben");
        Activity call = ring(ben, "{\"remoteUserId\":\"u-anna\",\"instant\":true}").get();
        HomeScreen.waitFor(() -> ((CallActivity) call).getNavController().getCurrentDestination().getId() == R.id.nav_unlimited_group_call_fragment);
        assertEquals(R.id.nav_unlimited_group_call_fragment, ((CallActivity) call).getNavController().getCurrentDestination().getId());
        HomeScreen.waitForServer(() -> "ACCEPTED".equals(myStatus(ben.activeCall())));
        assertEquals("ACCEPTED", myStatus(ben.activeCall()));
    }
}
