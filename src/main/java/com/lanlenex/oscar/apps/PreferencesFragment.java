/*
 * Shows a settings list for one user, whose id comes from the navigation arguments or, without
 * one, is the signed-in user's (set again on each view and resume). onAttach must run first,
 * because it fills the repository and preference fields the other methods read. onCreate sets the
 * user id and asks UserViewModel for that user. onCreateView binds the views, creates the adapter
 * and fills it with loadSettingsItems. handleIntent later repeats the admin-row check and the list
 * load against the same adapter, so it relies on onCreateView having already assigned
 * settingsAdapter.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.settings.UserAppAdapter;
import com.lanlenex.oscar.apps.viewmodels.UserViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.repositories.ServiceHolder;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PreferencesFragment extends AppIdFragment {
    public RecyclerView settingsRecycler;
    public ConstraintLayout profileLayout;
    public TextView usernameView;
    public UserPreferences adminChecker;
    public ConstraintLayout adminModeLayout;
    public UserAppAdapter settingsAdapter;
    public ImageView avatarView;
    public UserViewModel userViewModel;
    public ServiceHolder settingsRepository;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    public RelativeLayout backLayout;

    @Override
    public void handleIntent(Intent data) {
        updateAdminVisibility();
        loadSettingsItems();
    }

    public final void updateAdminVisibility() {
        // The admin-mode row is shown only when both checks pass: adminChecker must treat
        // viewModel.userId as the current user, and the remote config object must report local
        // admin mode as enabled. Any other combination hides the row with GONE, so it takes no
        // layout space.
        if (adminChecker.isCurrentUser(viewModel.userId) && remoteConfig.getConfig().isLocalAdminModeEnabled()) {
            adminModeLayout.setVisibility(View.VISIBLE);
        } else {
            adminModeLayout.setVisibility(View.GONE);
        }
    }

    public final void loadSettingsItems() {
        ServiceHolder repository = this.settingsRepository;
        String userId = viewModel.userId;
        // A null settings list from the config becomes an empty list, which the adapter then
        // receives like any other result. A non-null list is copied before filtering, so removing
        // entries never touches the config's own list.
        List<UserApp> settingsApps = repository.primaryHelper.getConfig().getSettingsApps();
        List<UserApp> stuff;
        if (settingsApps == null) {
            stuff = Collections.emptyList();
        } else {
            ArrayList<UserApp> apps = new ArrayList<>(settingsApps);
            // Remotely disabled apps are only listed for the current user
            if (!repository.secondaryHelper.isCurrentUser(userId)) {
                Iterator<UserApp> iterator = apps.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getAppData().isDisabledRemotely()) {
                        iterator.remove();
                    }
                }
            }
            com.facebook.appevents.ml.h.removeAll(apps, ReminderCallbacks.FULL_USER_FILTER);
            stuff = apps;
        }

        UserAppAdapter adapter = settingsAdapter;
        // The listener is set again on every load. Each click reads getView() at click time, so it
        // uses whatever view the fragment holds then.
        adapter.listener = item -> onUserAppSelected(item, getView());
        // The old items are copied before adapter.items is replaced, so the diff compares the
        // previous contents with the new list rather than the new list with itself.
        ArrayList<UserApp> oldItems = new ArrayList<>(adapter.apps);
        adapter.apps = stuff;
        // Diff when the size is unchanged, otherwise refresh everything
        if (oldItems.size() == adapter.apps.size()) {
            DiffUtil.calculateDiff(adapter.new UserAppDiffCallback(oldItems, adapter.apps), true)
                    .dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies come from the application's AppComponent. Note that userSettings and
        // adminChecker are both taken from userSettingsProvider.
        AppComponent applicationComponent = (AppComponent) getOscarApplication().appComponent;
        accountManager = applicationComponent.accountManagerHelperProvider.get();
        apiService = applicationComponent.apiRepositoryProvider.get();
        analyticsTracker = applicationComponent.eventTrackerProvider.get();
        repository = applicationComponent.connectivityRepositoryProvider.get();
        appSettings = applicationComponent.appLauncherProvider.get();
        callManager = applicationComponent.callRepository();
        callViewModel = applicationComponent.virtualCallStateProvider.get();
        remoteConfig = applicationComponent.projectConfigHolderProvider.get();
        userSettings = applicationComponent.userPreferencesProvider.get();

        // settingsRepository and adminChecker must be set here, before onCreateView or
        // handleIntent call loadSettingsItems and updateAdminVisibility, because both methods
        // dereference these fields.
        settingsRepository = applicationComponent.serviceHolderProvider.get();
        adminChecker = applicationComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logEvent("Settings");
        AnalyticsLogger.logSelectContent(this.getClass().getSimpleName(), "VIEW");
        // userViewModel is assigned only when arguments exist, and onCreateView calls it
        // unconditionally. This fragment therefore expects to be opened with its navigation
        // arguments.
        if (getArguments() != null) {
            userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
            String newId = PreferencesFragmentArgs.fromBundle(getArguments()).getSeniorId();
            // A null senior id keeps the userId viewModel already holds. Only a non-null id
            // replaces it.
            if (newId != null) {
                viewModel.userId = newId;
            }
            userViewModel.getUser(viewModel.userId);
        }

        // These options are built once here and reused for every avatar load in onCreateView.
        imageLoader = ImageOptionsFactory.createImageOptions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferences, container, false);
        if (getArguments() != null) {
            // When the withoutToolbar argument is true, the title bar is removed from layout.
            // Without arguments the bar stays visible.
            boolean withoutToolbar = PreferencesFragmentArgs.fromBundle(getArguments()).isWithoutToolbar();

            if (withoutToolbar) {
                view.findViewById(R.id.rlTitle).setVisibility(View.GONE);
            }
        }

        settingsRecycler = view.findViewById(R.id.setting_items);
        profileLayout = view.findViewById(R.id.profile_layout);
        usernameView = view.findViewById(R.id.username);
        adminModeLayout = view.findViewById(R.id.admin_mode_layout);
        avatarView = view.findViewById(R.id.image);
        backLayout = view.findViewById(R.id.back);

        // a screen opened from this menu clears the shared userId when it closes, before this view
        // is made again
        restoreUserId();
        // This runs for every user value delivered while the view lifecycle is active. Each time,
        // it sets the full name and hands the avatar URL, avatarView and imageLoader to the image
        // loader.
        userViewModel.getUser(viewModel.userId).observe(getViewLifecycleOwner(), res -> {
            usernameView.setText(res.getFullName());
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(res.getAvatarUrl(), avatarView, imageLoader);
        });

        // settingsAdapter is created only on this path, which needs both an attached activity and
        // a found recycler. loadSettingsItems dereferences the adapter, so it is called only after
        // setAdapter.
        if (getActivity() != null) {
            Context activity = getActivity();
            if (settingsRecycler != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                settingsRecycler.setLayoutManager(layoutManager);
                DividerItemDecoration itemDecorator = new DividerItemDecoration(activity, layoutManager.getOrientation());
                settingsRecycler.addItemDecoration(itemDecorator);
                settingsAdapter = new UserAppAdapter();
                this.settingsRecycler.setAdapter(settingsAdapter);
                loadSettingsItems();
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to inflate settings recycler view 7.19.3"));
            }
        }

        // The profile click opens the account settings of the signed-in user (the view model's
        // userToken), not of viewModel.userId.
        profileLayout.setOnClickListener(new PreferencesClickListener(this, 0));
        backLayout.setOnClickListener((v) -> getActivityAs(MainActivity.class).onDashboardSelected());
        // Admin mode, by contrast, is opened for the user shown on this screen, viewModel.userId.
        adminModeLayout.setOnClickListener(new PreferencesClickListener(this, 1));

        // This is called after adminModeLayout is bound, since updateAdminVisibility sets that
        // view's visibility directly.
        updateAdminVisibility();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen this one replaced (the home's apps grid) clears the shared userId when it is
        // destroyed, after this screen's onCreate: the shown user is set again here.
        restoreUserId();
    }

    /** The shown user: the senior-id argument, else (opened from the tab) the signed-in user. */
    public void restoreUserId() {
        String seniorId = getArguments() == null ? null : PreferencesFragmentArgs.fromBundle(getArguments()).getSeniorId();
        viewModel.userId = seniorId != null ? seniorId : userSettings.getUserId();
    }

    /**
     * Opens the picked settings app for the user whose settings are shown.
     */
    public void onUserAppSelected(UserApp app, View view) {
        appSettings.launchApp(androidx.navigation.Navigation.findNavController(view), getOscarActivity(), app, viewModel.userId, false, 0, false, null);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "Settings";
    }
}
