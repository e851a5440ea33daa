/*
 * Planning a ride from the driver's dashboard: the new-ride screen refuses a ride without
 * stations, finds the passenger by the typed name, takes the stations from the list and the date
 * and time from the pickers, and the planned ride reaches the stand-in server; an upcoming ride
 * opens for editing (one booked without a time at five minutes ahead) and a past one is repeated
 * as a new ride.
 */
package com.lanlenex.oscar.apps.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class NewRideTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    /** Picks the station named NAME in the dialog that FIELD opens. */
    private static void pickStation(NewRideFragment screen, View field, String name) throws Exception {
        // the stations come from the server
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> {
            for (int i = 0; i < screen.stationAdapter.getCount(); i++) {
                if (name.equals(screen.stationAdapter.getItem(i).getTitle())) return true;
            }
            return false;
        });
        int row = 0;
        while (!name.equals(screen.stationAdapter.getItem(row).getTitle())) {
            row++;
        }
        field.performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(row);
        ShadowLooper.idleMainLooper();
    }

    private static NewRideFragment open(MainActivity main, View button) throws Exception {
        button.performClick();
        AppStart.settle();
        return Screens.shown(main);
    }

    @Test
    public void planARideForAPassengerFoundByName() throws Exception {
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        NewRideFragment screen = open(main, dashboard.newRideButton);
        assertEquals(main.getString(R.string.new_ride_title), screen.titleView.getText().toString());

        screen.placeButton.performClick();
        AppStart.settle();
        assertEquals(main.getString(R.string.from_station_empty_error), ShadowToast.getTextOfLatestToast());

        screen.passengerInput.setText("anna");
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> screen.passengerAdapter.getCount() > 0);
        screen.passengerInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickStation(screen, screen.fromLayout, "Main Station");
        pickStation(screen, screen.toLayout, "Main Station");
        screen.placeButton.performClick();
        AppStart.settle();
        assertEquals(main.getString(R.string.select_different_stations_warning),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        pickStation(screen, screen.toLayout, "Hospital");
        assertEquals("Hospital", screen.toView.getText().toString());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        screen.dateView.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.timeView.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09 : 30", screen.timeView.getText().toString());

        screen.placeButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get?driver=u-tom", null).getJSONArray("rides").length() > 0
                && Screens.shown(main) instanceof TaxiDashboardFragment);
        JSONObject ride = Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get?driver=u-tom", null).getJSONArray("rides").getJSONObject(0);
        assertEquals("u-anna", ride.getJSONObject("customer").getString("id"));
        assertEquals("st1", ride.getJSONObject("from").getString("stopId"));
        assertEquals("st2", ride.getJSONObject("destination").getString("stopId"));
        Calendar planned = Calendar.getInstance();
        planned.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(ride.getString("plannedStartAt")));
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), planned.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, planned.get(Calendar.HOUR_OF_DAY));
        assertTrue(Screens.shown(main) instanceof TaxiDashboardFragment);
    }

    @Test
    public void editAnUpcomingRideAndRepeatAPastOne() throws Exception {
        String id = Screens.plan(60).getString("_id");
        String past = Screens.plan(-60).getString("_id");
        Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/" + past + "/cancel", new JSONObject().put("reason", "Ill"));
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ((TaxiDashboardFragment) Screens.shown(main)).ridesAdapter.getItemCount() > 0);

        NewRideFragment edit = open(main, Screens.row(dashboard, 0).findViewById(R.id.edit_ride));
        assertEquals(main.getString(R.string.edit_ride_title), edit.titleView.getText().toString());
        assertFalse(edit.passengerInput.isEnabled());
        pickStation(edit, edit.toLayout, "Town Hall");
        edit.placeButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> "st3".equals(Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get?driver=u-tom", null).getJSONArray("rides")
                .getJSONObject(0).getJSONObject("destination").getString("stopId")) && Screens.shown(main) instanceof TaxiDashboardFragment);
        JSONObject ride = Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get?driver=u-tom", null).getJSONArray("rides").getJSONObject(0);
        assertEquals(id, ride.getString("_id"));
        assertEquals("st3", ride.getJSONObject("destination").getString("stopId"));

        dashboard = Screens.shown(main);
        dashboard.ridesSwitch.performClick();
        AppStart.settle();
        main.findViewById(R.id.past_layout).performClick();
        AppStart.settle();
        TaxiDashboardFragment pastRides = dashboard;
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> pastRides.ridesAdapter.getItemCount() > 0 && pastRides.ridesAdapter.items.get(0) instanceof com.lanlenex.oscar.model.Ride
                && past.equals(((com.lanlenex.oscar.model.Ride) pastRides.ridesAdapter.items.get(0)).getId()));
        View cancelled = Screens.row(dashboard, 0);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.cancelled).getVisibility());
        NewRideFragment repeat = open(main, cancelled.findViewById(R.id.start_ride));
        assertTrue(repeat.isNewRide());
        assertEquals("Main Station", repeat.fromView.getText().toString());
        assertEquals("Anna Berg", repeat.rideViewModel.newRide.getPassenger().getFullName());
    }

    @Test
    public void aRideBookedWithoutATimeOpensForEditingFiveMinutesAhead() throws Exception {
        // a ride booked for Anna with no planned start
        org.json.JSONArray stations = Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/stops", null).getJSONArray("stations");
        Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/create", new JSONObject().put("ride", new JSONObject()
                .put("customer", new JSONObject().put("id", "u-anna")).put("from", stations.get(0)).put("destination", stations.get(1))));
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ((TaxiDashboardFragment) Screens.shown(main)).ridesAdapter.getItemCount() > 0);

        Calendar before = Calendar.getInstance();
        before.add(Calendar.MINUTE, 5);
        NewRideFragment edit = open(main, Screens.row(dashboard, 0).findViewById(R.id.edit_ride));
        Calendar after = Calendar.getInstance();
        after.add(Calendar.MINUTE, 5);
        assertEquals(main.getString(R.string.edit_ride_title), edit.titleView.getText().toString());
        String time = edit.timeView.getText().toString();
        assertTrue(time, time.equals(String.format("%02d : %02d", before.get(Calendar.HOUR_OF_DAY), before.get(Calendar.MINUTE)))
                || time.equals(String.format("%02d : %02d", after.get(Calendar.HOUR_OF_DAY), after.get(Calendar.MINUTE))));
    }
}
