/*
 * Confirmation screen shown after a payment that moves on to the senior home screen once a current
 * user is known. onAttach takes its dependencies from AppComponent, and onCreate logs a VIEW
 * analytics event and starts watching the current user. onCreateView binds the back and OK buttons
 * and the title text. onStateChanged is the StateListener callback: it puts a SeniorHomeFragment
 * in place only after currentUser has been set and the fragment is attached.
 */
package com.lanlenex.oscar.apps.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.listenerInterface.StateListener;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public class PaymentSuccessfulFragment extends BaseFragment implements StateListener {

    public static final int DEFAULT_VALUE = 0;

    public LocalUserRepository userRepository;
    /**
     * Filled from the same userPreferencesProvider as the inherited userPreferences field.
     */
    public UserPreferences adapterHelper;
    public FullUser currentUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTracker();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.userRepository = appComponent.userRepository2Provider.get();
        this.adapterHelper = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logged screen name is the runtime simple class name, so a subclass would log under
        // its own name.
        AnalyticsLogger.logSelectContent(PaymentSuccessfulFragment.this.getClass().getSimpleName(), "VIEW");

        // The current-user watch starts in onCreate, with this fragment passed together with
        // handler code 27. onStateChanged relies on currentUser having been filled.
        userRepository
                .getCurrentUser()
                .observe(this, new com.braintreepayments.api.d(this, 27));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_successful, container, false);
        RelativeLayout backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(new ClickListener(this, 24));

        Button okButton = view.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new ViewClickDispatcher(this, 20));

        TextView secondTitle = view.findViewById(R.id.enjoy_oscar);
        secondTitle.setText(getStringById(R.string.enjoy_oscar));
        return view;
    }

    @Override
    public void onStateChanged() {
        // Returns without navigating until a user is known and the fragment is attached to an
        // activity, because getParentFragmentManager throws on a fragment that is not attached.
        if (currentUser == null ||
                getActivity() == null ||
                !isAdded()) {
            return;
        }
        // Any progress indicator is dismissed before the screen is swapped.
        dismissProgress();
        FragmentManager fragmentManager = getParentFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        // fragment open transition
        ft.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The new SeniorHomeFragment goes into container R.id.layout under the tag senior_home,
        // and the same string is passed to addToBackStack below.
        ft.add(R.id.layout, new SeniorHomeFragment(), "senior_home");
        ft.addToBackStack("senior_home");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onProgress(int progressState) {
    }
}
