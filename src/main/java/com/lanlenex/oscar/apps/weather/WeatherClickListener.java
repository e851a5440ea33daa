/*
 * Handles clicks for two controls of WeatherFragment, chosen by caseId. Case 0 disables
 * closeButton before calling z.b(view).r(), so further taps on the disabled button do nothing. Any
 * other caseId opens the choose-location destination with the view model's userId through
 * DeepLinkRouter.navigateSafely.
 */
package com.lanlenex.oscar.apps.weather;

import android.view.View;

import androidx.navigation.Navigation;

import com.lanlenex.oscar.helper.DeepLinkRouter;

public final class WeatherClickListener implements View.OnClickListener {
    public final int caseId;
    public final WeatherFragment fragment;

    public WeatherClickListener(WeatherFragment weatherFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = weatherFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        WeatherFragment weatherFragment = this.fragment;
        switch (i) {
            case 0:
                if (weatherFragment.closeButton.isEnabled()) {
                    weatherFragment.closeButton.setEnabled(false);
                    Navigation.findNavController(view).navigateUp();
                    return;
                }
                return;
            default:
                int i2 = WeatherFragment.FIRST_INDEX;
                String signedInUserId = weatherFragment.viewModel.userToken; // the signed-in user (userId holds the app id)
                // If signedInUserId is null, this constructor throws IllegalArgumentException
                // before any navigation happens.
                NavWeatherToChooseLocationAction navWeatherToChooseLocationAction = new NavWeatherToChooseLocationAction(signedInUserId);
                DeepLinkRouter.navigateSafely(weatherFragment.navigateUpController(), navWeatherToChooseLocationAction);
                return;
        }
    }
}
