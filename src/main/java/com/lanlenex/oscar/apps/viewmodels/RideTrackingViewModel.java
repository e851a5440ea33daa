/*
 * Tracks a ride in progress, lets its total price be edited in whole and fractional parts, and
 * records the ride's duration when it finishes. Each tick of durationTracker calls finishRide.
 * finishRide does nothing while ride is null. Otherwise it stores the elapsed whole minutes, saves
 * the ride through RideRepository and calls notifyPropertyChanged(0). hasRide and hasPrice let callers
 * check the state before using the price setters, which both need a non-null ride.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.repositories.RideRepository;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.oscar.util.ScheduledTask;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;

import java.util.Calendar;
import java.util.Date;

public class RideTrackingViewModel extends BaseViewModel {
    public static final int DEFAULT_DURATION = 0;
    public EventLiveData<Boolean> priceUpdated = new EventLiveData<>();
    public EventLiveData<Boolean> rideSaved = new EventLiveData<>();
    public EventLiveData<Double> totalPriceEvent = new EventLiveData<>();
    public Ride ride;
    public ScheduledTask durationTracker;
    public RideRepository rideRepository;

    public RideTrackingViewModel(Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.networkClient = appComponent.apiRepositoryProvider.get();
        this.executor = appComponent.appExecutorsProvider.get();
        this.preferences = appComponent.projectConfigHolderProvider.get();
        this.rideRepository = appComponent.rideRepositoryProvider.get();
        this.durationTracker = new ScheduledTask() {

            @Override
            public void tick() {
                RideTrackingViewModel.this.finishRide();
            }
        };
    }

    /**
     * Builds the text dollars, a dot, and the second element of the array h.splitDecimals returns
     * for the current price and 2, then parses it back to a double. For example, dollars = 15 with
     * second element "40" gives 15.40.
     */
    public void setDollars(int dollars) {
        this.ride.setTotalPrice(Double.parseDouble(dollars + "." + com.facebook.appevents.ml.h.splitDecimals(this.ride.getTotalPrice(), 2)[1]));
    }

    public boolean hasPrice() {
        return hasRide() && this.ride.getTotalPrice() != null;
    }

    public boolean hasRide() {
        return this.ride != null;
    }

    /**
     * Joins the first element of h.splitDecimals(price, 0), a dot and cents as text, then parses
     * the result. For example, a first element "12" and cents = 75 give 12.75.
     */
    public void setCents(int cents) {
        this.ride.setTotalPrice(Double.parseDouble(com.facebook.appevents.ml.h.splitDecimals(this.ride.getTotalPrice(), 0)[0] + "." + cents));
    }

    public final void finishRide() {
        Ride ride2 = this.ride;
        if (ride2 != null) {
            Date date = null;
            // The start time is cut down to its minute. With no start time, date stays null and the
            // duration becomes 0.
            if (!(ride2 == null || ride2.getStartedAt() == null)) {
                Date startedAt = this.ride.getStartedAt();
                Calendar instance = Calendar.getInstance();
                instance.setTime(startedAt);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                date = instance.getTime();
            }
            Calendar calendar = DateUtils.calendar;
            // The cast applies to the difference, which is then divided down to whole minutes with
            // the remainder dropped. For example, a start of 10:00:40 is cut to 10:00:00, and a
            // value 1,510,000 ms later gives 1510 s, then 25 minutes.
            int time = date == null ? 0 : (int) (androidx.activity.e.currentTimeMillis() - date.getTime()) / 1000 / 60;
            this.ride.setDurationMins(time);
            this.rideRepository.insertAsync(this.ride);
            notifyPropertyChanged(0);
        }
    }
}
