/*
 * Admin screen hosted in MainActivity that shows a user name and avatar and embeds an AppsFragment
 * in R.id.admin_apps_fragment. The contact list is kept in the activity-scoped FullUserViewModel.
 * onCreate sets the tab bar flag and gets the activity-scoped UserAppsViewModel. The first
 * onCreateView builds the view, switches that view model to appId, sets isSyncPending and
 * registers observers, and onDestroy clears isSyncPending and resets the tab bar flag. setupViews
 * applies any cached contacts, then queries the contact repository on its executor for the current
 * user.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.FullUserViewModel;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.viewmodels.LoadingViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.repositories.ContactRepository;
import com.lanlenex.oscar.repositories.QueryTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.analytics.AnalyticsTracker;

import java.util.List;
import java.util.Map;

public class AdminModeFragment extends AdminUserListFragment {

    public Button closeButton;

    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    public TextView userNameView;
    public ImageView avatarView;

    public LoadingViewModel profileViewModel;
    public UserAppsViewModel adminViewModel2;

    public View rootView2;

    public FullUserViewModel userViewModel;
    public LocalUserRepository appRepository;
    public UserPreferences preferencesManager;

    @Override
    public void setupViews() {
        // Scoped to the activity, so the contact list cached in it survives this fragment being
        // destroyed and recreated.
        userViewModel = new ViewModelProvider(getActivity()).get(FullUserViewModel.class);
        // Cached contacts are applied first; the query below then runs with androidx.core.app.b
        // code 11 as its callback.
        setContactItems(userViewModel.contacts);

        FullUserViewModel viewModel = userViewModel;
        androidx.core.app.b callback = new androidx.core.app.b(this, 11);
        ContactRepository contactRepository = viewModel.contactRepository;
        String userId = viewModel.userPreferences.getUserId();
        AppExecutors executors = contactRepository.executor;
        // QueryTask gets the repository, the stored user id and code 2, and is submitted to the
        // repository's executor wrapped in androidx.room.q with the callback.
        QueryTask task = new QueryTask(contactRepository, userId, 2);
        executors.diskIO.execute(new androidx.room.q(executors, task, callback, 7));
    }

    /**
     * Stores items in the view model even when null, so null clears the cache. The UI update
     * through runWithActivity happens only for a non-null list while an activity is attached.
     */
    public void setContactItems(List<ContactItem> items) {
        if (items != null) {
            if (getActivity() != null) {
                getActivityAs(BaseActivity.class).runOnUiThread(() -> adapter.updateContacts(items));
            }
        }
        userViewModel.contacts = items;
    }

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
        repository2 = appComponent.userRepository2Provider.get();
        appsRepository = appComponent.userAppRepositoryProvider.get();
        ContactRepository contactRepository = appComponent.contactRepositoryProvider.get();
        // preferences and preferencesManager come from the same provider; getUserId reads
        // preferencesManager.
        preferences = appComponent.userPreferencesProvider.get();
        appRepository = appComponent.userRepository2Provider.get();
        preferencesManager = appComponent.userPreferencesProvider.get();
    }

    @Override
    public String getScreenName() {
        return "LocalAdminMode";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logEvent("LocalAdminMode");

        // The cast requires a MainActivity host, and the flag set here is set back to false in
        // onDestroy.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.updateTabBarVisibility(true);
        // Scoped to the activity, so isSyncPending set here is seen by anything else that gets
        // this view model from MainActivity.
        adminViewModel2 = new ViewModelProvider(mainActivity).get(UserAppsViewModel.class);

        AnalyticsLogger.logSelectContent("openAdminMode", "ACTION");

        imageOptions = ImageOptionsFactory.createImageOptions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached in rootView2. Later calls return the same view, so
        // switchUser, the child fragment transaction and the observers run only on the first call.
        if (rootView2 == null) {
            rootView2 = super.onCreateView(inflater, container, savedInstanceState);

            // appId is an inherited field, and isSyncPending stays true until onDestroy.
            adminViewModel2.switchUser(appId);
            adminViewModel2.isSyncPending = true;

            AppsFragment appsFragment = new AppsFragment();

            Bundle args = new Bundle();
            // The argument carries the same container id that the transaction below adds the
            // fragment into.
            args.putInt("containerID", R.id.admin_apps_fragment);
            appsFragment.setArguments(args);

            this.appsFragment = appsFragment;

            FragmentManager fragmentManager = getChildFragmentManager();
            AppsFragment fragment = this.appsFragment;
            Map<Pair<String, Integer>, DeepLinkRouter.DeepLinkTarget> routes = DeepLinkRouter.routes;
            if (fragmentManager != null) {
                // Add the apps fragment into its container
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.admin_apps_fragment, fragment, "apps_fragment");
                transaction.commitAllowingStateLoss();
            }

            closeButton = rootView2.findViewById(R.id.close_btn);
            userNameView = rootView2.findViewById(R.id.user_name);
            avatarView = rootView2.findViewById(R.id.avatar);

            profileViewModel = new ViewModelProvider(this).get(LoadingViewModel.class);

            // The observers use the fragment itself as owner. Because the view is cached and built
            // once, each is registered once, and LiveData drops them when the fragment is
            // destroyed.
            appRepository.getCurrentUser().observe(this, new AdminModeObserver(this, 0));
            profileViewModel.responseData.observe(this, new AdminModeResponseObserver(this, 0));
            profileViewModel.loadingState.observe(this, new AdminModeObserver(this, 1));
            profileViewModel.errorState.observe(this, new AdminModeResponseObserver(this, 1));

            closeButton.setOnClickListener(new com.braintreepayments.api.b(this, 15));
        }

        return rootView2;
    }

    @Override
    public String getUserId() {
        return preferencesManager.getUserId();
    }

    /** A favourite taken off, by its tile or in the picker, is taken off at the server too. */
    @Override
    public void toggleSelection(ContactItem item) {
        super.toggleSelection(item);
        createDisposables.add(apiService.removeFavourite(appId, item.getId()).subscribe(body -> { }, com.lanlenex.oscar.apps.reminder.ReminderCallbacks.REMINDER_ERROR_LOGGER));
    }

    @Override
    public void onDestroy() {

        // Without an activity only the base teardown runs, so isSyncPending and the tab bar flag
        // are left unchanged.
        if (getActivity() == null) {
            super.onDestroy();
        } else {
            MainActivity mainActivity = (MainActivity) getActivity();

            if (adminViewModel2 != null) {
                adminViewModel2.isSyncPending = false;
            }

            mainActivity.updateTabBarVisibility(false);

            AnalyticsLogger.logSelectContent("closeAdminMode", "ACTION");

            // The base teardown runs last, after the view model flag and tab bar have been reset.
            super.onDestroy();
        }
    }

    public static final int DEFAULT_FLAG = 0;
}
