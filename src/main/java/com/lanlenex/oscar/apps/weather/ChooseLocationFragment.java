/*
 * Lets the user set the weather location, either by picking a place from a Places autocomplete
 * widget or by tapping a label that clears the picked city. onAttach pulls the services from
 * AppComponent, and onCreate reads the user id from the navigation arguments. onCreateView
 * initializes Places, sets up the autocomplete widget and the two clickable views. Both paths end
 * in saveSelectedPlace, which writes city and country to local preferences, sends an update or
 * clear request to the backend, then asks the weather repository for fresh data.
 */
package com.lanlenex.oscar.apps.weather;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.databinding.ButtonAndLabelBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ClickAnimationListener;
import com.lanlenex.oscar.model.remote.EmptyRequest;
import com.lanlenex.oscar.model.remote.UpdateWeatherCityRequest;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.Arrays;

/**
 * This fragment is used for choosing location for weather forecast
 */
public class ChooseLocationFragment extends BaseFragment {
    public static final int FIRST_INDEX = 0;

    /**
     * Set in onCreate only when arguments exist; otherwise it stays null and is still passed to
     * the update and clear requests.
     */
    public String userId;

    public ButtonAndLabelBinding binding;

    /**
     * Despite the name, this is the UserPreferences object from userSettingsProvider, the same
     * provider that fills userSettings.
     */
    public UserPreferences locationViewModel;
    public WeatherRepository weatherRepository;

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
        this.weatherRepository = appComponent.weatherRepositoryProvider.get();
        this.locationViewModel = appComponent.userPreferencesProvider.get();
    }

    /**
     * The resolved place is persisted in cache (device) and backend (cloud)
     */
    public void saveSelectedPlace(Place place) {
        // Stays null when a place has no coordinates, so no backend request is sent in that case,
        // though city and country are still saved locally.
        io.reactivex.rxjava3.core.Observable updateLocation = null;
        if (place != null) {
            locationViewModel.setWeatherCity(place.getName());

            String country = null;
            if (place.getAddressComponents() != null) {
                // Takes the name of the first address component whose types include country. For
                // components locality Paris and country France the result is France; with no such
                // component, or no components at all, null is stored.
                country = place.getAddressComponents().asList().stream()
                    .filter(component -> component.getTypes().contains("country"))
                    .findFirst()
                    .map(AddressComponent::getName)
                    .orElse(null);
            }
            locationViewModel.setWeatherCountry(country);

            LatLng latLng = place.getLatLng();
            if (latLng != null) {
                UpdateWeatherCityRequest request =
                    new UpdateWeatherCityRequest(place.getName(), country);
                updateLocation = apiService.applySchedulers(
                    apiService.apiService.updateWeatherCity(apiService.userSession.getCookie(), userId, request));
            }
        } else {
            locationViewModel.setWeatherCity(null);
            locationViewModel.setWeatherCountry(null);

            // A null place clears both local values and always sends a clear request with an empty
            // body.
            updateLocation = apiService.applySchedulers(
                apiService.apiService.clearWeatherCity(apiService.userSession.getCookie(), userId, new EmptyRequest()));
        }

        // Mark any pending refresh event as handled
        if (weatherRepository.refreshEvent.getValue() != null) {
            weatherRepository.refreshEvent.getValue().handled = true;
        }

        if (updateLocation != null) {
            // The request only starts here. Success goes to
            // CallErrorHandlers.ignoreLocationResponse and failure to
            // CHOOSE_LOCATION_ERROR_LOGGER, and nothing below waits for either.
            updateLocation.subscribe(
                CallErrorHandlers.ignoreLocationResponse,
                ReminderCallbacks.CHOOSE_LOCATION_ERROR_LOGGER);
        }

        // Registered against the view lifecycle, so this must run while the fragment has a view;
        // both callers are listeners attached to views set up in onCreateView.
        weatherRepository.refreshEvent
                .observe(getViewLifecycleOwner(), new EventObserver(new ForwardingCallback(this, 27), 0));

        // Runs last, after the preferences already hold the new city and country.
        weatherRepository.refreshWeather(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional here, but when present fromBundle throws if userID is missing or
        // null.
        if (getArguments() != null) {
            ChooseLocationFragmentArgs args = ChooseLocationFragmentArgs.fromBundle(getArguments());
            userId = args.getUserID();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (ButtonAndLabelBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_choose_location,
                container, false);

        if (getActivity() != null) {
            // Initialize Places.
            if (!Places.isInitialized()) {
                Places.initialize(getActivity(), getString(R.string.google_api_key));
            }

            // get the autocomplete fragment
            AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) getChildFragmentManager()
                .findFragmentById(R.id.fLocationAutocomplete);

            if (autocompleteFragment != null) {
                // specify the types of place data to return.
                autocompleteFragment.setPlaceFields(Arrays.asList(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS_COMPONENTS));

                autocompleteFragment.setOnPlaceSelectedListener(new ChooseLocationPlaceListener(this));
            }
        }

        androidx.activity.e.attachPressAnimation(binding.actionButton);
        // Action 0 pops the back stack from the clicked view.
        binding.actionButton.setOnClickListener(new ChooseLocationClickListener(this, 0));

        FragmentActivity activity = getActivity();
        // When a last location and its city are known, the label reads the base text, a colon and
        // the formatted location. With no location or no city it shows the base text alone.
        Location location = weatherRepository.getSavedLocation();
        String locationText = null;
        if (location != null) {
            WeatherRepository.LocationInfo address = weatherRepository.reverseGeocode(activity, location);
            String city = address.city;
            if (city != null) {
                locationText = weatherRepository.buildLocationQuery(city, address.country);
            }
        }
        String label = getString(R.string.weather_use_current_location);
        String text = locationText != null ? label + ": " + locationText : label;
        binding.labelText.setText(text);

        binding.labelText.setOnTouchListener(new ClickAnimationListener());
        // Action 1 calls saveSelectedPlace(null), clearing the chosen city both locally and on the
        // backend.
        binding.labelText.setOnClickListener(new ChooseLocationClickListener(this, 1));

        return binding.getRoot();
    }
}
