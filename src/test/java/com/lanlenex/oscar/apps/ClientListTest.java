/*
 * A call centre's home (the first tab of the operator Otto's help desk): under his name it lists
 * his clients from the server, and a new call request raises the badge of the call-requests tab.
 * Its alerts tab lists the clients needing help (no usage report yet) and searches them.
 * A client's row: its controls (call, instant call, message, remove, battery, remote admin), the
 * row itself (a senior Otto administers opens her recent activity; once she takes his rights
 * back, it stays shut and its removal only ends the friendship) and the add-client entry.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.settings.RecentActivitiesFragment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class ClientListTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    public void centreHomeListsTheClientsAndCountsNewRequests() throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start("otto@oscar.test", "otto-pass");
        CentreHomeFragment home = (CentreHomeFragment) HomeScreen.screen(main);
        // the clients, then the entry for setting up a new one
        assertTrue(HomeScreen.waitFor(() -> home.adapter.getGroupCount() == 2));
        assertEquals("u-tove", home.adapter.users.get(0).getUserID());
        // the header names the carer signed in
        assertEquals("Otto Sund", home.userName.getText().toString());

        CallRequestsTest.toveAsks(null);
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.text(main.findViewById(R.id.menu_call_requests)).contains("1")));
    }

    @Test
    public void alertsListTheClientsNeedingHelpAndSearchThem() throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start("otto@oscar.test", "otto-pass");
        main.findViewById(R.id.menu_alerts).performClick();
        AppStart.settle();
        AlertsFragment alerts = (AlertsFragment) HomeScreen.screen(main);
        assertTrue(HomeScreen.waitFor(() -> alerts.adapter.users != null && alerts.adapter.users.size() == 1));
        assertEquals("u-tove", alerts.adapter.users.get(0).getUserID());
        alerts.searchView.performClick();
        assertFalse(alerts.searchView.isIconified());
        alerts.searchView.setQuery("Zed", true);
        assertEquals(0, alerts.adapter.users.size());
    }

    /** Otto's centre home with his clients listed (his settings list recent activity); ADMIN: Tove made him her admin first. */
    private static CentreHomeFragment clients(boolean admin) throws Exception {
        if (admin) {
            String request = HomeScreen.json(HomeScreen.call("POST", "/api/v2/user/admin/request", HomeScreen.login("otto@oscar.test", "otto-pass"),
                    new JSONObject().put("friendId", "u-tove"))).getJSONObject("data").getString("id");
            HomeScreen.call("GET", "/api/v2/user/admin/confirm?id=" + request, HomeScreen.login("tove@oscar.test", "tove-pass"), null).getResponseCode();
        }
        CentreHomeFragment home = (CentreHomeFragment) HomeScreen.screen(HomeScreen.start("otto@oscar.test", "otto-pass"));
        assertTrue(HomeScreen.waitFor(() -> home.adapter.getGroupCount() == 2 && (home.adapter.users.get(0).isCanAdmin() || !admin)));
        return home;
    }

    /** Otto's centre home once Tove, on her device, has taken back the admin rights she gave him: her row tells so. */
    private static CentreHomeFragment rightsTakenBack() throws Exception {
        CentreHomeFragment home = clients(true);
        AppStart.settle(); // the list's own loads are in
        HomeScreen.call("GET", "/api/v2/user/admin/delete?friendId=u-otto", HomeScreen.login("tove@oscar.test", "tove-pass"), null).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> !home.adapter.users.get(0).isCanAdmin()));
        return home;
    }

    /** The list's row at flat position POSITION, as laid out on the screen. */
    private static View row(ClientListFragment fragment, int position) {
        ExpandableListView list = fragment.usersList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSeniorsRowOpensHerRecentActivityAndItsHistory() throws Exception {
        CentreHomeFragment home = clients(true);
        home.usersList.performItemClick(row(home, 0), 0, 0);
        assertTrue(home.usersList.isGroupExpanded(0));
        // the row's panel asks the server for her activity (logs:load) and shows the latest
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.text(row(home, 1)).contains("2026")));
        tap(row(home, 1), R.id.history);
        assertTrue(HomeScreen.screen(home.getActivity()) instanceof RecentActivitiesFragment);
    }

    @Test
    public void aRowOfAClientHeDoesNotAdministerStaysShut() throws Exception {
        CentreHomeFragment home = rightsTakenBack();
        home.usersList.performItemClick(row(home, 0), 0, 0);
        assertFalse(home.usersList.isGroupExpanded(0));
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.button_remote).getVisibility());
    }

    @Test
    public void theRemoteButtonOpensTheSeniorsRemoteAdmin() throws Exception {
        CentreHomeFragment home = clients(true);
        tap(row(home, 0), R.id.button_remote);
        assertTrue(HomeScreen.screen(home.getActivity()) instanceof RemoteAdminFragment);
    }

    @Test
    public void theCallButtonStartsAVideoCallOnceThePermissionsAreAllowed() throws Exception {
        CentreHomeFragment home = clients(false);
        tap(row(home, 0), R.id.button_call);
        HomeScreen.allowPermissions(home.getActivity());
        HomeScreen.waitFor(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        Intent call = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("u-tove", call.getStringArrayListExtra("arg_participants").get(0));
    }

    @Test
    public void theInstantCallButtonCallsTheClientOnlyWhenOnlineAndAllowed() throws Exception {
        CentreHomeFragment home = clients(false);
        String otto = HomeScreen.login("otto@oscar.test", "otto-pass");
        // first the app asks for the camera and microphone: no call yet
        tap(row(home, 0), R.id.button_instant_call);
        assertEquals(42, shadowOf(home.getActivity()).getLastRequestedPermission().requestCode);
        HomeScreen.allowPermissions(home.getActivity());
        assertEquals(0, HomeScreen.json(HomeScreen.call("GET", "/api/v2/calls/active", otto, null)).getJSONObject("data").getJSONArray("calls").length());
        tap(row(home, 0), R.id.button_instant_call);
        assertTrue(HomeScreen.waitFor(() -> {
            try {
                return HomeScreen.json(HomeScreen.call("GET", "/api/v2/calls/active", otto, null)).getJSONObject("data").getJSONArray("calls").length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // offline it only tells
        shadowOf((ConnectivityManager) home.getActivity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(row(home, 0), R.id.button_instant_call);
        assertEquals(home.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingAClientAsksFirstThenEndsTheFriendship() throws Exception {
        CentreHomeFragment home = rightsTakenBack();
        Dialog dialog = confirmRemoval(home, R.string.are_you_sure_to_remove_contact);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(ottoHasNoClients());
    }

    /** Taps the first client's remove button, checks that its question says MESSAGE and confirms it; returns the question. */
    private static Dialog confirmRemoval(CentreHomeFragment home, int message) {
        tap(row(home, 0), R.id.button_remove);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(HomeScreen.text(dialog.getWindow().getDecorView()).contains(home.getString(message)));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Whether Otto's clients at the server are none (after a while). */
    private static boolean ottoHasNoClients() throws Exception {
        String otto = HomeScreen.login("otto@oscar.test", "otto-pass");
        return HomeScreen.waitFor(() -> {
            try {
                return HomeScreen.json(HomeScreen.call("GET", "/api/v2/accounts", otto, null)).getJSONObject("data").getJSONArray("clients").length() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aRemovalTheServerCannotTakeTellsAnError() throws Exception {
        CentreHomeFragment home = clients(false);
        tap(row(home, 0), R.id.button_remove);
        AppStart.server.close();
        Thread.sleep(1000);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(HomeScreen.waitFor(() -> home.getString(R.string.unknown_error_try_again).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theCentreHomesSearchFiltersTheClients() throws Exception {
        CentreHomeFragment home = clients(false);
        home.searchView.performClick();
        assertFalse(home.searchView.isIconified());
        home.searchView.setQuery("zed", true);
        assertEquals(0, home.adapter.getGroupCount());
        home.searchView.setQuery("sand", true);
        assertEquals("u-tove", home.adapter.users.get(0).getUserID());
    }

    @Test
    public void removingASeniorHeAdministersAsksToDeleteHerThenDoes() throws Exception {
        confirmRemoval(clients(true), R.string.delete_senior);
        assertTrue(ottoHasNoClients());
    }

    @Test
    public void theBatteryShowsTheClientsBatteryDialog() throws Exception {
        CentreHomeFragment home = clients(false);
        tap(row(home, 0), R.id.battery_level);
        assertTrue(HomeScreen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Tove Sand"));
    }

    @Test
    public void theMessageButtonOpensAChatWithTheClient() throws Exception {
        CentreHomeFragment home = clients(false);
        tap(row(home, 0), R.id.button_message);
        assertTrue(HomeScreen.waitFor(() -> HomeScreen.screen(home.getActivity()) instanceof com.lanlenex.oscar.apps.chat.GroupChatFragment));
    }

    @Test
    public void theAddClientEntryAndButtonOpenNewClientSetup() throws Exception {
        CentreHomeFragment home = clients(false);
        MainActivity main = (MainActivity) home.getActivity();
        tap(row(home, 1), R.id.user_image);
        assertTrue(HomeScreen.screen(main) instanceof SetupNewClientFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ((CentreHomeFragment) HomeScreen.screen(main)).newClientButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(HomeScreen.screen(main) instanceof SetupNewClientFragment);
    }
}
