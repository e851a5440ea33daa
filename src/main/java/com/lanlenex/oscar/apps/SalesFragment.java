/*
 * Shows a sales screen with a back image and a submit button. onAttach pulls its dependencies from
 * the AppComponent, including a UserRepository kept in repository4. onCreateView inflates
 * fragment_sales and hands both clicks to listener objects built from this fragment and a numeric
 * tag.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.repositories.UserRepository;

public class SalesFragment extends BaseFragment {

    public ImageView backImage;
    public Button submitButton;
    /**
     * Filled in onAttach from userRepositoryProvider.
     */
    public UserRepository repository4;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies must be injected here, before onCreateView hands this fragment to its click
        // listeners.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = appComponent.accountManagerHelperProvider.get();
        this.apiService = appComponent.apiRepositoryProvider.get();
        this.analyticsTracker = appComponent.eventTrackerProvider.get();
        this.appSettings = appComponent.appLauncherProvider.get();
        this.callManager = appComponent.callRepository();
        this.callViewModel = appComponent.virtualCallStateProvider.get();
        this.repository = appComponent.connectivityRepositoryProvider.get();
        this.remoteConfig = appComponent.projectConfigHolderProvider.get();
        this.userSettings = appComponent.userPreferencesProvider.get();
        this.repository4 = appComponent.userRepositoryProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sales, container, false);

        this.backImage = rootView.findViewById(R.id.back);
        this.submitButton = rootView.findViewById(R.id.sub_btn);

        // Onclick listeners
        backImage.setOnClickListener(new com.braintreepayments.api.b(this, 26));
        // Each listener gets this fragment and a tag; what a click does is decided in those
        // listener classes.
        submitButton.setOnClickListener(new ClickDispatcher(this, 21));

        return rootView;
    }
}
