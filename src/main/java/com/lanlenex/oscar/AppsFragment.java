/*
 * Shows the user's apps in a horizontally scrolling, paged grid and launches the one that is
 * tapped. onAttach fills the collaborator fields from the injected component before onCreate reads
 * them. onCreate gets the view models and decides which folder, if any, is open. onCreateView
 * builds the adapter, layout manager and snap helper, then registers AppsFragmentObserver and
 * AppsFragmentLayoutObserver instances, each given an integer code, on several LiveData streams.
 * onUserAppsChanged narrows the incoming list to the open folder and keeps the chat and
 * notification badges current. openApp chooses a NavController, may ask for a password first, and
 * then hands off to launchApp.
 */
package com.lanlenex.oscar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.adapters.AppListAdapter;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.RemoteDashboardFragment;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterViewModel;
import com.lanlenex.oscar.apps.viewmodels.LoadingStateViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.custom_view.CustomPageIndicator;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.helper.gridpagersnaphelper.GridPagerSnapHelper;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.repositories.WeatherRepository;
import com.lanlenex.oscar.util.LocationProvider;
import com.lanlenex.oscar.util.SimpleTextWatcher;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.network.ConnectivityHelper;
import com.lanlenex.oscar.util.touchHelper.SwipeCallback;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;
import com.lanlenex.oscar.viewmodel.LoginViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class AppsFragment extends AppIdFragment implements AppListAdapter.Callbacks {

    /**
     * Static, so it is shared by every instance. onCreateView sets it to true for a local
     * (non-remote) user whose "done" preference is true, and nothing here resets it.
     */
    public static boolean onboardingDone = false;

    public LoadingStateViewModel onboardingViewModel;
    public FrameLayout barContainer;
    public UserAppsViewModel appsViewModel;
    public NotificationCenterViewModel notificationViewModel;
    /**
     * Both are created lazily on the first onUserAppsChanged call. While they are null no observer
     * exists yet, which prevents a second observer from being registered on later updates.
     */
    public LiveData<Integer> chatLiveData, notificationLiveData;
    /**
     * Copied onto every "notificationCenter" app by updateNotificationIndicator, and hasNewChat
     * onto every "chat" app by updateChatIndicator.
     */
    public int countIndicator;
    public boolean hasNewChat;
    public LoginViewModel dashboardViewModel;
    /**
     * Falls back to R.id.apps_fragment when the "containerID" argument is missing, because getInt
     * then returns 0.
     */
    public int containerId; //e.g. R.id.apps_fragment
    /**
     * The folder whose children are listed, or null for the top-level list. onCreate keeps it only
     * when it really is a folder.
     */
    public UserApp selectedFolder;
    public RecyclerView recyclerView;
    public AppListAdapter appsAdapter;
    public CustomPageIndicator pageIndicator;
    public WeatherRepository locationRepository;
    public LocationProvider locationUpdater;
    public UserPreferences appSettings2;
    public Disposable disposable;
    public ImageView backIcon;
    public boolean useSimpleLayout;
    public TextView folderTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean simpleLayout = OscarApplication.debugMode;
        // When true, getColumnCount always returns 2 and no GridPagerSnapHelper is attached.
        useSimpleLayout = OscarApplication.getInstance().isLandscape();


        // The loading-state, apps and login view models are activity-scoped and so shared with
        // sibling fragments; the notification view model is scoped to this fragment and goes away
        // with it.
        onboardingViewModel = new ViewModelProvider(getActivity()).get(LoadingStateViewModel.class);
        appsViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        notificationViewModel = new ViewModelProvider(this).get(NotificationCenterViewModel.class);
        // These observers use the activity as lifecycle owner, so they outlive this fragment;
        // onDestroy removes them explicitly.
        appsViewModel.navigationState.observe(getActivity(), new AppsFragmentObserver(this, 1));
        appsViewModel.reloadEvent.observe(getActivity(), new EventObserver(new AppsFragmentIntentListener(this), 0));
        appsViewModel.selectedIndex.observe(getActivity(), new AppsFragmentObserver(this, 2));

        // Starting from the launcher's current app lets a reopened fragment come back inside the
        // folder that was last open.
        selectedFolder = appSettings.currentApp;

        // A plain app left in currentApp means the top-level list is shown.
        if (selectedFolder != null && !selectedFolder.isFolder()) {
            selectedFolder = null;
        }

        if (getArguments() != null) {
            UserApp app = getArguments().getParcelable("parentFolder");
            containerId = getArguments().getInt("containerID");
            Objects.requireNonNull(appSettings);
        }
        if (containerId == 0) {
            containerId = R.id.apps_fragment;
        }
        dashboardViewModel = new ViewModelProvider(getActivity()).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app, container, false);

        recyclerView = view.findViewById(R.id.list_recycle);
        barContainer = view.findViewById(R.id.bar_senior);
        pageIndicator = view.findViewById(R.id.pageIndicator);
        backIcon = view.findViewById(R.id.back_icon);
        folderTitle = view.findViewById(R.id.folder_title);

        boolean simpleLayout = OscarApplication.debugMode;
        // When isLandscape returns false the indicator is shown and the bar hidden. The
        // indicator's final visibility is still decided by the app setting further down.
        if (!OscarApplication.getInstance().isLandscape()) {
            pageIndicator.setVisibility(View.VISIBLE);
            ScreenUtils.setVisibilityGuarded(barContainer, View.GONE);

        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.bar_senior, new com.lanlenex.oscar.apps.MobileWeatherBarFragment()).commit();
        }
        boolean isTablet = OscarApplication.getInstance().getResources().getBoolean(R.bool.is_tablet);

        // Init RecyclerView
        recyclerView.setHasFixedSize(true);
        appsAdapter = new AppListAdapter(getActivity(), locationRepository, appSettings, appSettings2,
                remoteConfig, this,
                appsViewModel.userId,
                appsViewModel.isPendingSync());
        // Stable ids require the adapter to return a unique, unchanging id for each item; in
        // return RecyclerView can keep item views across full refreshes.
        appsAdapter.setHasStableIds(true);
        // Taken from the is_tablet resource (3 or 2). The grid's span count comes separately from
        // getColumnCount, which also honours useSimpleLayout.
        appsAdapter.columnCount = isTablet ? 3 : 2;
        recyclerView.setAdapter(appsAdapter);

        // Swipe and drag gestures on grid items go through this callback, which is given the
        // adapter and this fragment.
        SwipeCallback callback = new SwipeCallback(appsAdapter, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        int columnCount = getColumnCount();


        // With HORIZONTAL orientation the span count is the number of rows. For example, with 2
        // spans, 6 apps fill 2 rows and 3 columns and scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnCount, GridLayoutManager.HORIZONTAL, false);


        recyclerView.setLayoutManager(gridLayoutManager);

        if (!useSimpleLayout) {
            GridPagerSnapHelper gridPagerSnapHelper = new GridPagerSnapHelper();
            int rowCount = getColumnCount();
            if (gridPagerSnapHelper.row <= 0) {
                throw new IllegalArgumentException("row must be greater than zero");
            }
            gridPagerSnapHelper.row = rowCount;
            if (gridPagerSnapHelper.column <= 0) {
                throw new IllegalArgumentException("column must be greater than zero");
            }
            gridPagerSnapHelper.column = 2;
            // attach the snap helper to the list, detaching it from a previous one
            RecyclerView previousView = gridPagerSnapHelper.recyclerView;
            // Follows SnapHelper attach rules: the scroll and fling listeners are removed from any
            // previously attached view, then added to the new one, and the grid is snapped so it
            // starts on a page boundary.
            if (previousView != recyclerView) {
                if (previousView != null) {
                    previousView.removeOnScrollListener(gridPagerSnapHelper.scrollListener);
                    gridPagerSnapHelper.recyclerView.setOnFlingListener(null);
                }
                gridPagerSnapHelper.recyclerView = recyclerView;
                if (recyclerView != null) {
                    if (recyclerView.getOnFlingListener() != null) {
                        // RecyclerView holds only one OnFlingListener, so attaching a second
                        // snapping helper to the same list fails here.
                        throw new IllegalStateException("An instance of OnFlingListener already set.");
                    }
                    gridPagerSnapHelper.recyclerView.addOnScrollListener(gridPagerSnapHelper.scrollListener);
                    gridPagerSnapHelper.recyclerView.setOnFlingListener(gridPagerSnapHelper);
                    new Scroller(gridPagerSnapHelper.recyclerView.getContext(), new DecelerateInterpolator());
                    gridPagerSnapHelper.snapToTargetExistingView();
                }
            }
            ScreenUtils.setVisibilityGuarded(barContainer, View.GONE);

        }


        // This setting overrides the visibility chosen earlier from the orientation check.
        if (remoteConfig.getConfig().isAppsPageIndicatorEnabled())
            pageIndicator.setVisibility(View.VISIBLE);
        else pageIndicator.setVisibility(View.GONE);
        // The indicator is bound to the list even when hidden, so it follows scrolling whenever it
        // becomes visible.
        pageIndicator.setRecyclerView(recyclerView);

        // Update UI
        onboardingViewModel.loadingState.observe(getViewLifecycleOwner(), new AppsFragmentLayoutObserver(this, 1));

        // A local user only has the onboarding flag checked. A remote session subscribes the
        // socket to the viewed user's id; if there is no socket connection, only a message is
        // passed to h.logError.
        if (!appsViewModel.isPendingSync()) {
            if (locationRepository.preferences.getFlag("done") && getActivity() != null) {
                onboardingDone = true;
            }
        } else {
            SocketApi socketApi = OscarApplication.getInstance().socketConnection;
            if (socketApi != null)
                socketApi.subscribeTo(appsViewModel.userId);
            else com.facebook.appevents.ml.h.logError("Socket connection is null");
        }

        // The back arrow and folder title appear only inside a folder while the bottom
        // navigation's selected item type is "dashboard". A null bottom navigation compares as
        // null and shows neither. The host activity must be a MainActivity, or the cast throws.
        if (selectedFolder != null) {
            BottomNavigationContract bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
            if ("dashboard".equals(bottomNavigation != null ? bottomNavigation.getSelectedItemType() : null)) {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setOnClickListener(v -> onBackClicked(this, v));
                folderTitle.setVisibility(View.VISIBLE);
                folderTitle.setText(selectedFolder.getCard().getTitle());

                folderTitle.setOnClickListener(v -> popBackStackFromView(v));
            }
        }
        // Every change to this user's stored apps is delivered to the layout observer with code 0.
        appsViewModel.userAppRepository.userToAppsDao.getByUserIdLive(appsViewModel.userId).observe(getViewLifecycleOwner(), new AppsFragmentLayoutObserver(this, 0));
        // Tied to the view lifecycle, so this observer stops when the view is destroyed.
        dashboardViewModel.notificationsState.observe(getViewLifecycleOwner(), new AppsFragmentObserver(this, 0));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GradientBackgrounds.setLongGradientBackground(getActivity(), view);
    }

    /**
     * Static and given the fragment explicitly so the back-arrow lambda can call it. Inside a
     * folder it clears both the launcher's currentApp and selectedFolder, so a recreated fragment
     * will not reopen the folder. It then observes all apps again to redraw the top level and
     * hides the arrow and title. At the top level it pops the back stack instead.
     */
    public static void onBackClicked(AppsFragment fragment, View v) {
        if (fragment.selectedFolder != null) {
            fragment.appSettings.currentApp = null;
            fragment.selectedFolder = null;
            UserAppsViewModel viewModel = fragment.appsViewModel;
            viewModel.userAppRepository.userToAppsDao.getByUserIdLive(viewModel.userId).observe(fragment.getViewLifecycleOwner(), new AppsFragmentObserver(fragment, 5));
            fragment.backIcon.setVisibility(View.GONE);
            fragment.folderTitle.setVisibility(View.GONE);

        } else {
            fragment.popBackStackFromView(v);
        }
    }


    public final void showPasswordDialog(UserApp appApps, Runnable onAuth) {
        View editView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_text, null, false);
        final TextInputLayout textContainer = editView.findViewById(R.id.textContainer);
        final TextInputEditText etText = editView.findViewById(R.id.etText);
        etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The positive button is built with a null listener because an AlertDialog closes itself
        // when a button with a builder listener is clicked. Replacing the listener after show
        // keeps the dialog open on a wrong password.
        androidx.appcompat.app.AlertDialog dialog =
                new MaterialAlertDialogBuilder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogTheme))
                        .setView(editView)
                        .setTitle(R.string.dialog_title_enter_password)
                        .setPositiveButton(R.string.ok, null)
                        .setNegativeButton(R.string.cancel, new DialogClickHandler(this, 0)).create();

        dialog.setOnShowListener(new FocusOnShowListener(etText));

        dialog.show();
        // getButton returns the button only after show, which is why this call must follow
        // dialog.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new PasswordCheckClickListener(this, appApps, etText, dialog, onAuth, textContainer));

        // Any edit clears the error shown on the field, so a failed attempt is not left displayed
        // while the user retypes.
        etText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textContainer.setError(null);
            }
        });
    }

    /**
     * Depth-first, pre-order search by id through nested folders; the first match wins. For
     * example, with the list [A, F{B, C}] and C selected, A and F fail, the search recurses into
     * F, B fails and C is returned from the new list. Returns null when either argument is null or
     * nothing matches.
     */
    public final UserApp findUserAppById(List<UserApp> userApp, UserApp selectedApp) {
        if (selectedApp == null || userApp == null) {
            return null;
        }
        for (UserApp app : userApp) {
            if (app.getId().equals(selectedApp.getId())) {
                return app;
            } else if (app.getApps() != null) {
                UserApp app1 = findUserAppById(app.getApps(), selectedApp);
                if (app1 != null) {
                    return app1;
                }
            }
        }
        return null;
    }

    /**
     * For example, a tablet in the normal layout gets 3; a phone, or any device in the simple
     * layout, gets 2.
     */
    public final int getColumnCount() {
        boolean isTablet;
        isTablet = OscarApplication.getInstance().getResources().getBoolean(R.bool.is_tablet);
        if (useSimpleLayout || !isTablet) {
            return 2;

        } else
            return 3;
    }

    /**
     * Callback that is invoked in order to start the app that the user clicked on.
     */
    public void openApp(UserApp i) {
        // When ConnectivityHelper.isConnected returns false and the app is marked disabled offline,
        // ConnectivityHelper.showNotConnected is called and nothing is launched.
        if (!ConnectivityHelper.isConnected(getActivity()) && i.getAppData().isDisabledOffline()) {
            ConnectivityHelper.showNotConnected(getActivity());
            return;
        }

        try {
            NavController navController;
            // While a sync is pending, the controller comes from the grandparent ContainerFragment
            // if there is one, and otherwise from the parent, which must then be a
            // NavHostFragment.
            if (appsViewModel.isPendingSync()) {
                if (getParentFragment().getParentFragment() instanceof ContainerFragment) {
                    ContainerFragment fragment = (ContainerFragment) getParentFragment().getParentFragment();
                    navController = fragment.getNavController();
                } else {
                    NavHostFragment navHostFragment = (NavHostFragment) getParentFragment();
                    navController = navHostFragment.getNavController();
                }
            } else {
                navController = navigateUpController();
            }
            // Only http apps show the wait indicator, but every launch path passes a runnable that
            // calls hidePleaseWait.
            if (i.isAppType("http"))
                showPleaseWait();
            // For a password-protected app, launching is deferred until the dialog runs its onAuth
            // runnable.
            if (i.getAppData().hasPassword()) {
                showPasswordDialog(i, new Runnable() {
                    @Override
                    public void run() {
                        AppsFragment.this.launchApp(i, navController, new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }
                });
            } else launchApp(i, navController, new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                }
            });
        } catch (IllegalArgumentException e) {
            i.getAppData().getUrl();
            dismissProgress();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Observes changes in the {@link UserToApps} model and re-configures the UI.
     */
    public void onUserAppsChanged(UserToApps userToApps) {
        // Does nothing when there is no data or the fragment has no activity.
        if (userToApps == null || getActivity() == null) {
            return;
        }

        List<UserApp> allApps = userToApps.getUserAppsList();


        if (selectedFolder != null) {
            //set after receive new apps updated version of selectedFolder
            selectedFolder = findUserAppById(allApps, selectedFolder);
            if (selectedFolder != null)
                allApps = selectedFolder.getApps();
        }
        setAppsList(allApps);

        if (chatLiveData == null) {
            // init chat indicator and initial value
            chatLiveData = appsViewModel.notificationRepository.notificationDao.countUnread("groupmessage", "groupmessage_oneToOne");
            chatLiveData.observe(this, new AppsFragmentLayoutObserver(this, 2));
        } else {
            // Reapplies the cached badge values, because the newly delivered UserApp objects do
            // not carry them.
            updateChatIndicator();
        }

        if (notificationLiveData == null) {
            // init notification indicator and initial value
            notificationLiveData = notificationViewModel.getUnreadCount();
            notificationLiveData.observe(this, new AppsFragmentObserver(this, 3));
        } else {
            updateNotificationIndicator();
        }
    }

    /**
     * A phone app with a number goes straight to the dial-up destination with that number. Every
     * other app, including a phone app without a number, goes through appSettings with the
     * arguments 0 and false.
     */
    public final void launchApp(UserApp app, NavController navController, Runnable onConnect) {
        if (app.getAppType() != null && app.getAppType().equals("phone")) {

            String number = app.getAppData().getPhoneNumber();
            if (number != null) {
                navController.navigate(new ActionNavSeniorHomeToNavDialUp(number));
            } else appSettings.launchApp(
                    navController,
                    (BaseActivity) getActivity(),
                    app, appsViewModel.userId,
                    appsViewModel.isPendingSync(), 0,
                    false, onConnect);


        } else appSettings.launchApp(
                navController,
                (BaseActivity) getActivity(),
                app, appsViewModel.userId,
                appsViewModel.isPendingSync(), 0,
                false, onConnect);

    }

    /**
     * Sets the list of apps to the adapter. This will result in changes in the UI.
     *
     * @param allApps The list of apps (shown to the senior).
     */
    public void setAppsList(List<UserApp> allApps) {
        appsAdapter.apps = allApps;
        if (!appsAdapter.editMode) {
            appsAdapter.apps = com.facebook.appevents.ml.h.filter(allApps, androidx.room.d.z);
        }
        appsAdapter.padWithPlaceholders();
        if (!appsViewModel.isPendingSync() || getParentFragment() instanceof RemoteDashboardFragment)
            this.appsViewModel.userToApps.setUserAppsList(allApps);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These fields must be filled here, before onCreate, because onCreate reads appSettings.
        // appSettings and appSettings2 both come from the same provider.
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
        locationRepository = component.weatherRepositoryProvider.get();
        locationUpdater = component.locationProviderProvider.get();
        appSettings2 = component.userPreferencesProvider.get();
    }


    /**
     * Sets the same count on every matching app, not only the first one found.
     */
    public final void updateNotificationIndicator() {
        for (UserApp app : appsAdapter.apps) {
            if (app.isAppType("notificationCenter")) {
                app.setCountIndicator(countIndicator);
                appsAdapter.notifyDataSetChanged();
            }
        }

    }

    public final void updateChatIndicator() {
        for (UserApp app : appsAdapter.apps) {
            if (app.isAppType("chat")) {
                app.setHasNewDataIndicator(hasNewChat);
                appsAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * A null position skips the save but still refreshes the weather when it is stale. Coordinates
     * are narrowed to float before saving.
     */
    public final void updateLocation(LatLng latLng) {
        if (latLng != null) {
            locationRepository.saveLocation((float) latLng.latitude, (float) latLng.longitude);
        }

        if (locationRepository.isWeatherStale(getActivity())) {
            locationRepository.refreshWeather(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While resumed, "picturesSaved" events go to an AppsFragmentIntentListener; onStop
        // disposes the subscription.
        if (disposable != null) disposable.dispose();
        disposable = repository.observeEvent(getActivity(), "picturesSaved", new AppsFragmentIntentListener(this));
        // The weather follows the device's location while the home shows (onPause stops it); with
        // no location permission yet it is fetched as updateLocation(null) does.
        boolean located = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        new androidx.room.h(this, getActivity(), 4).onToggled(located);
    }

    @Override
    public void onStop() {
        disposeIfNeeded(disposable);
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Removes the activity-owned observers added in onCreate, which would otherwise keep
        // calling into this fragment after it is destroyed.
        if (getActivity() != null) {
            appsViewModel.navigationState.removeObservers(getActivity());
            appsViewModel.reloadEvent.removeObservers(getActivity());
            appsViewModel.selectedIndex.removeObservers(getActivity());
            if (appsViewModel.userId == null) {
                com.facebook.appevents.ml.h.logError("Load user");
            }
            appsViewModel.userRepository.observeUser(appsViewModel.userId).removeObservers(getActivity());
        }

        // Detaches the adapter's weather observer so the weather LiveData drops its reference to
        // it.
        if (appsAdapter.weatherData != null) {
            appsAdapter.weatherData.removeObserver(appsAdapter.observer);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates only when both a client and a callback exist, then clears both so
        // a later start creates new ones.
        FusedLocationProviderClient locationClient = locationUpdater.fusedClient;
        if (locationClient != null) {
            LocationCallback locationCallback = locationUpdater.locationCallback;
            if (locationCallback != null) {
                locationClient.removeLocationUpdates(locationCallback);
                locationUpdater.fusedClient = null;
                locationUpdater.locationCallback = null;
            }
        }
    }
}
