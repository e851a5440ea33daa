/*
 * A contact's detail screen, opened from the contact list: the name toggles the favourite, the
 * message button opens the chat with the contact, the info section asks for admin rights (once:
 * a second ask is refused as pending), the menu's remove takes the friend away at the server.
 */
package com.lanlenex.oscar.apps.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.testing.AppStart;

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
public class ContactDetailTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    static JSONObject user(String id, String email, String password) throws Exception {
        return HomeScreen.json(HomeScreen.call("GET", "/api/v2/user/" + id + "/data", HomeScreen.login(email, password), null)).getJSONObject("data");
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void favouriteAndMessage() throws Exception {
        ContactDetailFragment detail = HomeScreen.openContact("anna@oscar.test", "anna-pass", "Cleo Dahl");
        detail.binding.nameText.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> user("u-anna", "anna@oscar.test", "anna-pass").getJSONArray("favorites").toString().contains("u-cleo"));
        assertTrue(user("u-anna", "anna@oscar.test", "anna-pass").getJSONArray("favorites").toString().contains("u-cleo"));

        detail.binding.videoButton.getRoot().performClick();
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(detail.getActivity()) instanceof GroupChatFragment));
    }

    @Test
    public void adminRequestOnceThenRemoveFromTheMenu() throws Exception {
        ContactDetailFragment detail = HomeScreen.openContact("ben@oscar.test", "ben-pass", "Anna Berg");
        FragmentActivity activity = detail.getActivity();
        detail.binding.infoSection.getRoot().performClick();
        yes();
        AppStart.settle();
        // the request waits in Anna's notification centre once the server has it
        HomeScreen.waitForServer(() -> HomeScreen.json(HomeScreen.call("GET", "/api/v2/notifications/recent", HomeScreen.login("anna@oscar.test", "anna-pass"), null))
                .toString().contains("adminRequest"));
        assertEquals(409, HomeScreen.call("POST", "/api/v2/user/admin/request", HomeScreen.login("ben@oscar.test", "ben-pass"),
                new JSONObject().put("friendId", "u-anna")).getResponseCode());
        ContactDetailFragment again = HomeScreen.tapContact((ContactListFragment) HomeScreen.screen(activity), "Anna Berg");
        again.binding.infoSection.getRoot().performClick();
        yes();
        AppStart.settle();
        HomeScreen.waitFor(() -> activity.getString(R.string.pending_admin_request).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.pending_admin_request), ShadowToast.getTextOfLatestToast());

        again = HomeScreen.tapContact((ContactListFragment) HomeScreen.screen(activity), "Anna Berg");
        again.binding.badgeFour.performClick();
        ShadowLooper.idleMainLooper();
        ContactMenuFragment menu = (ContactMenuFragment) again.getActivity().getSupportFragmentManager().findFragmentByTag("contactMenuFragment");
        menu.getDialog().findViewById(R.id.bRemove).performClick();
        ShadowLooper.idleMainLooper();
        yes();
        AppStart.settle();
        HomeScreen.waitForServer(() -> !user("u-ben", "ben@oscar.test", "ben-pass").getJSONArray("friends").toString().contains("u-anna"));
        assertFalse(user("u-ben", "ben@oscar.test", "ben-pass").getJSONArray("friends").toString().contains("u-anna"));
    }

    @Test
    public void seniorTakesConfirmedAdminRightsBackFromTheMenu() throws Exception {
        ContactDetailFragment detail = HomeScreen.openContact("karl@oscar.test", "karl-pass", "Maja Nyman");
        String requestId = HomeScreen.json(HomeScreen.call("POST", "/api/v2/user/admin/request", HomeScreen.login("maja@oscar.test", "maja-pass"),
                new JSONObject().put("friendId", "u-karl"))).getJSONObject("data").getString("id");
        HomeScreen.call("GET", "/api/v2/user/admin/confirm?id=" + requestId, HomeScreen.login("karl@oscar.test", "karl-pass"), null).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> detail.contactViewModel.contact.isMyAdmin()));

        detail.binding.badgeFour.performClick();
        ShadowLooper.idleMainLooper();
        ContactMenuFragment menu = (ContactMenuFragment) detail.getActivity().getSupportFragmentManager().findFragmentByTag("contactMenuFragment");
        assertEquals(View.GONE, menu.getDialog().findViewById(R.id.bRequestRemoteHelp).getVisibility());
        menu.getDialog().findViewById(R.id.bCancelRemote).performClick();
        ShadowLooper.idleMainLooper();
        yes();
        AppStart.settle();
        HomeScreen.waitForServer(() -> !user("u-karl", "karl@oscar.test", "karl-pass").getJSONArray("friends").getJSONObject(0).getBoolean("isMyAdmin"));
        JSONObject maja = user("u-karl", "karl@oscar.test", "karl-pass").getJSONArray("friends").getJSONObject(0);
        assertEquals("u-maja", maja.getString("id"));
        assertFalse(maja.getBoolean("isMyAdmin"));
    }
}
