/*
 * Shows the current weather and forecast, and hosts a settings dialog for the temperature unit.
 * onAttach fills the services from AppComponent, and onCreate logs the visit and registers a local
 * receiver for the home broadcast. onCreateView binds views, listeners and a user observer.
 * onViewCreated either shows a loading dialog and hands the socket to a callback, or starts
 * observing location and weather. onPause stops location updates held by LocationProvider and
 * onResume queues work on the activity's executor, while the nested dialog saves the chosen unit
 * only on dismiss.
 */
package com.lanlenex.oscar.apps.weather;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.v;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.animations.TouchAnimationListener;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.receivers.FragmentBackStackReceiver;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;

import java.util.Date;

public class WeatherFragment extends AppIdFragment {
    public static final int FIRST_INDEX = 0;

    /**
     * LiveData observer used by View
     */
    public Observer<Weather> weatherObserver;

    public TextView conditionsText;
    public TextView temperatureText;
    public ImageView currentIcon;
    public TextView cityText;
    public TextView dayText;
    public TextView maxTempText;
    public TextView minTempText;
    public ImageButton closeButton;
    public ImageButton settingsButton;
    public RecyclerView hoursList;
    public RecyclerView daysList;
    public ImageView locationButton;

    /**
     * Application context taken in onCreate, so it is not tied to the activity instance.
     */
    public Context appContext;

    /**
     * Receiver registered for the home broadcast
     */
    public BroadcastReceiver broadcastReceiver;

    /**
     * Comes from userRepositoryProvider and is used only to observe the user in onCreateView.
     */
    public LocalUserRepository forecastRepository;
    public WeatherRepository weatherRepository;
    /**
     * Holds the fused location client and callback that onPause reads and clears.
     */
    public LocationProvider locationHelper;

    /**
     * Custom dialog for displaying loading indicator
     */
    public LoadingDialog progressDialog6;
    /**
     * Boxed and unboxed in onViewCreated; onCreateView sets it to false first, so it is not null
     * there.
     */
    public Boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs before onCreate and onCreateView, which rely on these fields being set.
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
        this.forecastRepository = appComponent.userRepository2Provider.get();
        this.weatherRepository = appComponent.weatherRepositoryProvider.get();
        this.locationHelper = appComponent.locationProviderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logEvent("Weather");

        // getActivity is non-null here because onCreate follows onAttach.
        appContext = getActivity().getApplicationContext();

        // Transaction handed to the home broadcast receiver
        FragmentManager fragmentManager = getParentFragmentManager();
        // The transaction is built on the parent fragment manager and given this fragment. Nothing
        // commits it here; it is only handed to the receiver.
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(this);

        // Setup broadcast receiver
        broadcastReceiver = new FragmentBackStackReceiver(fragmentTransaction);

        // Register broadcast receiver to local broadcast manager
        androidx.appcompat.a.registerReceiver("intentHomeBroadcast", LocalBroadcastManager.getInstance(getActivity()),
                broadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isLoading = false;

        final View view = inflater.inflate(R.layout.fragment_weather, container, false);

        conditionsText = (TextView) view.findViewById(R.id.conditions);
        temperatureText = (TextView) view.findViewById(R.id.temperature);
        currentIcon = (ImageView) view.findViewById(R.id.current_icon);
        cityText = (TextView) view.findViewById(R.id.city);
        dayText = (TextView) view.findViewById(R.id.day);
        maxTempText = (TextView) view.findViewById(R.id.today_max_temperature);
        minTempText = (TextView) view.findViewById(R.id.today_min_temperature);
        closeButton = (ImageButton) view.findViewById(R.id.close);
        hoursList = (RecyclerView) view.findViewById(R.id.hours);
        daysList = (RecyclerView) view.findViewById(R.id.days);
        settingsButton = (ImageButton) view.findViewById(R.id.settings);
        locationButton = (ImageView) view.findViewById(R.id.ibLocation);

        // A single touch listener animates only the close button.
        final TouchAnimationListener touchAnimationListener = new TouchAnimationListener(getActivity());
        closeButton.setOnTouchListener(touchAnimationListener);
        // Action 0 on the close button and action 1 on the location icon are told apart inside
        // WeatherClickListener.
        closeButton.setOnClickListener(new WeatherClickListener(this, 0));

        settingsButton.setOnClickListener(new ViewClickDispatcher(this, 25));
        locationButton.setOnClickListener(new WeatherClickListener(this, 1));

        // Both lists scroll horizontally and are not reversed.
        hoursList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        daysList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and added again for each new view.
        forecastRepository.observeUser(viewModel.userToken).observe(getViewLifecycleOwner(), new WeatherObserver(this, 0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Any exception, for example from a null activity passed to getInstance, is printed and
        // swallowed so teardown still finishes.
        try {
            // Unregister broadcastReceiver from localbroadcastmanager
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop location updates if they were requested
        LocationProvider provider = locationHelper;
        FusedLocationProviderClient client = provider.fusedClient;
        // Updates are removed only when both client and callback exist. Both are then set to null,
        // so a second onPause does nothing.
        if (client != null) {
            LocationCallback callback = provider.locationCallback;
            if (callback != null) {
                client.removeLocationUpdates(callback);
                provider.fusedClient = null;
                provider.locationCallback = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a BaseActivity; any other activity fails this cast.
        BaseActivity activity = (BaseActivity) getActivity();
        SettingsEventHandler handler = new SettingsEventHandler(this, activity, 12);
        AppExecutors executors = activity.appExecutors;
        v task = new v(activity, handler, 14);
        // The task is not run on this call path but handed to the activity's executor.
        executors.diskIO.execute(task);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isLoading) {
            // When this check on the activity fails, ConnectivityHelper.showNotConnected is called
            // and no dialog or socket work happens.
            if (!ConnectivityHelper.isConnected(getActivity())) {
                ConnectivityHelper.showNotConnected(getActivity());
                return;
            }

            // Show loading dialog
            progressDialog6 = new LoadingDialog(getActivity());
            progressDialog6.setMessage(getString(R.string.please_wait));
            // Touches outside do not close the dialog.
            progressDialog6.setCanceledOnTouchOutside(false);
            progressDialog6.show();

            OscarApplication application = OscarApplication.getInstance();
            ForwardingCallback callback = new ForwardingCallback(this, 28);
            SocketApi socket = application.socketConnection;
            // With a null socket the callback never runs, and only the message is passed to
            // h.logError.
            if (socket != null) {
                callback.invoke(socket);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        } else {
            BaseActivity activity = (BaseActivity) getActivity();
            // Location and weather are observed with the view lifecycle, so both stop when the
            // view is destroyed.
            locationHelper.getLastLocation(activity).observe(getViewLifecycleOwner(), new ForwardingObserver(this, 0));

            /*
              Observe weatherLiveData
             */
            weatherObserver = new WeatherObserver(this, 1);
            weatherRepository.weatherLiveData.observe(getViewLifecycleOwner(), weatherObserver);

            Long millis = System.currentTimeMillis();
            Date date = new Date(millis);
            // The day label is set once, from the current time formatted with the weekday pattern
            // EEEE. It does not change while the view stays open.
            dayText.setText(DateUtils.format(date, "EEEE"));
        }
    }

    @Override
    public String getLogKey(String key) {
        // The key passed in is ignored; weather is always used.
        return super.getLogKey("weather");
    }

    @Override
    public String getScreenName() {
        return "Weather";
    }

    public final void refreshWeather() {
        // Fetches only when shouldUpdate allows it, unlike ChooseLocationFragment, which fetches
        // on every save.
        if (weatherRepository.isWeatherStale(getActivity())) {
            weatherRepository.refreshWeather(getActivity());
        }
    }

    /**
     * Settings modal dialog
     */
    public static class WeatherSettingsDialogFragment extends DialogFragment {
        public WeatherRepository weatherRepository;

        /**
         * Working selection of the unit; it is written to preferences only in onDismiss.
         */
        public Weather.Degree degree;
        public CheckBox fromLocationCheckBox;
        public TextView celsiusButton;
        public TextView fahrenheitButton;
        public EditText cityEditText;

        /**
         * The repository comes in through the constructor rather than from AppComponent.
         */
        public WeatherSettingsDialogFragment(WeatherRepository weatherRepository) {
            this.weatherRepository = weatherRepository;
        }

        public WeatherSettingsDialogFragment() {
            this(((AppComponent) OscarApplication.getInstance().appComponent).weatherRepositoryProvider.get());
        }

        /**
         * Flips the unit and moves the blue highlight to the selected side. From CELSIUS the left
         * turns gray, the right turns blue and degree becomes FAHRENHEIT; any other value, null
         * included, switches to CELSIUS.
         */
        public static void toggleDegree(WeatherSettingsDialogFragment frag, View view) {
            if (frag.degree == Weather.Degree.CELSIUS) {
                frag.celsiusButton.setBackgroundResource(R.drawable.rounded_corners_left_gray);
                frag.fahrenheitButton.setBackgroundResource(R.drawable.rounded_corners_right_blue);
                frag.degree = Weather.Degree.FAHRENHEIT;
            } else {
                frag.celsiusButton.setBackgroundResource(R.drawable.rounded_corners_left_blue);
                frag.fahrenheitButton.setBackgroundResource(R.drawable.rounded_corners_right_gray);
                frag.degree = Weather.Degree.CELSIUS;
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AnalyticsLogger.logSelectContent(WeatherSettingsDialogFragment.class.getSimpleName(), "VIEW");
            Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.dialog_weather_settings);
            dialog.setTitle(R.string.weather_settings);

            // Loaded before the buttons are styled, so the highlight matches the stored unit.
            degree = weatherRepository.getTemperatureUnit();
            cityEditText = (EditText) dialog.findViewById(R.id.etCity);
            fromLocationCheckBox = (CheckBox) dialog.findViewById(R.id.cbFromLocal);
            celsiusButton = (TextView) dialog.findViewById(R.id.degree_c);
            fahrenheitButton = (TextView) dialog.findViewById(R.id.degree_f);

            // Shows the city stored under weather_current_city.
            cityEditText.setText(weatherRepository.weatherPrefs.getString("weather_current_city", ""));

            // from_localization defaults to true, so the box starts checked when nothing is
            // stored.
            boolean fromLocation = weatherRepository.weatherPrefs.getBoolean("from_localization", true);
            if (fromLocation) {
                fromLocationCheckBox.setChecked(true);
            } else {
                fromLocationCheckBox.setChecked(false);
            }

            // Same highlight rule as toggleDegree: blue marks the active unit.
            if (degree == Weather.Degree.CELSIUS) {
                celsiusButton.setBackgroundResource(R.drawable.rounded_corners_left_blue);
                fahrenheitButton.setBackgroundResource(R.drawable.rounded_corners_right_gray);
            } else {
                celsiusButton.setBackgroundResource(R.drawable.rounded_corners_left_gray);
                fahrenheitButton.setBackgroundResource(R.drawable.rounded_corners_right_blue);
            }

            celsiusButton.setOnClickListener(new ViewClickDispatcher(this, 26));
            fahrenheitButton.setOnClickListener(new ClickListener(this, 28));

            return dialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // degree must be non-null here, since getTextValue is called on it; the value is
            // stored under degree. apply updates the in-memory preferences at once and writes to
            // disk in the background.
            weatherRepository.weatherPrefs.edit().putString("degree", degree.getTextValue()).apply();
            // These calls come after the new unit is stored, so anything reacting to them can read
            // it.
            weatherRepository.refreshEvent.postEvent(Boolean.TRUE);
            if (weatherRepository.weatherLiveData.getValue() != null) {
                MutableLiveData<Weather> weatherLiveData = weatherRepository.weatherLiveData;
                weatherLiveData.postValue(weatherLiveData.getValue());
            }

            dialog.dismiss();
            super.onDismiss(dialog);
        }
    }
}
