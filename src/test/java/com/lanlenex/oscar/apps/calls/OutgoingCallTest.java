/*
 * Outgoing video calls from the app's start: the call screen the app opens for one contact or a
 * group creates the call at the stand-in backend, rings the others and publishes the user's video
 * in the call's media session. A call to a busy contact, by a caller whose plan has expired or to a
 * contact whose plan has expired is refused with its message.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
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

    /** Anna calls Ben after USER's plan has run out; returns the call screen. */
    private static Activity afterPlanOf(String user) throws Exception {
        CallBackend.signIn(user).send("POST", "/api/v2/user/u-" + user + "/edit", "{\"paidUntil\":\"2020-01-01T00:00:00.000Z\"}");
        return call("anna", "Ben", "u-ben");
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aCallerWhosePlanHasExpiredIsAskedToPayAndOkOpensThePlans() throws Exception {
        Activity call = afterPlanOf("anna");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.blocked_call_payment), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_unlock_fragment, ((BaseActivity) call).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aCallToAContactWhosePlanHasExpiredIsBlockedAndDismissingLeaves() throws Exception {
        Activity call = afterPlanOf("ben");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.user_no_paid), message(dialog));
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
    }
}
