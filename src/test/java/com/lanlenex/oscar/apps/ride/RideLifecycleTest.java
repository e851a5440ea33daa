/*
 * A planned ride from the driver's dashboard to its end: starting it asks for GPS when it is off
 * and then sends the position the device reports; the current-ride tab shows the ride, ending it
 * takes the location and the price, which reach the stand-in server; a ride is cancelled with a
 * reason picked from the list.
 */
package com.lanlenex.oscar.apps.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.NumberPicker;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class RideLifecycleTest {
    @After
    public void stop() {
        AppStart.server.close();
    }

    private static JSONObject ride() throws Exception {
        return Screens.call("tom@oscar.test", "tom-pass", "/api/v2/rides/get?driver=u-tom", null).getJSONArray("rides").getJSONObject(0);
    }

    private static void reportPosition(MainActivity main, double lat, double lon) throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        AppStart.settle();
    }

    /** Types TEXT into PICKER's field and leaves it, as a user picks a value by typing. */
    private static void type(NumberPicker picker, String text) {
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                EditText field = (EditText) picker.getChildAt(i);
                field.requestFocus();
                field.setText(text);
                field.clearFocus();
            }
        }
    }

    @Test
    public void startWithTheGpsPositionAndEndWithLocationAndPrice() throws Exception {
        Screens.plan(5);
        MainActivity main = Screens.dashboard();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> dashboard.ridesAdapter.getItemCount() > 0);

        Screens.row(dashboard, 0).findViewById(R.id.start_ride).performClick();
        ShadowLooper.idleMainLooper();
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.enable_gps_to_start_ride), ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
        gps.dismiss();

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.row(dashboard, 0).findViewById(R.id.start_ride).performClick();
        AppStart.settle();
        reportPosition(main, 50.08, 14.44);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ride().has("startedGPS") && Screens.shown(main) instanceof CurrentRideFragment);
        JSONObject started = ride();
        assertNotNull(started.getString("startedAt"));
        assertEquals(50.08, started.getJSONObject("startedGPS").getDouble("lat"), 0.001);

        // the app moves to the current ride: its duration, passenger and station
        CurrentRideFragment current = Screens.shown(main);
        assertEquals("Anna Berg", current.binding.nameLabel.getText().toString());
        assertEquals("Main Station", current.binding.timeLabel.getText().toString());
        // whole minutes from the start cut to its minute: 0, or 1 once that minute has turned
        long startMinute = current.viewModel.ride.getStartedAt().getTime() / 60000;
        int shown = Integer.parseInt(current.binding.titleView.getText().toString().replace(" min", ""));
        assertTrue(shown >= 0 && shown <= System.currentTimeMillis() / 60000 - startMinute);
        // ending takes the location, then the price (the estimate) is confirmed
        current.binding.confirmButton.performClick();
        AppStart.settle();
        reportPosition(main, 50.1, 14.4);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> Double.valueOf(12.5).equals(current.viewModel.ride.getTotalPrice()));
        assertEquals(12.5, current.viewModel.ride.getTotalPrice(), 0.001);
        // the pickers start at the estimate's whole part, cut (12, not 13), and its tens (50)
        assertEquals(12, current.binding.minutePicker.getValue());
        assertEquals("50", current.binding.hourPicker.getDisplayedValues()[current.binding.hourPicker.getValue()]);
        // the driver types 23 and picks 40 by its first digit; the ride ends at 23.40
        type(current.binding.minutePicker, "23");
        type(current.binding.hourPicker, "4");
        current.binding.cancelButton.performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ride().has("finishedAt"));
        JSONObject ended = ride();
        assertNotNull(ended.getString("finishedAt"));
        assertEquals(23.4, ended.getDouble("price"), 0.001);
        assertEquals(50.1, ended.getJSONObject("stoppedGPS").getDouble("lat"), 0.001);
    }

    @Test
    public void cancelWithAReason() throws Exception {
        Screens.plan(60);
        MainActivity main = Screens.dashboard();
        TaxiDashboardFragment dashboard = Screens.shown(main);
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> dashboard.ridesAdapter.getItemCount() > 0);
        Screens.row(dashboard, 0).findViewById(R.id.cancel_ride).performClick();
        ShadowLooper.idleMainLooper();
        // no reason picked: the server refuses, the ride stays
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertFalse(ride().has("cancelledAt"));
        assertEquals(1, dashboard.ridesAdapter.getItemCount());

        reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(reasons.getListView()).performItemClick(1);
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        com.lanlenex.oscar.HomeScreen.waitForServer(() -> ride().has("cancelReason") && dashboard.ridesAdapter.getItemCount() == 0);
        assertEquals(main.getResources().getStringArray(R.array.ride_cancel_reasons)[1], ride().getString("cancelReason"));
        assertEquals(0, dashboard.ridesAdapter.getItemCount());
    }
}
