/*
 * A call centre's home (the project's start screen for the operator Ben): it lists his clients
 * from the server, and a new call request raises the call-requests badge count kept for the tabs.
 * Its alerts screen lists the clients needing help (no usage report yet) and searches them.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.AppTest;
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
        MainActivity main = AppTest.launchWithConfig("ben@oscar.test", "ben-pass", "{\"tabs\": [\"clients\", \"callRequests\"]}");
        CentreHomeFragment home = (CentreHomeFragment) HomeScreen.screen(main);
        // the clients, then the entry for setting up a new one
        assertTrue(HomeScreen.waitFor(() -> home.adapter.getGroupCount() == 2));
        assertEquals("u-anna", home.adapter.users.get(0).getUserID());

        HomeScreen.call("POST", "/api/v2/callrequests/create", HomeScreen.login("anna@oscar.test", "anna-pass"), new JSONObject()).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> home.requestsViewModel.callIds.size() == 1));
    }

    @Test
    public void alertsListTheClientsNeedingHelpAndSearchThem() throws Exception {
        MainActivity main = AppTest.launchWithConfig("ben@oscar.test", "ben-pass", "{\"tabs\": [\"clientAlerts\"]}");
        AlertsFragment alerts = (AlertsFragment) HomeScreen.screen(main);
        assertTrue(HomeScreen.waitFor(() -> alerts.adapter.users != null && alerts.adapter.users.size() == 1));
        assertEquals("u-anna", alerts.adapter.users.get(0).getUserID());
        alerts.searchView.performClick();
        assertFalse(alerts.searchView.isIconified());
        alerts.searchView.setQuery("Zed", true);
        assertEquals(0, alerts.adapter.users.size());
    }
}
