/*
 * Outgoing video calls from the app's start: the call screen that a contact's video call button or
 * a group chat's call button opens creates the call at the stand-in backend, rings the others and
 * publishes the user's video in the call's media session. A call to a busy contact, by a caller
 * whose plan has expired or to a contact whose plan has expired is refused with its message.
 */
package com.lanlenex.oscar.apps.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.chat.ChatScreens;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class OutgoingCallTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    /**
     * USER calls as a user does from the app's start: one contact from its detail screen (the home's
     * Calls tile, or the contacts tab of a tab bar), several from the group chat NAME that the first
     * of them made with USER and the others; returns the call screen once it has reached the server.
     */
    static Activity call(String user, String name, String... ids) throws Exception {
        if (ids.length > 1) {
            ChatScreens.group(ChatScreens.login(ids[0].substring(2) + "@oscar.test", ids[0].substring(2) + "-pass"), name,
                    Stream.concat(Stream.of("u-" + user), Arrays.stream(ids).skip(1)).toArray(String[]::new));
        }
        CallBackend.signInOnDevice(user);
        MainActivity main = (MainActivity) AppStart.launch();
        HomeScreen.allowPermissions(main);
        if (ids.length > 1) {
            HomeScreen.tapApp(main, "chat");
            ChatScreens.tapChat(main, ChatScreens.settled(main, ConversationListFragment.class), name).callButton.performClick();
        } else {
            View tab = main.findViewById(R.id.menu_contacts);
            if (tab != null && tab.isShown()) {
                tab.performClick();
            } else {
                HomeScreen.tapApp(main, "calls");
            }
            ContactListFragment list = ChatScreens.settled(main, ContactListFragment.class);
            HomeScreen.waitFor(() -> list.contactAdapter.getCurrentList().stream().anyMatch(c -> ids[0].equals(((ContactItem) c).getId())));
            Object contact = list.contactAdapter.getCurrentList().stream().filter(c -> ids[0].equals(((ContactItem) c).getId())).findFirst().get();
            HomeScreen.tapContact(list, ((ContactItem) contact).getName()).binding.mailButton.getRoot().performClick(); // the video call button
            HomeScreen.allowPermissions(main);
        }
        Activity call = AppStart.start(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
        return call;
    }

    @Test
    public void aCallToOneContactRingsThemWithTheUsersVideo() throws Exception {
        Activity call = call("anna", "Ben", "u-ben");
        HomeScreen.waitFor(() -> call.getString(R.string.ringing).equals(((TextView) call.findViewById(R.id.call_status)).getText().toString()));
        assertEquals(call.getString(R.string.ringing), ((TextView) call.findViewById(R.id.call_status)).getText().toString());
        CallBackend ben = CallBackend.signIn("ben");
        HomeScreen.waitForServer(() -> ben.activeCall() != null && ben.joinMedia(ben.activeCall()).length() == 1);
        JSONObject atBen = ben.activeCall();
        assertEquals("opentok", atBen.getJSONObject("callProvider").getString("provider"));
        assertEquals("u-anna", atBen.getJSONArray("participants").getJSONObject(0).getString("userId"));
        assertEquals(1, CallBackend.signIn("ben").joinMedia(atBen).length());
    }

    @Test
    public void aGroupCallRingsEveryContact() throws Exception {
        call("anna", "Family", "u-ben", "u-cleo");
        CallBackend cleo = CallBackend.signIn("cleo");
        HomeScreen.waitForServer(() -> cleo.activeCall() != null && cleo.activeCall().getJSONArray("participants").length() == 3);
        JSONObject atCleo = cleo.activeCall();
        assertEquals(3, atCleo.getJSONArray("participants").length());
        assertEquals(atCleo.getString("id"), CallBackend.signIn("ben").activeCall().getString("id"));
    }

    @Test
    public void aCallerOnChimeMeetsInTheCallsChimeMeeting() throws Exception {
        call("cleo", "Anna", "u-anna");
        CallBackend anna = CallBackend.signIn("anna");
        HomeScreen.waitForServer(() -> anna.activeCall() != null && anna.joinMedia(anna.activeCall()).length() == 1);
        JSONObject atAnna = anna.activeCall();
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
        HomeScreen.waitFor(() -> call.isFinishing() && call.getString(R.string.user_busy).equals(ShadowToast.getTextOfLatestToast()));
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
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.blocked_call_payment), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_unlock_fragment, ((BaseActivity) call).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aCallToAContactWhosePlanHasExpiredIsBlockedAndDismissingLeaves() throws Exception {
        Activity call = afterPlanOf("ben");
        HomeScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(call.getString(R.string.user_no_paid), message(dialog));
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());
    }
}
