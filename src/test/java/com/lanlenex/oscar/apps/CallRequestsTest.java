/*
 * Call requests at a call centre, opened from the tab bar of the operator's project: with advanced
 * call requests (Pia's triage), a senior's new request shows live; the operator assigns it to
 * herself, gives it back and closes it, each at the server, and the closed one leaves the list, and
 * a row shows the request's reason; without them (Otto's help desk), a request made before the
 * screen opens is listed from the server, its reason not shown.
 */
package com.lanlenex.oscar.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.CallRequestAdapter;
import com.lanlenex.oscar.testing.AppStart;

import android.view.View;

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
        JSONArray all = HomeScreen.json(HomeScreen.call("GET", "/api/v2/callrequests/list?finished=" + finished, HomeScreen.login("pia@oscar.test", "pia-pass"), null))
                .getJSONObject("data").getJSONArray("callRequests");
        return all.length() == 0 ? null : all.getJSONObject(0);
    }

    /** Tove, a senior, asks for a call for REASON, as her device does. */
    static void toveAsks(String reason) throws Exception {
        HomeScreen.call("POST", "/api/v2/callrequests/create", HomeScreen.login("tove@oscar.test", "tove-pass"), new JSONObject().put("reason", reason)).getResponseCode();
    }

    /** The operator EMAIL signed in, with the call requests tab of her project's tab bar tapped. */
    static CallRequestsFragment requests(String email, String password) throws Exception {
        MainActivity main = (MainActivity) HomeScreen.start(email, password);
        main.findViewById(R.id.bottom_navigation_material).findViewById(R.id.menu_call_requests).performClick();
        AppStart.settle();
        return (CallRequestsFragment) HomeScreen.screen(main);
    }

    @Test
    public void aNewRequestIsAssignedUnassignedAndClosed() throws Exception {
        CallRequestsFragment requests = requests("pia@oscar.test", "pia-pass");
        toveAsks(null);
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1 && HomeScreen.row(requests.requestsRecyclerView, 0) != null));

        CallRequestAdapter.CallRequestViewHolder row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        assertEquals("Tove Sand", row.nameText.getText().toString());
        row.assignButton.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> !request(false).isNull("assignedTo") && View.VISIBLE == doneButton(requests));
        assertEquals("u-pia", request(false).getJSONObject("assignedTo").getString("id"));
        row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        row.assignButton.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> request(false).isNull("assignedTo") && View.GONE == doneButton(requests));
        assertTrue(request(false).isNull("assignedTo"));

        // only the one it is assigned to closes it
        row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        assertEquals(View.GONE, row.doneButton.getVisibility());
        row.assignButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> View.VISIBLE == doneButton(requests));
        row = (CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0);
        row.doneButton.performClick();
        AppStart.settle();
        assertTrue(HomeScreen.waitForServer(() -> request(false) == null && request(true) != null));
        HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 0);
        assertEquals(0, requests.requestsAdapter.getItemCount());
    }

    /** The visibility of the done button on the list's first row. */
    private static int doneButton(CallRequestsFragment requests) {
        return ((CallRequestAdapter.CallRequestViewHolder) HomeScreen.row(requests.requestsRecyclerView, 0)).doneButton.getVisibility();
    }

    @Test
    public void anOpenRequestIsListedWhenTheScreenOpens() throws Exception {
        toveAsks("Dizzy since breakfast");
        CallRequestsFragment requests = requests("otto@oscar.test", "otto-pass");
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1 && HomeScreen.row(requests.requestsRecyclerView, 0) != null));
        String row = HomeScreen.text(HomeScreen.row(requests.requestsRecyclerView, 0).itemView);
        assertTrue(row, row.contains("Tove Sand") && !row.contains("Dizzy since breakfast"));
    }

    @Test
    public void aRequestsReasonShowsOnItsRow() throws Exception {
        CallRequestsFragment requests = requests("pia@oscar.test", "pia-pass");
        toveAsks("Dizzy since breakfast");
        assertTrue(HomeScreen.waitFor(() -> requests.requestsAdapter.getItemCount() == 1 && HomeScreen.row(requests.requestsRecyclerView, 0) != null));
        String row = HomeScreen.text(HomeScreen.row(requests.requestsRecyclerView, 0).itemView);
        assertTrue(row, row.contains("Tove Sand") && row.contains("Dizzy since breakfast"));
    }
}
