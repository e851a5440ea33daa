/*
 * Creates a new planned ride or edits an existing one: pickup and drop-off stations, passenger,
 * date and time. The ride being edited lives in the activity-scoped NewRideViewModel as newRide,
 * and every picker writes straight into it. Click listeners open station dialogs or a date picker,
 * and StationPickListener, DateSetListener and TimeSetListener call back into pickStation, setDate
 * and setTime. The fields year, month, dayOfMonth, hourOfDay and minuteOfHour mirror the planned
 * start so the pickers can be seeded; month is 1-based here, unlike Calendar.
 */
package com.lanlenex.oscar.apps.ride;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.q;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.EditorActionListener;
import com.lanlenex.oscar.apps.auth.ChooseListItemClickListener;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.taxidashboard.RidesFilterViewModel;
import com.lanlenex.oscar.apps.viewmodels.NewRideViewModel;
import com.lanlenex.oscar.apps.viewmodels.PaymentViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BaseRepository;
import com.lanlenex.oscar.util.events.EventObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

public class NewRideFragment extends BaseFragment {

    // Objects
    public NewRideViewModel rideViewModel;
    public PaymentViewModel placesViewModel;
    public RidesFilterViewModel dashboardViewModel;

    // Views
    public TextView fromView;
    public TextView toView;
    public AutoCompleteTextView passengerInput;
    public Button placeButton;
    public TextView dateView;
    public TextView timeView;
    public TextView titleView;
    public ImageView fromIcon;
    public ImageView toIcon;

    public RelativeLayout fromLayout;
    public RelativeLayout toLayout;

    // Adapters
    public PassengerAdapter passengerAdapter;
    /**
     * Both station dialogs use this one adapter, so a dialog row index is also an adapter position
     * for pickStation.
     */
    public ArrayAdapter<TaxiStation> stationAdapter;

    // Other fields
    public TaxiStation selectedStation;

    // State
    public int year, month, dayOfMonth, hourOfDay, minuteOfHour;
    public static final int INITIAL_STATE = 0;

    // 1. Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Get and set dependency objects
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
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        // Acquire view models by initializing them from activity
        this.rideViewModel = new ViewModelProvider(getActivity()).get(NewRideViewModel.class);
        // Marks that a ride is being planned; onDestroy sets it back to false.
        this.rideViewModel.ridePlanned = true;

        // Let the base fragment observe the view model
        observeViewModel(this.rideViewModel);

        // Acquire arguments
        if (this.getArguments() != null) {
            // A ride passed in as an argument always replaces newRide. Otherwise a new ride is
            // created only when the view model holds none, so a draft already in the
            // activity-scoped model is kept. Without arguments newRide is left as it is.
            NewRideFragmentArgs args = NewRideFragmentArgs.fromBundle(getArguments());
            if (args.getRide() != null) {
                this.rideViewModel.newRide = args.getRide();
            } else if (this.rideViewModel.newRide == null) {
                // If ride null, then create new ride
                this.rideViewModel.createNewRide();
            }
        }

        // placesViewModel is scoped to this fragment, while dashboardViewModel is shared with the
        // activity.
        this.placesViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        this.dashboardViewModel = new ViewModelProvider(getActivity()).get(RidesFilterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_new_ride, parent, false);

        // 2. Views
        this.placeButton = view.findViewById(R.id.btn_place_new_ride);
        this.dateView = view.findViewById(R.id.tvDate);
        this.timeView = view.findViewById(R.id.tvTime);
        this.fromView = view.findViewById(R.id.actFrom);
        this.fromLayout = view.findViewById(R.id.from_layout);
        this.toView = view.findViewById(R.id.actTo);
        this.toLayout = view.findViewById(R.id.to_layout);
        this.fromIcon = view.findViewById(R.id.ivFrom);
        this.toIcon = view.findViewById(R.id.ivTo);
        this.passengerInput = view.findViewById(R.id.etWho);
        this.titleView = view.findViewById(R.id.title);
        this.placeButton.setOnClickListener(new NewRideClickListener(this, 1));

        // Icons
        this.fromIcon.setOnClickListener(new RideFieldClickListener(this, 1));
        this.toIcon.setOnClickListener(new NewRideClickListener(this, 2));

        // TextViews
        this.dateView.setOnClickListener(new RideFieldClickListener(this, 2));
        this.timeView.setOnClickListener(new NewRideClickListener(this, 3));

        this.stationAdapter = new StationAdapter(this.getActivity(), android.R.layout.simple_list_item_1);

        // The whole from row uses a NewRideClickListener, while the to row opens the drop-off
        // station dialog through RideFieldClickListener kind 0.
        this.fromLayout.setOnClickListener(new NewRideClickListener(this, 0));
        this.toLayout.setOnClickListener(new RideFieldClickListener(this, 0));

        // Auto-complete text field
        this.passengerAdapter = new PassengerAdapter(getActivity(), android.R.layout.simple_list_item_1);
        // Passenger suggestions come from PassengerAdapter; the watcher and editor action listener
        // are added further down.
        this.passengerInput.setAdapter(this.passengerAdapter);
        this.passengerInput.setOnItemClickListener(new ChooseListItemClickListener(this, 1));

        // Set passenger details if provided
        Ride ride = this.rideViewModel.newRide;
        if (ride != null) {
            Passenger passenger = ride.getPassenger();
            // For a ride that already has a passenger, looks that passenger up by email with the
            // session token, passing the results to ChatCallbacks and ContactCallbackDispatcher.
            // The subscription is kept in createDisposables.
            if (passenger != null) {
                ApiRepository apiRepository = this.apiService;
                String email = passenger.getEmail();
                Disposable subscription = apiRepository.applySchedulers(
                                apiRepository.apiService.searchPassenger(apiRepository.userSession.getCookie(), email))
                        .subscribe(new ChatCallbacks(this, passenger, 3),
                                new ContactCallbackDispatcher(passenger, 8));
                createDisposables.add(subscription);
            }
        }

        this.passengerInput.addTextChangedListener(new PassengerSearchWatcher(this));
        this.passengerInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        // Load places in the background
        ForwardingCallback placesCallback = new ForwardingCallback(this, 7);
        BaseRepository placesRepository = this.placesViewModel.repository;
        AppExecutors executors = placesRepository.executor;
        com.google.firebase.crashlytics.internal.metadata.a loadPlaces =
                new com.google.firebase.crashlytics.internal.metadata.a(placesRepository, 4);
        // The places load is handed with its callback to a task on the repository's diskIO
        // executor instead of running in onCreateView.
        executors.diskIO.execute(new q(executors, loadPlaces, placesCallback, 7));

        this.viewsToToggle.addAll(Arrays.asList(this.placeButton, this.passengerInput));

        // Title and button depend on whether the ride is new
        ride = this.rideViewModel.newRide;
        // A ride with no id counts as new; one with an id is an edit, which changes the title and
        // button text.
        if (isNewRide()) {
            this.titleView.setText(R.string.new_ride_title);
            this.placeButton.setText(R.string.place_new_ride);
        } else {
            this.titleView.setText(R.string.edit_ride_title);
            this.placeButton.setText(R.string.update_ride);
            // When editing, the passenger can't be changed: the input is disabled and taken out of
            // viewsToToggle, so only the place button stays in that list.
            this.viewsToToggle.removeAll(Collections.singletonList(this.passengerInput));
            this.passengerInput.setEnabled(false);
        }

        // Initialise date and time
        if (ride != null && ride.getPlannedStartAt() != null)
        {
            // An existing planned start seeds the fields and labels; setDateTime writes the same
            // instant back through setTime and setDate.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(ride.getPlannedStartAt());
            this.setDateTime(calendar);
        }
        else
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, 5); // Default to five minutes from now
            if (ride == null) {
                // If ride null, then create new ride
                this.rideViewModel.createNewRide();
                ride = this.rideViewModel.newRide;
            }
            ride.setPlannedStartAt(calendar.getTime());
            this.setDateTime(calendar);
        }

        // React once the ride has been created
        this.rideViewModel.rideCreatedEvent.observe(
                getViewLifecycleOwner(),
                new EventObserver(new ContactCallbackDispatcher(this, 7), 0)
        );

        return view;
    }

    /**
     * newRide sits in an activity-scoped view model, so an edited ride is cleared here so that the
     * next visit does not reopen it. An unsaved new ride is kept as a draft.
     */
    @Override
    public void onDestroy() {
        // Update state to no longer in ride
        this.rideViewModel.ridePlanned = false;

        // Forget the ride if an existing one was edited
        if (!this.isNewRide()) this.rideViewModel.newRide = null;

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Marks the bottom navigation's current item as checked again when this screen's view is
        // destroyed.
        this.getActivityAs(MainActivity.class).bottomNavigation.setCurrentItemChecked(true);
        super.onDestroyView();
    }

    public static void showFromStations(NewRideFragment fragment, View view) {
        // Opens a dialog listing stationAdapter; StationPickListener kind 1 writes the choice into
        // fromView and the ride's from station.
        new MaterialAlertDialogBuilder(fragment.getActivity())
                .setAdapter(fragment.stationAdapter, new StationPickListener(fragment, 1)).create()
                .show();
    }

    public static void showToStations(NewRideFragment fragment, View view) {
        // Same list as showFromStations, but kind 0 writes into toView and the ride's to station.
        new MaterialAlertDialogBuilder(fragment.getActivity())
                .setAdapter(fragment.stationAdapter, new StationPickListener(fragment, 0)).create()
                .show();
    }

    public final void setHomeAddress(Address address) {
        // selectedStation is always replaced, even when the adapter is still empty and nothing
        // gets inserted.
        this.selectedStation = new TaxiStation(address);
        if (this.stationAdapter.getCount() == 0) return;

        TaxiStation homeStation = this.stationAdapter.getItem(0);
        // Only position 0 is checked, so an older home entry is swapped out rather than duplicated
        // at the top.
        if (homeStation.isHomeAddress()) {
            this.stationAdapter.remove(homeStation);
        }

        // The home station always goes first; indexes of the other stations shift by one.
        this.stationAdapter.insert(this.selectedStation, 0);
    }

    public final boolean isNewRide() {
        Ride ride = this.rideViewModel.newRide;
        return ride == null || ride.getId() == null;
    }

    public final TaxiStation pickStation(TextView textView, int selection) {
        // index must lie in 0 to getCount()-1; it comes from a row of a dialog built on this
        // adapter.
        TaxiStation station = this.stationAdapter.getItem(selection);
        textView.setText(station.getTitle());
        return station;
    }

    public final void setDate(int day, int month, int year) {
        // month here is 1-based: day 3 and month 4 show as "03/04/" followed by the year.
        String dateString = String.format("%02d/%02d/%d", day, month, year);
        this.dateView.setText(dateString);

        // Begins from the ride's current planned start, so the hour and minute set by setTime are
        // kept and only the date fields change.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.rideViewModel.newRide.getPlannedStartAt());
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Calendar months are 0-based, so month 4 is stored as 3.
        calendar.set(Calendar.MONTH, month-1);
        calendar.set(Calendar.YEAR, year);
        this.rideViewModel.newRide.setPlannedStartAt(calendar.getTime());
    }

    public final void setDateTime(Calendar calendar) {
        this.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        this.minuteOfHour = calendar.get(Calendar.MINUTE);
        this.year = calendar.get(Calendar.YEAR);
        // Calendar's 0-based month is stored 1-based, matching what setDate expects.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Time first, then date; each call changes only its own fields of the planned start, so
        // the result is the full instant from calendar.
        this.setTime(this.hourOfDay, this.minuteOfHour);
        this.setDate(this.dayOfMonth, this.month, this.year);
    }

    public final void setTime(int hour, int minute) {
        // Hour 9 and minute 5 show as "09 : 05"; the hour is on the 24-hour scale from
        // HOUR_OF_DAY.
        String timeString = String.format("%02d : %02d", hour, minute);
        this.timeView.setText(timeString);

        Calendar calendar = Calendar.getInstance();
        // Keeps the planned start's date and replaces only the hour and minute.
        calendar.setTime(this.rideViewModel.newRide.getPlannedStartAt());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        this.rideViewModel.newRide.setPlannedStartAt(calendar.getTime());
    }
}
