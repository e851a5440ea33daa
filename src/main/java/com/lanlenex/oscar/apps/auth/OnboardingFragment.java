/*
 * Builds the onboarding screen: a pager of intro slides with a dot indicator and previous/next
 * buttons in a bottom bar. onAttach pulls every dependency from the application's AppComponent.
 * onCreateView builds the view once, choosing the slide list from the intro_slides_showed flag
 * read through preferenceManager. The fragment also implements the pager's page-change listener,
 * and onPageSelected drives updateNavigationButtons, which toggles the two buttons by page index.
 */
package com.lanlenex.oscar.apps.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.AuthPagerAdapter;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.OneTimeObserver;
import com.lanlenex.oscar.util.UserPreferences;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class OnboardingFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public static final int INITIAL_PAGE = 0;
    public ViewPager pager;
    public View rootView;
    public AuthPagerAdapter pagerAdapter;
    public UserPreferences preferenceManager;
    public PageIndicatorView pageIndicator;
    public RelativeLayout bottomContainer;
    public TextView nextButton;
    public TextView prevButton;
    /**
     * Pixel height read from onboarding_bottom_view_height in onCreateView. hideBottomContainer
     * slides the bar down by this distance, so the value stays 0 until the view has been created.
     */
    public int bottomViewHeight;


    public OnboardingFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView reads preferenceManager, so these fields must be filled here first;
        // onAttach always runs before onCreateView in the fragment lifecycle.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTrackerProvider.get();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        // Filled from the same provider as userSettings. Its appSettings holds the
        // intro_slides_showed flag checked in onCreateView.
        preferenceManager = component.userPreferencesProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is cached in rootView. When the view is requested again, the same
        // pager, adapter and listeners are returned, and none of the setup below runs a second
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_onboarding, container, false);
            LinearLayout logoLayout = (LinearLayout) rootView.findViewById(R.id.logo_layout);

            pager = rootView.findViewById(R.id.pager);
            pageIndicator = rootView.findViewById(R.id.pageIndicatorView);

            prevButton = rootView.findViewById(R.id.prev);
            nextButton = rootView.findViewById(R.id.next);
            bottomContainer = rootView.findViewById(R.id.rl_bottom_container);

            final ArrayList<IntroSlideFragment> introSlideFragments = new ArrayList<>();

            prevButton.setOnClickListener(new ClickDispatcher(this, 29));

            nextButton.setOnClickListener(new ClickListener(this, 3));


            // On the first launch both intro slides are shown, afterwards only the second one
            if (!preferenceManager.appSettingsPrefs.getBoolean("intro_slides_showed", false)) {
                // The first_open event, with an empty bundle, is logged each time this branch
                // runs, that is while intro_slides_showed still reads false.
                Bundle appBundle = new Bundle();
                FirebaseAnalytics.getInstance(getActivity()).logEvent("first_open", appBundle);

                introSlideFragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_first, 1));
                introSlideFragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_second, 2));
            } else {
                // With one slide there is nothing to page through. The bottom bar with both
                // buttons is therefore set to GONE, which removes it from the layout rather than
                // just hiding it.
                bottomContainer.setVisibility(View.GONE);
                introSlideFragments.add(IntroSlideFragment.newInstance(R.layout.intro_fragment_second, 2));

            }

            pagerAdapter = new AuthPagerAdapter(getChildFragmentManager(), introSlideFragments);
            pager.setAdapter(pagerAdapter);
            bottomViewHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_bottom_view_height);

            // The indicator is bound after setAdapter, so it sees the final page count: two dots
            // on the first-launch path and one otherwise.
            pageIndicator.setViewPager(pager);
            pageIndicator.setRadius(3);
            pageIndicator.setPadding(10);
            pager.addOnPageChangeListener(this);

        }
        return rootView;
    }

    /**
     * Fades the bar to alpha 0 over 200 ms while moving it down by bottomViewHeight. Its
     * visibility is not changed; only its alpha and offset are.
     */
    public final void hideBottomContainer() {
        bottomContainer.animate().setDuration(200).alpha(0.0f).translationY(bottomViewHeight);
    }

    @Override
    public void onPageSelected(int position) {
        updateNavigationButtons(position);
    }

    /**
     * Position 0 shows only next, and position 1 shows only previous. Any other position leaves
     * both buttons as they were. Example: swiping to the second slide (position 1) hides next and
     * shows previous.
     */
    public final void updateNavigationButtons(int position) {
        if (position == 0) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStart() {
        super.onStart();
        new OneTimeObserver<>(remoteConfig.configLiveData, (values) -> {
        });
    }
}
