/*
 * Shows the driver's rides in a list, switches it between past and upcoming rides, and starts a
 * chosen ride. The filter mode lives in an activity-scoped RidesFilterViewModel shared with
 * RidesFilterDialogFragment. A mode picked there comes back as a filter event and reaches
 * setFilterMode, which moves the list's observer from one LiveData source to the other. The
 * current ride decides whether rides may be started, and startRide sends a start request whose
 * result moves the bottom navigation to the current ride. onAttach must inject the dependencies
 * and onCreate must get the view models before onCreateView wires the views, since it uses both.
 */
package com.lanlenex.oscar.apps.taxidashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.rides.RidesAdapter;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.viewmodels.ErrorMessageConsumer;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.apps.viewmodels.RidesViewModel;
import com.lanlenex.oscar.apps.viewmodels.UpcomingRidesViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.DriverLocation;
import com.lanlenex.oscar.model.remote.StartRideRequest;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.Arrays;
import java.util.List;

public class TaxiDashboardFragment extends BaseFragment implements RidesAdapter.ItemHost {
    public static final int DEFAULT_ID = 0;

    public RidesAdapter ridesAdapter;
    public Button newRideButton;
    public RecyclerView ridesList;
    public TextView ridesSwitch;
    public ImageView filterStateIcon;
    public RidesViewModel dashboardViewModel;
    public UpcomingRidesViewModel ridesHistoryViewModel;
    public RideTrackingViewModel activeRidesViewModel;
    public NewRideViewModel sharedViewModel;
    public RidesFilterViewModel filterViewModel;
    public LocationProvider locationProvider;

    /**
     * Last mode applied by setFilterMode. It starts at 0, which matches neither mode, so the first
     * call always attaches an observer.
     */
    public int currentFilter;

    public LiveData<List<Ride>> pastRides;
    public LiveData<List<Ride>> upcomingRides;
    public boolean isReady;
    /**
     * startRide does nothing unless this is true, and it clears the flag on entry.
     * TaxiDashboardCancelListener also clears it when a dialog is cancelled.
     */
    public boolean isStartPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTracker();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.locationProvider = appComponent.locationProviderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ridesHistoryViewModel = new ViewModelProvider(this).get(UpcomingRidesViewModel.class);
        activeRidesViewModel = new ViewModelProvider(this).get(RideTrackingViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(RidesViewModel.class);
        sharedViewModel = new ViewModelProvider(this).get(NewRideViewModel.class);
        // Scoped to the activity rather than this fragment, so the filter dialog gets the same
        // instance and its mode and events reach this screen.
        filterViewModel = new ViewModelProvider(getActivity()).get(RidesFilterViewModel.class);

        // Both sources are fetched once here; setFilterMode only switches which of them this
        // fragment observes.
        pastRides = dashboardViewModel.rideRepository.rideDao.getAllOrdered();
        upcomingRides = dashboardViewModel.rideRepository.rideDao.getAllUpcoming();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_taxi_dashboard, container, false);
        ridesList = rootView.findViewById(R.id.rides_list);
        newRideButton = rootView.findViewById(R.id.new_ride);
        ridesSwitch = rootView.findViewById(R.id.rides_switch);
        filterStateIcon = rootView.findViewById(R.id.filter_state);

        newRideButton.setOnClickListener(new ClickListener(this, 26));
        ridesSwitch.setOnClickListener(new ViewClickDispatcher(this, 23));

        ridesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed twice: as owner and as the RidesAdapter.ItemHost it implements.
        ridesAdapter = new RidesAdapter(this, this);
        ridesList.setAdapter(ridesAdapter);

        // The current ride decides whether listed rides can be started. DashboardObserver type 0
        // allows it only while there is no current ride.
        activeRidesViewModel.rideRepository.rideDao.getLatest().observe(this, new DashboardObserver(this, 0));

        // A mode picked in the filter dialog arrives here and is applied through DashboardCallback
        // type 0, which calls setFilterMode.
        filterViewModel.filterEvents.observe(this, new EventObserver(new DashboardCallback(this, 0), 0));
        filterViewModel.dismissEvents.observe(this, new EventObserver(new ForwardingCallback(this, 14), 0));

        // Apply the stored filter mode, attaching a fresh observer for the new adapter
        pastRides.removeObservers(this);
        upcomingRides.removeObservers(this);
        currentFilter = DEFAULT_ID;
        setFilterMode(filterViewModel.filterMode);

        View[] toToggle = new View[]{
                newRideButton
        };
        viewsToToggle.addAll(Arrays.asList(toToggle));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Guarded because this view model is only assigned in onCreate.
        if (ridesHistoryViewModel != null)
            ridesHistoryViewModel.tickListener.stop();
        super.onDestroy();
    }

    public final void rotateFilterIcon() {
        filterStateIcon.animate()
                .rotation(filterStateIcon.getRotation() + 180f)
                .setDuration(500).start();
    }

    public final void setFilterMode(int mode) {
        // Example: switching from upcoming (2) to past (1) sets the label, drops the observers on
        // upcomingRides and observes pastRides. Picking past again only resets the label, so
        // observers are never doubled. A mode other than 1 or 2 changes no view but is still
        // stored in currentFilter.
        switch (mode) {
            case RidesFilterDialogFragment.FILTER_MODE_PAST:
                ridesSwitch.setText(R.string.past_rides_spinner);
                if (currentFilter != mode) {
                    upcomingRides.removeObservers(TaxiDashboardFragment.this);
                    pastRides.observe(this, new com.braintreepayments.api.d(this, 28));
                }
                break;
            case RidesFilterDialogFragment.FILTER_MODE_NEXT:
                ridesSwitch.setText(R.string.upcoming_rides_spinner);
                if (currentFilter != mode) {
                    pastRides.removeObservers(TaxiDashboardFragment.this);
                    upcomingRides.observe(this, new DashboardObserver(this, 1));
                }
                break;
        }
        currentFilter = mode;
    }

    public final void startRide(Ride ride, LatLng currentLocation) {
        // Does nothing unless a start was requested and the fragment is still attached. The flag
        // is cleared at once, so a second call cannot send a second request.
        if (isStartPending && isAdded()) {
            dismissProgress();
            isStartPending = false;
            // Update the ride with the "start" information
            if (currentLocation != null)
                ride.setStartLocation(currentLocation);
            // Send the start request; the started ride is delivered through startedRide
            RidesViewModel viewModel = dashboardViewModel;
            LiveData startedRide = new MutableLiveData<>();
            ride.setDriverID(viewModel.userPreferences.getUserId());
            ApiRepository apiRepository = viewModel.networkClient;
            String rideId = ride.getId();
            // With a null location the ride's stored start location stays in place, and that value
            // goes into the request. The driver ID was set just above from the signed-in user.
            DriverLocation startLocation = ride.getStartLocation();
            StartRideRequest request = new StartRideRequest(startLocation);
            // The call uses the repository's current token. The success handler is given
            // startedRide, which is observed below, and errors go to ErrorMessageConsumer type 2.
            apiRepository.applySchedulers(apiRepository.apiService.startRide(apiRepository.userSession.getCookie(), rideId, request))
                    .subscribe(new SettingsEventHandler(viewModel, startedRide, 5), new ErrorMessageConsumer(viewModel, 2));
            // When startedRide gets a non-null ride, DashboardObserver type 2 selects the current
            // ride item in the bottom navigation.
            startedRide.observe(this, new DashboardObserver(this, 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rides are reloaded every time the screen resumes, not only when it is first created.
        createDisposables.add(dashboardViewModel.loadRides());
    }

}
