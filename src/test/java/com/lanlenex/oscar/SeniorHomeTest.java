/*
 * The senior home, from the app's start: a signed-in senior sees her favourite contacts above the
 * grid of her apps, as the stand-in server holds them; a tap on a favourite opens its details; with
 * the operator and contact editing on in the project's config (Nora's, the centre), the operator
 * tile asks the call centre for a call (once within the cooldown) and the add tile opens the
 * contact picker.
 */
package com.lanlenex.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.apps.CallRequestedFragment;
import com.lanlenex.oscar.apps.SelectableContactListFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.testing.AppStart;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class SeniorHomeTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void signedInStartShowsFavouritesAndApps() throws Exception {
        FragmentActivity activity = HomeScreen.start("anna@oscar.test", "anna-pass");
        assertTrue(HomeScreen.screen(activity) instanceof SeniorHomeFragment);
        SeniorHomeFragment home = (SeniorHomeFragment) HomeScreen.screen(activity);
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.text(home.userList).contains("Ben Berg")));
        HomeScreen.waitFor(() -> HomeScreen.text(HomeScreen.appsGrid(activity).recyclerView).contains("Weather"));
        String grid = HomeScreen.text(HomeScreen.appsGrid(activity).recyclerView);
        assertTrue(grid, grid.contains("Calls") && grid.contains("Chat") && grid.contains("Weather"));

        tapContact(home, "u-ben");
        assertTrue(HomeScreen.screen(activity) instanceof ContactDetailFragment);
    }

    /** Taps the home's tile of the contact with this id. */
    static void tapContact(SeniorHomeFragment home, String id) throws InterruptedException {
        HomeScreen.waitFor(() -> home.adapter != null && home.adapter.contacts != null && home.adapter.contacts.stream().anyMatch(contact -> id.equals(contact.getId())));
        for (int i = 0; i < home.adapter.contacts.size(); i++) {
            if (id.equals(home.adapter.contacts.get(i).getId())) {
                home.userList.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                home.userList.findViewHolderForAdapterPosition(i).itemView.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no contact " + id + " on the home");
    }

    @Test
    public void operatorTileRequestsACallOnceAndAddTileOpensThePicker() throws Exception {
        FragmentActivity activity = HomeScreen.start("nora@oscar.test", "nora-pass");
        SeniorHomeFragment home = (SeniorHomeFragment) HomeScreen.screen(activity);
        HomeScreen.waitFor(() -> home.contacts != null);
        assertEquals("general_operator_id", home.adapter.contacts.get(0).getId());

        tapContact(home, "general_operator_id");
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(activity) instanceof CallRequestedFragment));
        String cookie = HomeScreen.call("POST", "/api/v2/user/login", null,
                new JSONObject().put("email", "ben@oscar.test").put("password", "ben-pass")).getHeaderField("Set-Cookie");
        HomeScreen.waitForServer(() -> HomeScreen.json(HomeScreen.call("GET", "/api/v2/callrequests/list", cookie, null))
                .getJSONObject("data").getJSONArray("callRequests").length() > 0);
        JSONArray requests = HomeScreen.json(HomeScreen.call("GET", "/api/v2/callrequests/list", cookie, null))
                .getJSONObject("data").getJSONArray("callRequests");
        assertEquals(1, requests.length());
        assertEquals("u-nora", requests.getJSONObject(0).getJSONObject("user").getString("id"));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        SeniorHomeFragment again = (SeniorHomeFragment) HomeScreen.screen(activity);
        tapContact(again, "general_operator_id");
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals(activity.getString(R.string.youve_alerdy_requested_call), ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());

        tapContact(again, "add_contact");
        assertTrue(HomeScreen.screen(activity) instanceof SelectableContactListFragment);
    }
}
