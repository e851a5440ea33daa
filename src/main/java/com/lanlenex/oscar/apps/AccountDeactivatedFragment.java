/*
 * Full-screen fragment for a deactivated account: it shows a call notification image taken from
 * remote config, plus one action button. When created inside MainActivity, it dismisses every open
 * dialog fragment, records whether seniorBar was visible and then hides it. onDestroy restores
 * that visibility and sets the tab bar flag back. onAttach must fill the injected fields first
 * because loadCallImage reads remoteConfig, and loadCallImage also writes into binding, so it only
 * works once onCreateView has inflated the layout.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.databinding.AccountDeactivatedBinding;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.viewmodel.LoginViewModel;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.List;

public class AccountDeactivatedFragment extends BaseFragment {

    public static final int REQUEST_CODE = 0;

    public AccountDeactivatedBinding binding;
    /**
     * The activity's LoginViewModel; its reactivateAccount runs when the action button is tapped.
     */
    public LoginViewModel viewModel;
    public boolean wasToolbarVisible;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    /**
     * A new intent only refreshes the image, and binding must already exist because loadCallImage
     * writes into binding.callImage.
     */
    @Override
    public void handleIntent(Intent intent) {
        loadCallImage();
    }

    /**
     * Loads the call notification image
     */
    public void loadCallImage() {
        // Display options are rebuilt on every call and kept in imageOptions, and the URL is read
        // from remote config each time, so a changed config value is picked up on the next
        // handleIntent.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.showImageOnFail(R.drawable.default_avatar);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.displayer(new CircleBitmapDisplayer(Integer.valueOf(Color.WHITE), 1.0F));
        imageOptions = builder.build();

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(remoteConfig.getConfig().getCallNotificationImageUrl(), binding.callImage, imageOptions);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the shared dependencies out of the application's AppComponent. This runs before
        // onCreate in the fragment lifecycle, so every later callback can use them.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);

        // Outside MainActivity none of the bar or dialog handling happens, and wasToolbarVisible
        // stays false.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();

            mainActivity.updateTabBarVisibility(true);

            // Dismiss all open dialogs
            FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();

            // Both the activity's manager and this fragment's parent manager are scanned, since a
            // dialog may be held by either. dismissAllowingStateLoss avoids an exception if the
            // activity state was already saved.
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }

            FragmentManager parentFragmentManager = getParentFragmentManager();
            List<Fragment> parentFragments = parentFragmentManager.getFragments();

            for (Fragment fragment : parentFragments) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment)fragment).dismissAllowingStateLoss();
                }
            }

            // Saved before hiding so onDestroy can put the bar back as it was; a null seniorBar
            // counts as not visible.
            wasToolbarVisible = mainActivity.seniorBar != null && mainActivity.seniorBar.getVisibility() == View.VISIBLE;
            mainActivity.setSeniorBarVisible(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_deactivated, container, false);

        loadCallImage();

        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 6));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // instanceof is false for a null activity, so a detached fragment skips the restore.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateTabBarVisibility(false);
            ((MainActivity) getActivity()).setSeniorBarVisible(wasToolbarVisible);
        }
    }

    public static final int DEFAULT_FLAG = 0;
}
