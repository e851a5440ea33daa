/*
 * Outgoing video calls from the app's start: the call screen the app opens for one contact or a
 * group creates the call at the stand-in backend, rings the others and publishes the user's video
 * in the call's media session.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class OutgoingCallTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Starts the call screen as the app does for the contacts IDS, and lets it reach the server. */
    static Activity call(String user, String name, String... ids) throws Exception {
        CallBackend.signInOnDevice(user);
        BaseActivity from = (BaseActivity) AppStart.launch();
        CallActivity.startGroupCallWithParticipants(from, new ArrayList<>(Arrays.asList(ids)), name);
        Activity call = AppStart.start(shadowOf(from).getNextStartedActivity());
        AppStart.settle();
        return call;
    }

    @Test
    public void aCallToOneContactRingsThemWithTheUsersVideo() throws Exception {
        Activity call = call("anna", "Ben", "u-ben");
        assertEquals(call.getString(R.string.ringing), ((TextView) call.findViewById(R.id.call_status)).getText().toString());
        JSONObject atBen = CallBackend.signIn("ben").activeCall();
        assertEquals("opentok", atBen.getJSONObject("callProvider").getString("provider"));
        assertEquals("u-anna", atBen.getJSONArray("participants").getJSONObject(0).getString("userId"));
        assertEquals(1, CallBackend.signIn("ben").joinMedia(atBen).length());
    }

    @Test
    public void aGroupCallRingsEveryContact() throws Exception {
        call("anna", "Family", "u-ben", "u-cleo");
        JSONObject atCleo = CallBackend.signIn("cleo").activeCall();
        assertEquals(3, atCleo.getJSONArray("participants").length());
        assertEquals(atCleo.getString("id"), CallBackend.signIn("ben").activeCall().getString("id"));
    }

    @Test
    public void aCallerOnChimeMeetsInTheCallsChimeMeeting() throws Exception {
        call("cleo", "Anna", "u-anna");
        JSONObject atAnna = CallBackend.signIn("anna").activeCall();
        assertEquals("amazon", atAnna.getJSONObject("callProvider").getString("provider"));
        assertEquals(1, CallBackend.signIn("anna").joinMedia(atAnna).length());
    }

    @Test
    public void aCallToABusyContactSaysSoAndLeavesTheCallScreen() throws Exception {
        CallBackend cleo = CallBackend.signIn("cleo");
        cleo.send("POST", "/api/v2/calls/create", "{\"participantIds\":[\"u-ben\"]}");
        CallBackend ben = CallBackend.signIn("ben");
        ben.send("POST", "/api/v2/calls/" + ben.activeCall().getString("id") + "/accept", null);
        Activity call = call("anna", "Ben", "u-ben");
        assertEquals(call.getString(R.string.user_busy), ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }
}
