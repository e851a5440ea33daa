/*
 * A home-screen header bar showing today's weekday and date, the current temperature, the city and
 * a weather icon, plus notification and assistant controls. onAttach gathers the shared services
 * and the weather repository. onCreateView binds the layout, fills in the dates and registers this
 * fragment as an observer of the repository's weather LiveData, whose updates arrive in onChanged.
 * Clicking the icon or the city opens the weather screen. handleIntent rebinds the notification
 * views and the assistant button, but only while its view exists.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lanlenex.oscar.ActionNavSeniorHomeToNavWeather;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.databinding.FragmentMobileWeatherBarBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.model.weather.WeatherCondition;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.WeatherImageLoader;

import java.util.Calendar;

public class MobileWeatherBarFragment extends BaseFragment implements Observer<Weather> {
    public FragmentMobileWeatherBarBinding binding;

    public WeatherRepository weatherRepository;

    /**
     * Static so the click lambdas can call it with the fragment. The view argument is unused, and
     * the action is built with a null argument before being routed through DeepLinkRouter.
     */
    public static void onWeatherClicked(MobileWeatherBarFragment fragment, View view) {
        ActionNavSeniorHomeToNavWeather action = new ActionNavSeniorHomeToNavWeather();
        DeepLinkRouter.navigateSafely(fragment.navigateUpController(), action);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTrackerProvider.get();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        weatherRepository = appComponent.weatherRepositoryProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                (FragmentMobileWeatherBarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_weather_bar, container
                        ,
                        false);
        binding.weatherIcon.setOnClickListener(view -> onWeatherClicked(this, view));
        binding.temperatureText.setOnClickListener(new ClickDispatcher(this, 17));
        binding.cityText.setOnClickListener(view -> onWeatherClicked(this, view));

        // The day and date are read once when the view is created and don't update until it is
        // recreated. "EEEE" gives the full weekday name, and "MMMM d" gives the full month name
        // with an unpadded day.
        Calendar calendar = Calendar.getInstance();
        String todayStr = DateUtils.format(calendar.getTime(), "EEEE");
        binding.dayText.setText(todayStr);
        String dateStr = DateUtils.format(calendar.getTime(), "MMMM d");
        binding.dateText.setText(dateStr);
        // The view is the lifecycle owner, so this observer stays registered only for the
        // view's lifetime.
        weatherRepository.weatherLiveData.observe(getViewLifecycleOwner(), this);

        setupNotificationButtons(binding.getRoot().findViewById(R.id.ivNotificationIcon),
                binding.getRoot().findViewById(R.id.tvNotificationCounter));

        setupAssistantButton(binding.assistantButton);
        return binding.getRoot();
    }

    @Override
    public void onChanged(final Weather weather) {
        // A null update leaves the previous values on screen.
        if (weather != null) {
            Weather.Degree unit = weatherRepository.getTemperatureUnit();
            // The suffix follows the repository's current unit, and any unit other than CELSIUS
            // shows "F". A value of 21 in Celsius is displayed as "21C".
            String degreeCode = unit == Weather.Degree.CELSIUS ? "C" : "F";
            String val =  weather.getCurrentTemperature(unit) + degreeCode;
            binding.temperatureText.setText(val);
            binding.cityText.setText(weather.getLocation().getCity());
            WeatherCondition condition = weather.getCurrent().getCondition();
            WeatherImageLoader.loadWeatherIcon(binding.weatherIcon, condition.getIconCode(), condition.getIconUrl());
        }
    }

    @Override
    public void handleIntent(Intent intent){
        // binding is null until onCreateView has run, and the view is gone after onDestroyView,
        // so an intent handled before or after refreshes nothing.
        if (binding != null && getView() != null) {
            setupNotificationButtons(binding.getRoot().findViewById(R.id.ivNotificationIcon),
                    binding.getRoot().findViewById(R.id.tvNotificationCounter));
            setupAssistantButton(binding.assistantButton);
        }
    }
}
