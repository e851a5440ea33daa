/*
 * Hosts the medication screens inside a nested NavHostFragment, with a bottom navigation bar and an
 * add button. On the first view creation it sends the child navigation to the daily medications
 * screen for the current user. It registers the nav host with NavigationStacks and puts a
 * back-press callback on the activity's dispatcher once per fragment instance, enabled only while
 * the view exists. Medications are reloaded and the tab bar is shown on each view creation.
 * onDestroy hides the tab bar, removes the back callback and calls NavigationStacks.pop(), ending
 * the state set up here.
 */
package com.lanlenex.oscar.apps.medications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenex.oscar.AppNavDirections;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.viewmodels.medication.MedicationListViewModel;
import com.lanlenex.oscar.di.AppComponent;

public class MedicationsFragment extends AppIdFragment {
  public static final int DEFAULT_VALUE = 0;
  @Nullable
  public String startDestination;
  public OnBackPressedCallback backCallback;
  public BottomNavigationView bottomNavigation;
  public Button addButton;
  public int selectedItemId;
  public View rootView;
  public NavHostFragment navHostFragment;
  public MedicationListViewModel viewModel;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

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
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // The app id argument becomes startDestination and is passed along to the daily medications
      // direction.
      startDestination = MedicationsFragmentArgs.fromBundle(getArguments()).getAppId();
    }

    viewModel = new ViewModelProvider(this).get(MedicationListViewModel.class);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_medications, container, false);
    bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
    addButton = rootView.findViewById(R.id.add_medicine);

    addButton.setOnClickListener(new ViewClickDispatcher(this, 13));
    bottomNavigation.setOnNavigationItemSelectedListener(new ContactCallbackDispatcher(this, 3));

    // selectedItemId is a fragment field and survives view recreation, so only the first view
    // creation sends the child navigation to the daily screen.
    if (selectedItemId == 0) {
      selectedItemId = R.id.daily;
      getChildNavController().navigate(
          new AppNavDirections.ActionGlobalDailyMedications(super.viewModel.userToken, startDestination)
      );
    }

    // The null check makes nav host registration and back callback setup happen once per fragment
    // instance, not on every view creation.
    if (navHostFragment == null) {
      navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container);

      // Hand the nav host to the navigation manager
      NavigationStacks.getInstance().pushHost(navHostFragment);

      // Setup back navigation
      backCallback = new MedicationsBackCallback(this, true);
      OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
      OnBackPressedCallback callback = backCallback;

      // The callback is added straight to the dispatcher's list with no lifecycle owner, so it is
      // never removed on its own; the cancellable lets remove() take it out, which onDestroy
      // does.
      onBackPressedDispatcher.addCallback(callback);
    }

    backCallback.setEnabled(true);

    // Medications reload on every view creation for the current user.
    viewModel.loadMedications(super.viewModel.userToken);

    getActivityAs(MainActivity.class).updateTabBarVisibility(true);
    return rootView;
  }

  @Override
  public void onDestroy() {
    // The tab bar shown in onCreateView is hidden here, before the back callback is turned off and
    // before super.onDestroy runs.
    getActivityAs(MainActivity.class).updateTabBarVisibility(false);

    // Disable the back callback
    if (backCallback != null) {
      backCallback.setEnabled(false);
      backCallback.remove();
    }

    NavigationStacks.getInstance().pop();

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (backCallback != null) {
      backCallback.setEnabled(false);
    }
    super.onDestroyView();
  }

  public final NavController getChildNavController() {
    // The host is looked up by container id on every call, so this needs the inflated layout to
    // hold the admin_container NavHostFragment.
    NavHostFragment host = (NavHostFragment) this.getChildFragmentManager().findFragmentById(R.id.admin_container);
    return host.getNavController();
  }
}
