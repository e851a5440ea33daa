/*
 * Keeping a running video call healthy (Anna calls Ben, who answers and joins the media session):
 * the call is pinged at the server each interval; pings refused as over leave it running while its
 * video is published; the check for
 * inactivity (each 40 s in Rosa's project) asks the user, counts down and hangs up unless they
 * keep the call; a lost media link
 * shows the reconnecting notice until it is back; a declined call says the contact is not available,
 * one to a contact signed in nowhere that they are offline.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimer;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class CallHealthTest {
    private CallBackend ben; // the contact who answered

    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Anna's call to Ben, answered, with Ben's camera in the media session. */
    private Activity running() throws Exception {
        return running("anna", "Ben", "ben");
    }

    /** CALLER's call to CALLEE (named NAME), answered, with the callee's camera in the media session. */
    private Activity running(String caller, String name, String callee) throws Exception {
        ben = CallBackend.answeredCall(caller, name, callee);
        return ben.screen;
    }

    private static JSONObject part(JSONObject call, String userId) throws Exception {
        JSONArray all = call.getJSONArray("participants");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("userId").equals(userId)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static void waitPingInterval() throws Exception {
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        AppStart.settle();
    }

    @Test
    public void theRunningCallIsPingedEachInterval() throws Exception {
        running();
        assertFalse(part(ben.activeCall(), "u-anna").has("lastPing"));
        waitPingInterval();
        assertTrue(HomeScreen.waitForServer(() -> part(ben.activeCall(), "u-anna").has("lastPing")));
    }

    @Test
    public void refusedPingsKeepACallWhileItsVideoIsPublished() throws Exception {
        Activity call = running();
        OscarApplication.getInstance().getSocket().disconnect(); // the app misses the server's news
        ben.send("POST", "/api/v2/calls/" + ben.answered.getString("id") + "/end", null);
        waitPingInterval();
        waitPingInterval();
        waitPingInterval();
        assertFalse(call.isFinishing());
    }

    /** Runs the call clock's ticks (as its timer does each second) until it has counted TICKS. */
    private static void tick(CallTimer clock, int ticks) throws InterruptedException {
        while (clock.tickCount < ticks) {
            clock.timerTask.run();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anUnansweredActivityCheckCountsDownAndHangsUp() throws Exception {
        Activity call = running("rosa", "Sven", "sven");
        CallViewModel model = CallBackend.model(call);
        AppStart.settle();
        tick(model.sessionManager, 41);
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(call.getString(R.string.message_end_call), message.getText().toString());
        tick(model.sessionManager, 60);
        assertEquals(call.getString(R.string.message_end_call_with_countdown, "N"), message.getText().toString().replaceAll("\\d+", "N"));
        tick(model.sessionManager, 72);
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(call::isFinishing));
        HomeScreen.waitForServer(() -> ben.activeCall() == null);
        assertNull(ben.activeCall());
    }

    @Test
    public void keepingTheCallAtTheActivityCheckKeepsItRunning() throws Exception {
        Activity call = running("rosa", "Sven", "sven");
        CallViewModel model = CallBackend.model(call);
        AppStart.settle();
        tick(model.sessionManager, 41);
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(model.sessionManager, 75);
        AppStart.settle();
        assertFalse(call.isFinishing());
        assertEquals("ACTIVE", ben.activeCall().getString("status"));
    }

    @Test
    public void aLostMediaLinkShowsTheReconnectingNoticeUntilItIsBack() throws Exception {
        Activity call = running();
        String relay = System.getProperty("opentok.url");
        System.setProperty("opentok.url", "http://127.0.0.1:9");
        AppStart.settle();
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        System.setProperty("opentok.url", relay);
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> !notice.isShowing()));
        assertEquals(call.getString(R.string.call_reconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallTheContactDeclinesSaysTheyAreNotAvailable() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Ben", "u-ben");
        CallBackend ben = CallBackend.signIn("ben");
        HomeScreen.waitForServer(() -> ben.activeCall() != null);
        ben.send("POST", "/api/v2/calls/" + ben.activeCall().getString("id") + "/reject", null);
        AppStart.settle();
        HomeScreen.waitFor(() -> call.isFinishing() && call.getString(R.string.user_not_available).equals(((TextView) call.findViewById(R.id.call_status)).getText().toString()));
        assertEquals(call.getString(R.string.user_not_available), ((TextView) call.findViewById(R.id.call_status)).getText().toString());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallToAContactWhoIsNotSignedInSaysTheyAreOffline() throws Exception {
        Activity call = OutgoingCallTest.call("anna", "Ben", "u-ben");
        waitPingInterval();
        HomeScreen.waitFor(() -> call.isFinishing() && call.getString(R.string.user_offline).equals(((TextView) call.findViewById(R.id.call_status)).getText().toString()));
        assertEquals(call.getString(R.string.user_offline), ((TextView) call.findViewById(R.id.call_status)).getText().toString());
        assertTrue(call.isFinishing());
    }
}
