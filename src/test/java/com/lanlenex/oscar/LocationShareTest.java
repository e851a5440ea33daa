/*
 * Sharing the device's location when a carer asks: Ben's app asks for Anna's location over its
 * socket; her app asks her for the location permission and reports where the device is, which
 * the server then gives Ben; each later request is answered again.
 */
package com.lanlenex.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class)
public class LocationShareTest {
    @After
    public void stopServer() {
        AppStart.server.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCarersRequestGetsTheDevicesLocation() throws Exception {
        FragmentActivity activity = HomeScreen.start("anna@oscar.test", "anna-pass");

        // the carer's app asks over its own socket session
        String ben = HomeScreen.login("ben@oscar.test", "ben-pass");
        Socket carer = IO.socket(AppStart.server.url);
        carer.io().on("transport", args -> ((Transport) args[0]).on("requestHeaders",
                headers -> ((Map<String, List<String>>) headers[0]).put("Cookie", Collections.singletonList(ben))));
        AtomicReference<JSONObject> reported = new AtomicReference<>();
        JSONObject request = new JSONObject().put("seniorId", "u-anna");
        carer.on(Socket.EVENT_CONNECT, args -> carer.emit("location:request", request));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        carer.connect();
        HomeScreen.waitFor(() -> shadowOf(activity).getLastRequestedPermission() != asked);
        HomeScreen.allowPermissions(activity);
        // the device finds where it is only after that first request was let through
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.33);
        here.setLongitude(18.06);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // asked again, the server answers with the location the senior's app reported
        HomeScreen.waitFor(() -> {
            carer.emit("location:request", request, (Ack) args -> reported.set(((JSONObject) args[0]).optJSONObject("data")));
            return reported.get() != null && reported.get().has("lat");
        });
        carer.close();

        assertTrue(reported.get() != null);
        assertEquals("u-anna", reported.get().getString("userId"));
        assertEquals(59.33, reported.get().getDouble("lat"), 0.001);
    }
}
