/*
 * Change-password form bound to a PasswordChangeViewModel owned by this fragment. The
 * activity-scoped LoginViewModel is used only when the screen is torn down. onCreateView routes
 * three error events into matching EditTexts, watches a finish event and seeds the view model from
 * navigation arguments before binding. onDestroy re-enables the tab bar and reloads the login view
 * model if the bottom navigation is missing or disabled. onDestroyView applies y0.hideKeyboard to
 * the three error views before the base teardown.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.ChangePasswordArgs;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.PasswordChangeViewModel;
import com.lanlenex.oscar.databinding.FragmentChangePasswordBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.events.Event;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

public class ChangePasswordFragment extends AppIdFragment {

    public LoginViewModel sharedViewModel6;
    public FragmentChangePasswordBinding binding;

    public static final int PAGE_INDEX = 0;

    @Override
    public void onAttach(@NonNull Context context) {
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedViewModel6 = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);

        // Fragment scope gives each visit to this screen its own form state.
        PasswordChangeViewModel viewModel = new ViewModelProvider(this).get(PasswordChangeViewModel.class);
        observeViewModel(viewModel);

        // Handle errors
        bindErrorMessage(viewModel.passwordErrorEvent, binding.newPasswordInput);
        bindErrorMessage(viewModel.messageEvent, binding.confirmPasswordInput);
        bindErrorMessage(viewModel.navigationEvent, binding.usernameInput);

        viewModel.finishEvent.observe(getViewLifecycleOwner(), new EventObserver(new androidx.room.v(this, 12), 0));

        // Receive arguments
        if (getArguments() != null) {
            // The email argument is stored in oldPassword, and the property-change notification is
            // sent for that field only. recoveryCode and locked are set silently, which works
            // because binding.setViewModel below reads them when binding starts.
            ChangePasswordArgs args = ChangePasswordArgs.fromBundle(getArguments());
            viewModel.oldPassword = args.getEmail();
            viewModel.notifyPropertyChanged(0);
            viewModel.recoveryCode = args.getRecoveryCode();
            viewModel.isLocked = args.isAfterLogin();
        }

        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Observed with the view lifecycle owner, so each error observer ends with its view. Every
     * event is delivered through EventObserver together with the target EditText.
     */
    public void bindErrorMessage(LiveData<Event<Integer>> liveEvent, EditText view) {
        liveEvent.observe(getViewLifecycleOwner(), new EventObserver(new androidx.room.b(this, view, 17), 0));
    }

    @Override
    public void onDestroy() {
        MainActivity activity = getActivityAs(MainActivity.class);
        // Nothing is restored if the fragment has already lost its activity.
        if (activity != null) {
            BottomNavigationContract bottomNavigation = activity.bottomNavigation;
            boolean isEnabled = bottomNavigation != null && bottomNavigation.isVisible();

            // A missing bottom navigation counts as disabled, so the tab bar is re-enabled in that
            // case as well.
            if (!isEnabled) {
                activity.setTabBarEnabled(true);
                sharedViewModel6.loadUserData();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the binding's error views are still available.
        com.cardinalcommerce.a.y0.hideKeyboard(binding.newPasswordInput);
        com.cardinalcommerce.a.y0.hideKeyboard(binding.confirmPasswordInput);
        com.cardinalcommerce.a.y0.hideKeyboard(binding.usernameInput);

        super.onDestroyView();
    }
}
