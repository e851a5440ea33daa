/*
 * Shows one owner's medication reminders under a week strip and a date strip. onAttach fills the
 * injected services, onCreate reads the navigation arguments and builds the view models, and
 * onCreateView binds the views and starts loading. The week and date lists follow the view model's
 * week and that week's first day through ScrollObserver, and the reminders list uses this fragment
 * as its action listener. onAttach runs before onCreate, so the services are in place before any
 * view model work.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.ViewTouchListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.reminder.ReminderAlarmScheduler;
import com.lanlenex.oscar.apps.viewmodels.ReminderViewModel;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationRemindersViewModel;
import com.lanlenex.oscar.databinding.MedicationRemindersBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;

public class DailyMedicationsFragment extends BaseFragment implements MedicationReminderAdapter.ReminderActions {
  public static final int DEFAULT_VALUE = 0;
  public UserPreferences preferences;
  public ReminderAlarmScheduler reminderHelper;
  public MedicationRemindersViewModel medicationViewModel;
  public ReminderViewModel dailyViewModel;
  public MedicationRemindersBinding binding;
  public String medicationId;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // Both preferences and userPreferences take their value from the same provider, through two
    // separate get calls.
    AppComponent component = (AppComponent) getOscarApplication().appComponent;
    apiService = component.apiRepositoryProvider.get();
    accountManager = component.accountManagerHelperProvider.get();
    callManager = component.callRepository();
    analyticsTracker = component.eventTracker();
    appSettings = component.appLauncherProvider.get();
    repository = component.connectivityRepositoryProvider.get();
    callViewModel = component.virtualCallStateProvider.get();
    remoteConfig = component.projectConfigHolderProvider.get();
    userSettings = component.userPreferencesProvider.get();
    reminderHelper = component.reminderAlarmSchedulerProvider.get();
    preferences = component.userPreferencesProvider.get();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // medicationId takes the owner id argument and stays null when the fragment has no
      // arguments.
      medicationId = DailyMedicationsFragmentArgs.fromBundle(getArguments()).getOwnerId();
      String medication = DailyMedicationsFragmentArgs.fromBundle(getArguments()).getAppId();
    }

    // The factory is built after the arguments are read because it needs medicationId; without
    // arguments it gets null.
    MedicationRemindersViewModel.MedicationsViewModelFactory factory =
        new MedicationRemindersViewModel.MedicationsViewModelFactory(
            OscarApplication.getInstance(),
            medicationId
        );

    // Both view models are scoped to this fragment, so they outlive view recreation and are shared
    // by every view built here.
    this.medicationViewModel =
        new ViewModelProvider(this, factory)
            .get(MedicationRemindersViewModel.class);
    this.dailyViewModel =
        new ViewModelProvider(this)
            .get(ReminderViewModel.class);

    observeViewModel(medicationViewModel);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (MedicationRemindersBinding) DataBindingUtil.inflate(inflater,
        R.layout.fragment_daily_medications, container, false);
    binding.setLifecycleOwner(this);
    binding.setViewModel(medicationViewModel);

    binding.schedulesList.setAdapter(new WeekAdapter());
    // Observing with the view lifecycle owner drops these observers when the view is destroyed, so
    // a recreated view does not stack old ones.
    medicationViewModel.remainingCount.observe(getViewLifecycleOwner(), new ScrollObserver(
        this,
        1
    ));
    binding.schedulesList.setOnTouchListener(ConsumeTouchListener.INSTANCE);

    binding.medicationsList.setAdapter(new DateAdapter());
    medicationViewModel.remainingDoses.observe(getViewLifecycleOwner(), new ScrollObserver(
        this,
        0
    ));
    binding.medicationsList.setOnTouchListener(new ViewTouchListener(this, 1));

    binding.remindersList.setLayoutManager(new LinearLayoutManager(getActivity()));
    MedicationReminderAdapter adapter = new MedicationReminderAdapter(this);
    binding.remindersList.setAdapter(adapter);
    binding.closeButton.setOnClickListener(new ViewClickDispatcher(this, 12));

    // The fetch runs on every view creation, so coming back to this screen loads the reminders
    // again.
    dailyViewModel.fetchReminders(medicationId, true);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The binding is cleared because the fragment can outlive its view; it must not be used
    // between onDestroyView and the next onCreateView.
    binding = null;
  }
}
