/*
 * Shows one intro slide whose layout and index arrive as fragment arguments. newInstance packs
 * layout_id and position into a Bundle, onCreate reads them back into fields, onCreateView
 * inflates that layout and wires the create and login buttons when the layout has them, and
 * onStart logs an analytics event named after the position. Dependencies are pulled from the
 * application's AppComponent in onAttach, before any of these run.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.u;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.UserPreferences;

public class IntroSlideFragment extends BaseFragment {

    public int layoutId;
    public int position;

    public View createButton;
    public View loginButton;

    public UserPreferences tracker;

    /**
     * Use this factory rather than the constructor: without its arguments layoutId stays 0 and
     * onCreateView has no layout to inflate.
     */
    public static IntroSlideFragment newInstance(int layoutId, int position) {
        IntroSlideFragment fragment = new IntroSlideFragment();
        Bundle args = new Bundle();
        args.putInt("layout_id", layoutId);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        OscarApplication oscarApplication = getOscarApplication();
        AppComponent component = (AppComponent) oscarApplication.appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTrackerProvider.get();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        // tracker is filled from the same userSettings provider as userSettings on the line above.
        tracker = component.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            layoutId = getArguments().getInt("layout_id");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not every slide layout carries both buttons, so each lookup may be null and only buttons
        // that were found get a click handler.
        View v = inflater.inflate(layoutId, container, false);
        createButton = v.findViewById(R.id.create_btn);
        loginButton = v.findViewById(R.id.login);
        if (createButton != null) {
            createButton.setOnClickListener(new ViewClickDispatcher(this, 1));
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new com.lanlenex.oscar.apps.assistant.ClickListener(this, 5));
        }
        return v;
    }

    @Override
    public void onStart() {
        Bundle params = u.bundleOf("action", "open");
        // The event name embeds the slide index, so the slide at position 2 logs intro_slide_2
        // each time it starts.
        String event = String.format("intro_slide_%d", position);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(event, params);
        super.onStart();
    }
}
