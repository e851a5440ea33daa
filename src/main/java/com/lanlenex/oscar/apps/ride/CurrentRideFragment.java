/*
 * Shows the screen for the ride in progress and ends that ride in the app. onCreateView reads the
 * current ride from the DAO through OneTimeObserver and RideDataObserver kind 0. It also wires
 * priceUpdated, rideSaved and totalPriceEvent to RideStateObserver and RideDataObserver via
 * EventObserver. Ending a ride sets rideEnding, waits for a location from locationHelper and then
 * calls endRideWithLocation. Cancelling the loading dialog clears rideEnding instead, so
 * endRideWithLocation does nothing if a location arrives later.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.apps.taxidashboard.RidesFilterViewModel;
import com.lanlenex.oscar.apps.viewmodels.RideTrackingViewModel;
import com.lanlenex.oscar.databinding.SettingsDialogBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.Arrays;

public class CurrentRideFragment extends BaseFragment {

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so it is shared with the
     * activity and outlives this fragment; it stays null until the view is created.
     */
    public RideTrackingViewModel viewModel;
    public RidesFilterViewModel dashboardViewModel;
    public SettingsDialogBinding binding;
    /**
     * True only between an end request (RideStateObserver kind 0) and either endRideWithLocation
     * or the CancelListener; it stops a second location result from ending the ride twice.
     */
    public boolean rideEnding;

    /**
     * Set in onAttach and used by RideStateObserver kind 0 to get the location where the ride
     * ended.
     */
    public LocationProvider locationHelper;

    /**
     * Finishes the current ride in the app once a location is known.
     *
     * @param latLng the end location of the ride, or null if none is known
     */
    public final void endRideWithLocation(LatLng latLng) {
        // Returns early when no end is pending, when a cancel has already cleared the flag, or
        // when the fragment is detached; a second call after a successful end also stops here.
        if (!rideEnding || !isAdded()) return;

        dismissProgress();
        this.rideEnding = false;
        this.viewModel.priceUpdated.postEvent(false);
        // A null location keeps whatever end location the ride already has, so the ride still ends
        // without one.
        if (latLng != null) {
            this.viewModel.ride.setEndLocation(latLng);
        }

        // The final price is the ride's estimated price at this moment; the picker listeners may
        // change it afterwards through setDollars and setCents.
        Double price = this.viewModel.ride.getEstimatedPrice();
        this.viewModel.ride.setTotalPrice(price);
        this.viewModel.ride.setEndedInApp(true);
        // The price goes to totalPriceEvent, which onCreateView observes with RideStateObserver
        // kind 1, the observer that positions the two price pickers.
        this.viewModel.totalPriceEvent.postEvent(price);
        this.viewModel.notifyPropertyChanged(7);
        this.viewModel.notifyPropertyChanged(6);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.apiService = component.apiRepositoryProvider.get();
        this.analyticsTracker = component.eventTracker();
        this.appSettings = component.appLauncherProvider.get();
        this.callManager = component.callRepository();
        this.callViewModel = component.virtualCallStateProvider.get();
        this.repository = component.connectivityRepositoryProvider.get();
        this.remoteConfig = component.projectConfigHolderProvider.get();
        this.userSettings = component.userPreferencesProvider.get();

        // Only this fragment's dependency set includes the location helper, which ending a ride
        // needs.
        this.locationHelper = component.locationProviderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden while this screen is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.binding = SettingsDialogBinding.inflate(inflater, container, false);

        // Show the ride tracking UI
        View view = binding.getRoot();
        // The same activity-scoped instance that RideDataObserver and RideStateObserver read
        // through the fragment's public field.
        this.viewModel = new ViewModelProvider(getActivity()).get(RideTrackingViewModel.class);
        LiveData<Ride> rideData = this.viewModel.rideRepository.rideDao.getLatest();
        RideDataObserver rideObserver = new RideDataObserver(this, 0);
        // RideDataObserver kind 0 replaces viewModel.ride with the loaded ride and starts the
        // duration tracker.
        new OneTimeObserver<>(rideData, rideObserver);

        // React to ride end, save and price events
        this.viewModel.priceUpdated.observe(this, new EventObserver(new RideStateObserver(this, 0), 0));
        this.viewModel.rideSaved.observe(this, new EventObserver(new RideDataObserver(this, 1), 0));
        this.viewModel.totalPriceEvent.observe(this, new EventObserver(new RideStateObserver(this, 1), 0));

        // Scoped to this fragment. RideDataObserver kind 1 uses it to select tab 2 once a ride is
        // saved.
        this.dashboardViewModel = new ViewModelProvider(this).get(RidesFilterViewModel.class);

        // Price pickers: whole part and tens of the decimal part
        this.binding.setViewModel(this.viewModel);
        // minutePicker holds the whole part of the price, from 0 to 1000.
        this.binding.minutePicker.setMinValue(0);
        this.binding.minutePicker.setMaxValue(1000);
        String[] decimalParts = new String[10];
        // Fills labels for the tens of the decimal part: index 0 gets "0", index 1 gets "10", up
        // to index 9 with "90"; part is recomputed after i is incremented.
        for (int i = 0, part = 0; i < decimalParts.length; ++i, part = i * 10) decimalParts[i] = String.valueOf(part);
        this.binding.hourPicker.setMinValue(0);
        // hourPicker's value is the index 0 to 9, not the label, so choosing "30" yields value 3.
        this.binding.hourPicker.setMaxValue(9);
        this.binding.hourPicker.setDisplayedValues(decimalParts);
        // Confirm and cancel are added to the views BaseFragment keeps in viewsToToggle.
        this.viewsToToggle.addAll(Arrays.asList(this.binding.confirmButton, this.binding.cancelButton));
        return view;
    }

    @Override
    public void onDestroy() {
        // viewModel is null if onCreateView never ran. Otherwise the tracker started by
        // RideDataObserver would keep running in the activity-scoped view model after this
        // fragment is gone.
        if (this.viewModel != null) {
            this.viewModel.durationTracker.stop();
        }
        super.onDestroy();
    }
}
