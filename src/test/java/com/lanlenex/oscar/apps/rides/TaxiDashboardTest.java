/*
 * The driver's dashboard from the app's start: the rides tab shows the driver's upcoming rides
 * from the stand-in server, the filter switches to past rides, a ride that starts soon offers
 * its start button, and a ride cancelled from its row goes with the reason picked last.
 */
package com.lanlenex.oscar.apps.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.model.Ride;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class TaxiDashboardTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    @Test
    public void upcomingAndPastRidesAndStartsSoon() throws Exception {
        JSONObject soon = Screens.plan(10);
        Screens.plan(24 * 60);
        JSONObject done = Screens.plan(-60);
        String id = done.getString("_id");
        Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/" + id + "/start", new JSONObject());
        Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/" + id + "/end", new JSONObject().put("price", 9.5));

        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        RidesAdapter adapter = dashboard.ridesAdapter;
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() == 2);
        assertEquals(2, adapter.getItemCount());
        assertEquals(soon.getString("_id"), ((Ride) adapter.items.get(0)).getId());
        // the ride that starts soon offers its start button, the later one does not
        View first = Screens.row(dashboard, 0);
        assertEquals("Main Station", ((TextView) first.findViewById(R.id.from_station)).getText().toString());
        assertEquals("Anna Berg", ((TextView) first.findViewById(R.id.passenger_data)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.start_ride).getVisibility());
        assertEquals(View.GONE, Screens.row(dashboard, 1).findViewById(R.id.start_ride).getVisibility());

        // the filter: past rides
        dashboard.ridesSwitch.performClick();
        AppStart.settle();
        main.findViewById(R.id.past_layout).performClick();
        AppStart.settle();
        assertEquals(main.getString(R.string.past_rides_spinner), dashboard.ridesSwitch.getText().toString());
        // the ride done, then the show-all row
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> adapter.getItemCount() == 2 && adapter.items.get(0) instanceof Ride && id.equals(((Ride) adapter.items.get(0)).getId()));
        assertEquals(2, adapter.getItemCount());
        View past = Screens.row(dashboard, 0);
        assertEquals(View.VISIBLE, past.findViewById(R.id.price).getVisibility());
        assertEquals(main.getString(R.string.repeat_ride), ((TextView) past.findViewById(R.id.start_ride)).getText().toString());
    }

    @Test
    public void aRideIsCancelledForTheLastReasonTapped() throws Exception {
        String id = Screens.plan(60).getString("_id");
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> dashboard.ridesAdapter.getItemCount() == 1);
        Screens.row(dashboard, 0).findViewById(R.id.cancel_ride).performClick();
        AppStart.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dialog.getListView();
        for (int i = 0; i < 2; i++) {
            reasons.performItemClick(reasons.getAdapter().getView(i, null, reasons), i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> cancelReason(id) != null);
        assertEquals(main.getResources().getStringArray(R.array.ride_cancel_reasons)[1], cancelReason(id));
    }

    @Test
    public void onlyThePickedCancelReasonShowsItsCheck() throws Exception {
        Screens.plan(60);
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> dashboard.ridesAdapter.getItemCount() == 1);
        Screens.row(dashboard, 0).findViewById(R.id.cancel_ride).performClick();
        AppStart.settle();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertEquals(View.INVISIBLE, reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.check).getVisibility());
    }

    private static String cancelReason(String id) throws Exception {
        JSONArray rides = Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get", null).getJSONArray("rides");
        for (int i = 0; i < rides.length(); i++) {
            if (id.equals(rides.getJSONObject(i).getString("_id"))) {
                return rides.getJSONObject(i).optString("cancelReason", null);
            }
        }
        return null;
    }

    /**
     * The full list, as the show-all row under the dashboard's past rides opens it: the rides done
     * or cancelled, not those still to come.
     */
    @Test
    public void fullRidesList() throws Exception {
        Screens.plan(60);
        String cancelled = Screens.plan(120).getString("_id");
        Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/" + cancelled + "/cancel", new JSONObject().put("reason", "Ill"));
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        dashboard.ridesSwitch.performClick();
        AppStart.settle();
        main.findViewById(R.id.past_layout).performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> dashboard.ridesList.findViewHolderForAdapterPosition(1) != null
                && dashboard.ridesList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.show_all) != null);
        TextView showAll = dashboard.ridesList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.show_all);
        assertEquals(main.getString(R.string.rides_show_all), showAll.getText().toString());
        showAll.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> Screens.shown(main) instanceof RidesListFragment && ((RidesListFragment) Screens.shown(main)).adapter.getItemCount() == 1);
        RidesListFragment list = Screens.shown(main);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(cancelled, ((Ride) list.adapter.items.get(0)).getId());
        main.findViewById(R.id.back_image).performClick();
        AppStart.settle();
        assertNotNull((TaxiDashboardFragment) Screens.shown(main));
    }
}
