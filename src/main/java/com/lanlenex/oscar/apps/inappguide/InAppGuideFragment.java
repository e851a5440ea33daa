/*
 * Hosts the five-slide in-app guide, made of a ViewPager of page fragments, a page indicator and a
 * skip button. Whenever a slide is selected, PageChangeListener writes its index into currentPage
 * and calls refreshPageState. That method then updates the indicator, the skip label, whether the
 * main tab bar is visible and which bottom navigation item is highlighted. The count of 5 is set
 * on both the indicator and the adapter, and it has to agree with the last index 4 tested by
 * isLastPage. navigateToAddContact ends the guide by clearing the running flag and moving to the
 * add-contact screen.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewpager.widget.ViewPager;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.apps.assistant.ClickListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.viewmodel.ToggleViewModel;
import com.lanlenex.oscar.ViewObserver;
import com.rd.PageIndicatorView;

public class InAppGuideFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public PageIndicatorView pageIndicator;
    public TextView skipButton;
    /**
     * Zero-based index of the selected slide. Only PageChangeListener writes it, so it stays 0
     * until the first page change.
     */
    public int currentPage;
    public ViewPager viewPager;

    @Override
    public void onAttach(Context context) {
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
        ToggleViewModel toggleViewModel = new ViewModelProvider(getActivity()).get(ToggleViewModel.class);
        // The observer is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed.
        toggleViewModel.loadingEvent.observe(this, new ViewObserver(this, 16));
    }

    public void navigateToAddContact() {
        ((MainActivity) getActivity()).bottomNavigation.setIsInAppGuideRunning(false);
        ActionOnlyNavDirections inAppGuideAddContactFragment = new ActionOnlyNavDirections(R.id.action_inAppGuideFragment_to_inAppGuideAddContactFragment);
        DeepLinkRouter.navigateSafely(navigateUpController(), inAppGuideAddContactFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_app_guide, container, /* attachToRoot = */ false);
        pageIndicator = view.findViewById(R.id.guide_page_indicator);
        // This count must match the page count given to the adapter and the last index 4 used by
        // isLastPage.
        pageIndicator.setCount(5);

        // The tab bar is shown on entry because slide 0 is selected first; refreshPageState hides
        // it again for every other slide.
        setMainNavVisible(true);

        viewPager = view.findViewById(R.id.in_app_guide_pager);
        InAppGuidePagerAdapter pagerAdapter = new InAppGuidePagerAdapter(
                getChildFragmentManager(), 5, new ForwardingCallback(this, 1));
        viewPager.setAdapter(pagerAdapter);
        // PageChangeListener keeps currentPage and refreshPageState in step with the slide the
        // user selects.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        skipButton = view.findViewById(R.id.guide_skip_btn);
        skipButton.setOnClickListener(new ClickListener(this, 16));
        return view;
    }


    /**
     * The null check lets this be called while the fragment is detached, in which case it does
     * nothing.
     */
    public final void setMainNavVisible(boolean visible) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.updateTabBarVisibility(visible);
        }
    }

    /**
     * The five slides are indexed 0 to 4, so index 4 is the last one.
     */
    public final boolean isLastPage() {
        return currentPage == 4;
    }

    public final void refreshPageState() {
        pageIndicator.setSelection(currentPage);
        // configure the skip button
        skipButton.setText(isLastPage() ?
                R.string.guide_back_to_beginning_btn :
                R.string.guide_skip_btn
        );
        // The tab bar is visible only on slide 0; for example, currentPage 2 passes false and
        // hides it.
        setMainNavVisible(currentPage == 0);
        // On slide 0 the running flag and the selected navigation item are left as they are.
        if (currentPage != 0) {
            // Slides 1 to 4 map to dashboard, contacts, notificationCenter and settings, so
            // currentPage 3 selects "notificationCenter". Any index outside 1 to 4 keeps the
            // "dashboard" default.
            String navItemId = "dashboard";
            if (currentPage == 1) {
                navItemId = "dashboard";
            } else if (currentPage == 2) {
                navItemId = "contacts";
            } else if (currentPage == 3) {
                navItemId = "notificationCenter";
            } else if (currentPage == 4) {
                navItemId = "settings";
            }
            ((MainActivity) getActivity()).bottomNavigation.setIsInAppGuideRunning(true);
            BottomNavigationContract bottomNav = ((MainActivity) getActivity()).bottomNavigation;
            if (bottomNav != null)
                bottomNav.setSelectedItemId(navItemId);
        }
    }

}
