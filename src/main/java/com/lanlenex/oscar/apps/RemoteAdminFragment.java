/*
 * Opens an admin screen for another user, identified by the senior id argument. onCreate points the
 * activity-scoped view models (contacts, user apps, profile) at that id, and onDestroy points them
 * back at the signed-in user from userPreferences. The user is loaded through LoadingViewModel and
 * LocalUserRepository, and each result goes to showUser. The first non-null user selects tab 2 and
 * navigates the nested host in admin_container to senior settings. The activity's senior bar is
 * hidden for the screen's lifetime, and its earlier visibility is restored on destroy.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.helper.NavigationStacks;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.viewmodels.ContactListViewModel;
import com.lanlenex.oscar.apps.viewmodels.ContactsViewModel;
import com.lanlenex.oscar.apps.viewmodels.LoadingViewModel;
import com.lanlenex.oscar.apps.viewmodels.UserAppsViewModel;
import com.lanlenex.oscar.custom_view.TabLinearLayout;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.viewmodel.ProfileViewModel;

import java.util.Arrays;

public class RemoteAdminFragment extends BaseFragment implements TabLinearLayout.TabItemListener {

    public ContactsViewModel adminViewModel;
    public UserAppsViewModel contactViewModel;
    public ProfileViewModel sessionViewModel;
    public LocalUserRepository userRepository;
    public LoadingViewModel userViewModel;
    public UserPreferences userPreferences;

    public Button closeButton;
    public ImageView avatarView;
    public TextView nameView;
    public TabLinearLayout tabLayout;
    public FullUser fullUser;

    public int tabIndex;
    public String userId;
    public boolean loaded;
    public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    public NavHostFragment navHostFragment;
    public boolean wasMainTabVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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

        // userPreferences must be set before onCreate, because onCreate passes it to
        // ContactListViewModel.viewModelClassFor.
        userRepository = applicationComponent.userRepository2Provider.get();
        userPreferences = applicationComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = RemoteAdminFragmentArgs
                    .fromBundle(getArguments())
                    .getSeniorId();
        }

        AnalyticsLogger.logSelectContent(getClass().getSimpleName(), "VIEW");
        AnalyticsTracker.logEvent("RemoteAdminMode");

        // These view models are scoped to the activity, so setting userId here changes what every
        // screen sharing them sees until onDestroy resets them.
        adminViewModel = new ViewModelProvider(getActivity()).get(ContactsViewModel.class);
        adminViewModel.userId = userId;
        adminViewModel.refreshContacts();

        // userPreferences and the senior id decide which ContactListViewModel subclass is fetched.
        // That instance then starts observing with the activity as owner.
        Class vmClass = ContactListViewModel.viewModelClassFor(userPreferences, userId);
        ((ContactListViewModel) new ViewModelProvider(getActivity()).get(vmClass))
                .observeAll(getActivity());

        contactViewModel = new ViewModelProvider(getActivity()).get(UserAppsViewModel.class);
        contactViewModel.switchUser(userId);

        // isSyncPending stays true while this screen exists, and onDestroy sets it back to false.
        contactViewModel.isSyncPending = true;

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageOnFail(2131231056);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer());
        imageOptions = builder.build();

        // userToken (the current user id) is pointed at the senior here, and onDestroy restores it to the signed-in
        // user's id.
        sessionViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
        sessionViewModel.userToken = userId;

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // The senior bar's visibility is recorded before it is hidden, so onDestroy can
            // restore the same state. A missing bar counts as not visible.
            wasMainTabVisible = activity.seniorBar != null && activity.seniorBar.getVisibility() == View.VISIBLE;
            activity.setSeniorBarVisible(false);
        }
    }

    /**
     * The nested NavHostFragment is looked up in admin_container on each call, rather than using
     * the cached navHostFragment field.
     */
    public final androidx.navigation.NavController getNavController2() {
        return ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container)).getNavController();
    }

    public final void showUser(FullUser user) {
        // A null user is ignored and changes nothing on screen.
        if (user != null) {
            adminViewModel.currentUser = user;
            fullUser = user;

            // The loaded flag makes the tab selection and settings navigation happen only for the
            // first non-null user. Later deliveries refresh only the avatar and name. tabIndex is
            // stored so that onCreateView can restore tab 2 when the view is recreated.
            if (!loaded) {
                tabLayout.setSelectedPosition(2);
                tabIndex = 2;
                openSeniorSettings();

                loaded = true;
            }

            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    user.getAvatarUrl(),
                    avatarView,
                    imageOptions);

            nameView.setText(user.getFullName());
        }
    }

    public final void openSeniorSettings() {
        // This exits early when the fragment is not added, because the navigation below goes
        // through getChildFragmentManager.
        if (! isAdded()) {
            return;
        }

        AnalyticsLogger.logSelectContent("openSeniorSettings", "ACTION");
        if (fullUser != null) {
            // The action is built with a null argument, and senior_id is then overwritten with the
            // loaded user's id.
            com.lanlenex.oscar.NavGraphDirections.ActionOpenSeniorSettings action =
                    new com.lanlenex.oscar.NavGraphDirections.ActionOpenSeniorSettings();
            String seniorId = fullUser.getUserID();
            action.arguments.put("senior_id", seniorId);
            getNavController2().navigate(action);
        }
    }

    @Override
    public void onDestroy() {
        // Each view model is checked for null, and each is reset to the signed-in user from
        // userPreferences, undoing the changes made in onCreate.
        if (adminViewModel != null) {
            adminViewModel.userId = userPreferences.getUserId();
            adminViewModel.refreshContacts();
        }
        if (contactViewModel != null) {
            contactViewModel.isSyncPending = false;
            contactViewModel.switchUser(userPreferences.getUserId());
        }
        if(sessionViewModel != null) {
            sessionViewModel.userToken = userPreferences.getUserId();
        }

        NavigationStacks.getInstance().pop();
        ((MainActivity) getActivity()).updateTabBarVisibility(false);

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // Restores the senior-bar visibility recorded in onCreate.
            activity.setSeniorBarVisible(wasMainTabVisible);
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_admin, container, false);
        closeButton = view.findViewById(R.id.bClose);
        avatarView = view.findViewById(R.id.user_image);
        nameView = view.findViewById(R.id.user_name);
        tabLayout = view.findViewById(R.id.tab_layout);

        // fullUser is still null on the first view creation, so loading and observers are set up
        // then. On later view creations the fragment reuses the user already held in
        // adminViewModel.currentUser.
        if (fullUser == null) {
            userViewModel = new ViewModelProvider(this).get(LoadingViewModel.class);
            userViewModel.loadData(userId);

            // This observation uses this fragment as lifecycle owner, like the ones below, so it
            // ends when this fragment is destroyed.
            userRepository.observeUser(userId)
                    .observe(this, new RemoteAdminObserver(this, 2));

            userViewModel.loadingState
                    .observe(this, new RemoteAdminObserver(this, 0));

            // Each response goes to showUser, which skips nulls and performs the first-load
            // navigation once; the senior's friends and favourites are stored under the senior.
            userViewModel.responseData
                    .observe(this, response -> { showUser(response.getUser());
                        userRepository.syncUsers(null, response.getUser(), response.getFriends(), response.getFavorites(), new androidx.room.v(this, 19)); });

            userViewModel.errorState
                    .observe(this, new RemoteAdminObserver(this, 1));
        } else {
            fullUser = adminViewModel.currentUser;
            showUser(fullUser);
        }

        closeButton.setOnClickListener(v -> navigateUp());
        tabLayout.setTabItemListener(this);

        // The close button is added to viewsToToggle on every call to onCreateView.
        View[] stuff = new View[] { closeButton };
        viewsToToggle.addAll(Arrays.asList(stuff));

        ((MainActivity) getActivity()).updateTabBarVisibility(true);

        // A tabIndex of 0 leaves the tab layout's default selection. Any other value, such as 2
        // after the first load, is reapplied here.
        if (tabIndex != 0) {
            tabLayout.setSelectedPosition(tabIndex);
        }

        // The host fragment is looked up only once and then kept in navHostFragment across later
        // view creations.
        if (navHostFragment == null) {
            navHostFragment =
                    (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.admin_container);
            NavigationStacks.getInstance().pushHost(navHostFragment);
        }

        return view;
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "RemoteAdminMode";
    }

}
