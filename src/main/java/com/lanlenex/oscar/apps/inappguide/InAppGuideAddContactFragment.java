/*
 * Shows the closing screen of the in-app guide, which offers two buttons: add a contact now or do
 * it later. onAttach pulls the services from the application's AppComponent. onCreate takes the
 * LoginViewModel that the host activity shares. onCreateView logs the screen, selects the
 * dashboard navigation item, disables the tab bar and wires the two buttons. onDestroy turns the
 * tab bar back on, so it stays disabled only while this fragment exists. The host must be a
 * MainActivity, because onCreateView casts the activity without checking it.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cardinalcommerce.a.y0;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

public class InAppGuideAddContactFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public Button addContactButton;
    public TextView laterButton;
    public UserPreferences userPreferences;
    public LoginViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are filled here because onAttach runs before onCreate and onCreateView, and
        // both of those depend on the fields already being set.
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
        userPreferences = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the activity, so this fragment and the other fragments of the
        // same activity share one LoginViewModel instance.
        viewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_app_guide_add_contact, container, false);
        // This runs on every view creation, so coming back to this screen from the back stack logs
        // the event again.
        logAnalyticsEvent("in_app_guide_5");
        BottomNavigationContract bottomNav = ((MainActivity) getActivity()).bottomNavigation;
        // Only the navigation field is null-checked; the activity itself is assumed to be a
        // MainActivity at this point.
        if (bottomNav != null)
            bottomNav.setSelectedItemId("dashboard");
        ((MainActivity) getActivity()).setTabBarEnabled(false);

        addContactButton = view.findViewById(R.id.guide_add_contact_btn);
        laterButton = view.findViewById(R.id.guide_later_btn);
        TextView guideText = view.findViewById(R.id.guide_text);
        guideText.setText(y0.getString(getActivity(), R.string.guide_text_5));

        // Each listener gets this fragment plus a numeric code, and the click handling is done
        // inside those listener classes.
        addContactButton.setOnClickListener(new ClickListener(this, 15));
        laterButton.setOnClickListener(new ViewClickDispatcher(this, 9));
        return view;
    }

    @Override
    public void onDestroy() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity() can already be null when onDestroy runs; in that case both the tab bar
        // restore and the view model call are skipped.
        if (mainActivity != null) {
            mainActivity.setTabBarEnabled(true);
            viewModel.showNotifications();
        }
        super.onDestroy();
    }
}
