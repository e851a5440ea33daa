/*
 * Renders one slide of the in-app guide through data binding. onCreate reads the slide index from
 * the "slideNumber" argument. onCreateView copies it into a per-fragment InAppGuideViewModel, and
 * the layout binds title, text and highlight state from that model. When the slide becomes
 * visible, setUserVisibleHint copies the bottom navigation bar's x position and width into the
 * model so the highlights can be placed. If the bar has not been measured yet, it retries once
 * after 500 ms.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.databinding.AbstractInAppGuideBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

public class InAppGuidePageFragment extends BaseFragment {

    /**
     * An empty marker type: the pager adapter stores an instance, but the type declares no
     * methods.
     */
    public interface SlideCallback {}

    public AbstractInAppGuideBinding binding;
    public InAppGuideViewModel viewModel;

    /**
     * Zero-based; it stays 0 when there are no arguments or the key is missing.
     */
    public int slideNumber;
    public SlideCallback callback;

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
        if (getArguments() != null)
            slideNumber = getArguments().getInt("slideNumber", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractInAppGuideBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_in_app_guide_page, container, false);
        // The event number is one-based, so slide 0 logs "in_app_guide_1".
        logAnalyticsEvent(String.format("in_app_guide_%d", slideNumber + 1));

        // get models
        viewModel = new ViewModelProvider(this).get(InAppGuideViewModel.class);
        // Scoped to this fragment, so each slide gets its own model. slideIndex must be set before
        // the binding is attached so the first render shows the right slide.
        viewModel.slideIndex = slideNumber;
        viewModel.notifyPropertyChanged(0);
        binding.setGuide(viewModel);

        binding.actionButton.setOnClickListener(new ViewClickDispatcher(this, 10));
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before onCreateView has run; the viewModel null check
        // skips the update in that case.
        if (isVisibleToUser && getActivity() != null) {
            BottomNavigationContract tabBar = ((MainActivity) getActivity()).bottomNavigation;
            if (tabBar != null && viewModel != null) {
                if (tabBar.getViewWidth() != 0) {
                    InAppGuideViewModel model = viewModel;
                    float viewX = tabBar.getViewX();
                    float viewWidth = tabBar.getViewWidth();
                    if (viewWidth != 0.0F) {
                        model.viewX = viewX;
                        model.viewWidth = viewWidth;
                        model.notifyPropertyChanged(0);
                    }
                } else {//  Don't have width yet, will load layout after delay
                    // The no-argument Handler posts to the looper of the calling thread, which is
                    // the UI thread here.
                    Handler handler = new Handler();
                    // There is only one retry. If the width is still 0 after 500 ms, viewWidth
                    // stays 0 and the page-active flags stay false.
                    handler.postDelayed(() -> {
                        float delayedWidth = tabBar.getViewWidth();
                        if (delayedWidth != 0.0F) {
                            viewModel.viewX = tabBar.getViewX();
                            viewModel.viewWidth = delayedWidth;
                            viewModel.notifyPropertyChanged(0);
                        }
                    }, 500L);
                }
            }
        }
    }
}
