/*
 * Acts as a javax.inject Provider whose kind chooses what each get() builds from the value of the
 * wrapped provider. Kind 0 builds an EventTracker from an ApiRepository, kind 1 builds a
 * LocationProvider from a WeatherRepository, and any other kind builds a CookieHelper from
 * UserPreferences. A new object is created on every call.
 */
package com.lanlenex.oscar.analytics;

import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.UserPreferences;

import javax.inject.Provider;

public final class EventTrackerFactory implements Provider {
    public final int kind;
    /**
     * Its value must match the type expected for kind, or get() throws ClassCastException.
     */
    public final Provider service;

    public EventTrackerFactory(Provider service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ApiRepository repository = (ApiRepository) service.get();
                return new EventTracker(repository);
            }
            case 1: {
                WeatherRepository weatherRepository = (WeatherRepository) service.get();
                return new LocationProvider(weatherRepository);
            }
            // Any kind other than 0 or 1, including negatives, builds a CookieHelper.
            default: {
                UserPreferences userPreferences = (UserPreferences) service.get();
                return new CookieHelper(userPreferences);
            }
        }
    }
}
