/*
 * A driver's rides against the stand-in backend through the app's ApiService: a ride planned for
 * a passenger found by the search, from one station to another, is listed for the driver as
 * upcoming; it starts with the GPS position and ends with the location and price; a ride can only
 * be cancelled with a reason and not once it has started.
 */
package com.lanlenex.oscar.apps.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.CancelRideRequest;
import com.lanlenex.oscar.model.remote.DriverLocation;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.EndRideRequest;
import com.lanlenex.oscar.model.remote.SaveRideRequest;
import com.lanlenex.oscar.model.remote.StartRideRequest;
import com.lanlenex.oscar.network.ApiService;
import com.lanlenex.oscar.network.ApiServiceFactory;
import com.lanlenex.oscar.repositories.ConnectivityRepository;
import com.lanlenex.oscar.testing.StandInServer;
import com.lanlenex.oscar.util.UserPreferences;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RideServiceTest {
    private StandInServer server;
    private UserPreferences prefs;
    private ApiService api;

    @Before
    public void signInAsDriver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointAppAt(context);
        prefs = new UserPreferences(context);
        api = ApiServiceFactory.createApiService(new AppExecutors(), new ConnectivityRepository(), prefs, prefs.getHostUrl(), false);
        api.emailLogin(null, new EmailLoginRequest("ben@oscar.test", "ben-pass")).execute();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private Ride plan() {
        List<TaxiStation> stations = api.getTaxiStationsList(prefs.getCookie()).blockingFirst().getData().getStations();
        List<ContactItem> found = api.searchPassenger(prefs.getCookie(), "anna").blockingFirst().getData().getContacts();
        Ride ride = new Ride();
        ride.setPassenger(Passenger.createFromContactItem(found.get(0)));
        ride.setFromStation(stations.get(0));
        ride.setToStation(stations.get(1));
        ride.setPlannedStartAt(new Date(System.currentTimeMillis() + 3600_000L));
        return api.createRide(prefs.getCookie(), SaveRideRequest.create(ride)).blockingFirst().getData().getRide();
    }

    private static void refused(Observable<?> call) {
        try {
            call.blockingFirst();
            fail("the backend took it");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }

    @Test
    public void plannedRideIsListedStartedAndEnded() {
        Ride ride = plan();
        assertEquals("u-anna", ride.getPassenger().getId());
        List<Ride> rides = api.getRides(prefs.getCookie(), "u-ben", null).blockingFirst().getData().getRides();
        assertEquals(ride.getId(), rides.get(0).getId());
        assertNull(rides.get(0).getStartedAt());

        Ride started = api.startRide(prefs.getCookie(), ride.getId(), new StartRideRequest(location(50.08, 14.44)))
                .blockingFirst().getData().getRide();
        assertNotNull(started.getStartedAt());
        Ride ended = api.endRide(prefs.getCookie(), ride.getId(), new EndRideRequest(14.5, location(50.1, 14.4)))
                .blockingFirst().getData().getRide();
        assertNotNull(ended.getFinishedAt());
        assertEquals(14.5, ended.getTotalPrice(), 0.001);
    }

    @Test
    public void cancellingNeedsAReasonAndAnUnstartedRide() {
        Ride ride = plan();
        refused(api.cancelRide(prefs.getCookie(), ride.getId(), new CancelRideRequest(null)));
        Ride cancelled = api.cancelRide(prefs.getCookie(), ride.getId(), new CancelRideRequest("Passenger is ill"))
                .blockingFirst().getData().getRide();
        assertNotNull(cancelled.getCancelledAt());

        Ride other = plan();
        api.startRide(prefs.getCookie(), other.getId(), new StartRideRequest(location(50.08, 14.44))).blockingFirst();
        refused(api.cancelRide(prefs.getCookie(), other.getId(), new CancelRideRequest("Too late")));
    }

    private static DriverLocation location(double lat, double lon) {
        return DriverLocation.createFromLatLng(new LatLng(lat, lon));
    }
}
