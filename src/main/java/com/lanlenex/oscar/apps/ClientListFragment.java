/*
 * Abstract home screen showing the signed-in user's name and avatar above an expandable contact
 * list, with the fragment itself acting as the list adapter's group action listener. onAttach
 * fills the dependencies from the application's AppComponent, and onCreate builds the avatar
 * display options and gets the view models. onCreateView then inflates the layout, binds the
 * views, installs the adapter and starts observing the user LiveData, all in that order.
 * Subclasses supply only the empty-list view through createEmptyView. On every resume a connect
 * action is run against the application's socket connection when one exists.
 */
package com.lanlenex.oscar.apps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.DialogClickListener;
import com.lanlenex.oscar.FullUserViewModel;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.adapters.JuniorContactsAdapter;
import com.lanlenex.oscar.apps.chat.ChatViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.SocketApi;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ClientListFragment extends AppIdFragment implements JuniorContactsAdapter.GroupActionListener {
    public static final int DEFAULT_INT = 0;
    public JuniorContactsAdapter adapter;
    public ExpandableListView usersList;
    public TextView userName;
    public ImageView userImage;
    /**
     * Scoped to the activity, so every fragment of the same activity shares this FullUserViewModel
     * and its current user.
     */
    public FullUserViewModel viewModel2;
    public UserPreferences preferences;
    public ChatViewModel chatViewModel;
    public DisplayImageOptions displayOptions;
    /**
     * Released in onDestroy through disposeIfNeeded, so any subscription stored here ends with the
     * fragment.
     */
    public Disposable disposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All dependencies must be set here, before onCreateView, because the adapter is built
        // with callManager and the switch-view check reads remoteConfig.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        this.accountManager = component.accountManagerHelperProvider.get();
        this.apiService = component.apiRepositoryProvider.get();
        this.analyticsTracker = component.eventTrackerProvider.get();
        this.appSettings = component.appLauncherProvider.get();
        this.callManager = component.callRepository();
        this.callViewModel = component.virtualCallStateProvider.get();
        this.repository = component.connectivityRepositoryProvider.get();
        this.remoteConfig = component.projectConfigHolderProvider.get();
        this.userSettings = component.userPreferencesProvider.get();
        // Comes from the same provider as userSettings, but is kept under the UserPreferences
        // type.
        this.preferences = component.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.defaultimage);
        builder.showImageOnLoading(R.drawable.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer(Integer.valueOf(Color.WHITE), 1.0F));
        // Built once per fragment instance and reused by every bindUser call, so avatars always
        // get the same placeholder and display settings.
        displayOptions = builder.build();

        viewModel2 = new ViewModelProvider(getActivity()).get(FullUserViewModel.class);
        // Scoped to this fragment rather than the activity, so clearing the switch-view flag
        // touches only this screen's ChatViewModel.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        chatViewModel.setFromSwitchView(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_junior_home, container, false);
        // Must run before the adapter is set and before setupListeners, since it is what assigns
        // usersList.
        bindViews(v);
        setupListeners();
        adapter = new JuniorContactsAdapter(getActivity(), this, this, callManager);
        usersList.setAdapter(adapter);

        // Binds right away from the cached currentUser, so the header is filled before the
        // LiveData delivers; a null user is skipped inside bindUser.
        bindUser(viewModel2.currentUser);
        viewModel2.getUserLiveData().observe(getViewLifecycleOwner(), new ViewObserver(this, 5));

        // Missing arguments count as false, so the notice appears only when the flag is explicitly
        // true and remote config has the tab bar disabled.
        boolean isFromSwitchView = getArguments() != null && getArguments().getBoolean("isFromSwitchView");
        if (isFromSwitchView && !remoteConfig.getConfig().isTabBarEnabled()) {
            new MaterialAlertDialogBuilder(getActivity())
                    .setMessage(R.string.switch_view_dialog)
                    .setPositiveButton(R.string.ok, DialogClickListener.CLIENT_LIST_DISMISS_FIRST)
                    .show();
        }
        return v;
    }

    public void bindUser(FullUser user) {
        // With no user the previous name and image stay on screen unchanged.
        if (user == null) {
            return;
        }
        userName.setText(user.getFullName());
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), userImage, displayOptions);
    }

    /**
     * Returns the view the list shows while it has no groups; it is called from bindViews on each
     * onCreateView.
     */
    public abstract View createEmptyView(View view);

    public void bindViews(View view) {
        userImage = view.findViewById(R.id.user_image);
        userName = view.findViewById(R.id.user_name);
        usersList = view.findViewById(R.id.users);
        // The empty view is attached as soon as the list is found, before any adapter exists.
        usersList.setEmptyView(createEmptyView(view));
    }

    public void setupListeners() {
        usersList.setOnGroupClickListener(new ClientListGroupClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GradientBackgrounds.setLongGradientBackground(getActivity(), view);
    }

    @Override
    public void onDestroy() {
        disposeIfNeeded(disposable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The connect action runs before super.onResume; when the application has no socket
        // connection, only a message is logged and resume still proceeds.
        OscarApplication application = OscarApplication.getInstance();
        androidx.room.e connectAction = androidx.room.e.s;
        SocketApi socketConnection = application.socketConnection;
        if (socketConnection != null) {
            connectAction.invoke(socketConnection);
        } else {
            com.facebook.appevents.ml.h.logError("Socket connection is null");
        }
        super.onResume();
    }
}
