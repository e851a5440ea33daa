/*
 * Call requests at a call centre (the project's start screen for the operator Ben): a senior's
 * new request shows live; the operator assigns it to himself, gives it back and closes it, each
 * at the server, and the closed one leaves the list; a request made before the screen opens is
 * listed from the server; with advanced call requests, a row shows the request's reason.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.activities.AppTest;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class CallRequestsTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    static JSONObject request(boolean finished) throws Exception {
        JSONArray all = HomeScreen.json(HomeScreen.call("GET", "/api/v2/callrequests/list?finished=" + finished, HomeScreen.login("ben@oscar.test", "ben-pass"), null))
                .getJSONObject("data").getJSONArray("callRequests");
        return all.length() == 0 ? null : all.getJSONObject(0);
    }

    @Test
    public void aNewRequestIsAssignedUnassignedAndClosed() throws Exception {
        MainActivity main = AppTest.launchWithConfig("ben@oscar.test", "ben-pass", "{\"tabs\": [\"callRequests\"]}");
        CallRequestsFragment requests = (CallRequestsFragment) HomeScreen.screen(main);
        HomeScreen.call("POST", "/api/v2/callrequests/create", HomeScreen.login("anna@oscar.test", "anna-pass"), new JSONObject()).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1));

        CallRequestAdapter.CallRequestViewHolder row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        assertEquals("Anna Berg", row.nameText.getText().toString());
        row.assignButton.performClick();
        AppStart.settle();
        assertEquals("u-ben", request(false).getJSONObject("assignedTo").getString("id"));
        row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        row.assignButton.performClick();
        AppStart.settle();
        assertTrue(request(false).isNull("assignedTo"));

        row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        row.doneButton.performClick();
        AppStart.settle();
        assertTrue(request(false) == null && request(true) != null);
        assertEquals(0, requests.requestsAdapter.getItemCount());
    }

    @Test
    public void anOpenRequestIsListedWhenTheScreenOpens() throws Exception {
        HomeScreen.call("POST", "/api/v2/callrequests/create", HomeScreen.login("anna@oscar.test", "anna-pass"), new JSONObject()).getResponseCode();
        MainActivity main = AppTest.launchWithConfig("ben@oscar.test", "ben-pass", "{\"tabs\": [\"callRequests\"]}");
        CallRequestsFragment requests = (CallRequestsFragment) HomeScreen.screen(main);
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1));
        assertEquals("Anna Berg", ((CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0)).nameText.getText().toString());
    }

    @Test
    public void aRequestsReasonShowsOnItsRow() throws Exception {
        MainActivity main = AppTest.launchWithConfig("ben@oscar.test", "ben-pass", "{\"tabs\": [\"callRequests\"], \"advancedCallRequestsEnabled\": true}");
        CallRequestsFragment requests = (CallRequestsFragment) HomeScreen.screen(main);
        HomeScreen.call("POST", "/api/v2/callrequests/create", HomeScreen.login("anna@oscar.test", "anna-pass"), new JSONObject().put("reason", "Dizzy since breakfast")).getResponseCode();
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1));
        String row = HomeScreen.text(HomeScreen.row(requests.requestsRecyclerView, 0).itemView);
        assertTrue(row, row.contains("Anna Berg") && row.contains("Dizzy since breakfast"));
    }
}
