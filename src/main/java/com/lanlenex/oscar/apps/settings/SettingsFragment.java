/*
 * Builds one of several settings screens, chosen by the navigation argument type: device controls
 * (1), the recent-activity list (2), or a language or filter list (4 or 5). onAttach pulls
 * dependencies from the application's AppComponent. onCreate then reads the target user id and
 * type and registers the avatar receiver. onCreateView inflates the chosen layout and subscribes
 * the fragment to that user's LiveData, and onChanged seeds the device seek bars from the user's
 * stored Settings. A broadcast receiver pushes new avatar images into other fragments, which it
 * finds by tag in the parent fragment manager.
 */
package com.lanlenex.oscar.apps.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cardinalcommerce.a.y0;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.adapters.LanguageAdapter;
import com.lanlenex.oscar.adapters.UserActivityAdapter;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.repositories.UserActivityRepository;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.ClippedListView;
import com.lanlenex.oscar.util.EventLogFormatter;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

/**
 * The fragment is its own Observer: onCreateView passes this both as lifecycle owner and as
 * observer of userLiveData, so FullUser updates land in onChanged.
 */
public class SettingsFragment extends BaseFragment implements Observer<FullUser> {
    public static final String TAG = SettingsFragment.class.getName();

    /**
     * Id of the user whose settings are shown, taken from the navigation arguments; it may differ
     * from the signed-in user.
     */
    public String userId;
    /**
     * True when userId is not the signed-in user according to sessionManager.isCurrentUser; it
     * decides whether the write-settings permission screen is opened.
     */
    public boolean isRemoteUser;
    /**
     * Screen selector from the arguments; onCreateView handles 1, 2, 4 and 5, and any other value
     * leaves the view null.
     */
    public int settingsType;
    /**
     * Passed to UserActivityAdapter along with userId when the recent-activity list is built.
     */
    public EventLogFormatter settingsStore;
    public UserActivityAdapter activityAdapter;
    /**
     * Only one of recentListView and clippedListView is assigned, depending on
     * OscarApplication.debugMode; both use the same R.id.list view.
     */
    public ListView recentListView;
    public ClippedListView clippedListView;
    public UserPreferences sessionManager;
    /**
     * Starts as the factory default and is replaced by whichever branch of avatarReceiver runs
     * last.
     */
    public DisplayImageOptions imageOptions;
    public LiveData<FullUser> userLiveData;
    /**
     * Last non-null user delivered to onChanged.
     */
    public FullUser currentUser;

    /**
     * These three seek bars are assigned only for type 1, which is why onChanged touches them only
     * when settingsType is 1.
     */
    public SeekBar volumeSeekBar;
    public SeekBar screenTimeoutSeekBar;
    public SeekBar brightnessSeekBar;

    public LocalUserRepository userRepository;
    public UserActivityRepository settingsRepository;

    @Override
    public String getScreenName() {
        // Every type other than 2, including the language and filter lists, is reported as
        // DeviceSettings.
        if(settingsType != 2)
            return "DeviceSettings";

        return  "RecentActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 99 that is not RESULT_OK shows a short toast with the
        // last_updated string; every other result is ignored.
        if(requestCode == 99 && resultCode != Activity.RESULT_OK) {
            showToast(R.string.last_updated,Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, and onCreate already calls sessionManager.isCurrentUser,
        // so these fields must be filled here and not later.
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
        userRepository = appComponent.userRepository2Provider.get();
        settingsRepository = appComponent.userActivityRepositoryProvider.get();
        settingsStore = appComponent.eventLogFormatterProvider.get();
        // Same provider as userSettings above; sessionManager is the field the rest of this class
        // reads.
        sessionManager = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("dialog");
        }

        SettingsFragmentArgs args = SettingsFragmentArgs.fromBundle(getArguments());
        if (getArguments() != null) {
            userId = args.getSeniorId();
            settingsType = (int)args.getType();
            // Compared against the signed-in user, so opening your own settings gives false.
            isRemoteUser = !sessionManager.isCurrentUser(userId);
            // Registered only when arguments exist; onDestroy unregisters under a userId check,
            // which is set in this same branch.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(avatarReceiver, new IntentFilter("updateUser"));
        }

        imageOptions = ImageOptionsFactory.createImageOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null for any unhandled settingsType, and is returned as is.
        View contentView =  null;

        // Settings
        switch(settingsType) {
            // Device Settings
            case 1:
                AnalyticsTracker.logEvent("DeviceSettings");
                contentView = inflater.inflate(R.layout.settings, container, false);

                // Only for the local device: if the app cannot yet write system settings, the
                // system page for granting that to this package is opened; remote users skip this
                // step.
                if (!isRemoteUser && !android.provider.Settings.System.canWrite(getActivity())) {
                    Intent android_intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    android_intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    android_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(android_intent);
                }

                final RelativeLayout backLayout = (RelativeLayout)contentView.findViewById(R.id.back);
                volumeSeekBar = (SeekBar)contentView.findViewById(R.id.call_volume);
                screenTimeoutSeekBar = (SeekBar)contentView.findViewById(R.id.screen_timeout);
                brightnessSeekBar = (SeekBar)contentView.findViewById(R.id.brightness);

                final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

                screenTimeoutSeekBar.setOnSeekBarChangeListener(new SettingsScreenTimeoutSeekListener(this));
                volumeSeekBar.setOnSeekBarChangeListener(new SettingsVolumeSeekListener(this, audioManager));

                // Brightness runs 0 to 100 to match onChanged, which multiplies the stored
                // fraction by 100 (0.5 gives 50).
                brightnessSeekBar.setMax(100);
                brightnessSeekBar.setKeyProgressIncrement(1);
                // The range follows this device's music stream maximum; onChanged scales the
                // stored volume fraction by the same maximum, so with a maximum of 15, a stored
                // 0.4 becomes 6.
                volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));// set max value on seekbar based on the current system state
                volumeSeekBar.setKeyProgressIncrement(1);
                // Timeout runs 0 to 10; onChanged multiplies the stored value by 10 (0.3 gives 3).
                screenTimeoutSeekBar.setMax(10);
                screenTimeoutSeekBar.setKeyProgressIncrement(1);
                brightnessSeekBar.setOnSeekBarChangeListener(new SettingsBrightnessSeekListener(this));

                final LinearLayout checkUpdateLayout = contentView.findViewById(R.id.chechVersionLayout);
                // The integer picks the action inside SettingsUpdateClickListener; the back row
                // below uses the same class with 1.
                checkUpdateLayout.setOnClickListener(new SettingsUpdateClickListener(this, 0));

                final RelativeLayout infoAndUsageLayout = (RelativeLayout) contentView.findViewById(R.id.system_settings);
                infoAndUsageLayout.setOnClickListener(new SettingsFragmentClickListener(this, 2));

                final LinearLayout keepOnlineLayout = contentView.findViewById(R.id.keep_online_layout);
                final CheckBox keepOnlineCheck = contentView.findViewById(R.id.keep_online_check);
                // The checkbox is set from the stored preference before its change listener is
                // attached, so this initial setChecked does not trigger
                // KeepOnlineSwitchListener.
                keepOnlineCheck.setChecked(sessionManager.isKeepAlwaysOnline());
                // Taps on the whole row go to CheckBoxToggleListener, which is handed the checkbox
                // itself.
                keepOnlineLayout.setOnClickListener(new CheckBoxToggleListener(keepOnlineCheck, 1));
                keepOnlineCheck.setOnCheckedChangeListener(new KeepOnlineSwitchListener(this, 1));

                ((TextView)contentView.findViewById(R.id.tvCheckUpdates)).setText(R.string.check_for_updates);
                backLayout.setOnClickListener(new SettingsUpdateClickListener(this, 1));

                AnalyticsLogger.logSelectContent(TAG+" SETTINGS", "VIEW");
                break;
            case 2:
                AnalyticsLogger.logSelectContent(TAG+" RECENT_ACTIVITY", "VIEW");
                AnalyticsTracker.logEvent("Phone");
                contentView = inflater.inflate(R.layout.settings_recent_activity, container, false);

                final RelativeLayout backLayout2 = (RelativeLayout)contentView.findViewById(R.id.back);
                ImageButton imageButton = (ImageButton)contentView.findViewById(R.id.filter);

                activityAdapter = new UserActivityAdapter(getActivity(),settingsStore,userId);

                // In debug mode the list is treated as a plain ListView; otherwise the same view
                // is cast to ClippedListView. Both are switched to software layers before the
                // adapter is set.
                if(OscarApplication.debugMode) {
                    recentListView = (ListView)contentView.findViewById(R.id.list);
                    recentListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    recentListView.setAdapter(activityAdapter);
                }
                else {
                    clippedListView = (ClippedListView)contentView.findViewById(R.id.list);
                    clippedListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    clippedListView.setAdapter(activityAdapter);
                }

                // load the recent events in the background, then observe them
                AppExecutors executors = settingsRepository.executor;
                // The background task and the observer below are both given 25, so keep the two
                // values equal if one changes.
                executors.diskIO.execute(new androidx.fragment.app.strictmode.a(settingsRepository, userId, 25));

                // Observed with the view as lifecycle owner, so the observer stops when the
                // view is destroyed.
                settingsRepository.activityDao.observeActivitiesByUser(userId).observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 25));

                backLayout2.setOnClickListener(new SettingsFragmentClickListener(this, 1));
                break;
            case 4:
            case 5:
                AnalyticsLogger.logSelectContent(TAG+" LANGUAGE", "VIEW");
                contentView = inflater.inflate(R.layout.settings_list, container, false);
                RelativeLayout languageBackLayout = (RelativeLayout)contentView.findViewById(R.id.back);
                TextView backText = (TextView)languageBackLayout.findViewById(R.id.back_text);
                TextView headerText = (TextView)contentView.findViewById(R.id.header_text);
                // Type 4 is the language list reached from settings; type 5 is the filter list
                // reached from recent activity. Only the labels differ here.
                if(settingsType == 4) {
                    backText.setText(R.string.settings);
                    headerText.setText(R.string.language);
                }
                else {
                    backText.setText(R.string.recent_activity);
                    headerText.setText(R.string.filter);
                }
                ListView listView = (ListView)contentView.findViewById(R.id.list);
                // LanguageAdapter also receives settingsType, so the same adapter backs both the
                // language list and the filter list.
                listView.setAdapter(new LanguageAdapter(getActivity(),settingsType));
                // A language row is stored as the user's country is at log-in, and the activity
                // made again shows the app in it.
                if (settingsType == 4)
                    listView.setOnItemClickListener((list, row, position, id) -> {
                        sessionManager.setLanguage(new String[]{"GB", "DE", "FR", "CZ", "SK", "RU"}[position]);
                        getActivity().recreate();
                    });
                // a picked filter returns to the recent activity, as the back row does
                else
                    listView.setOnItemClickListener((list, row, position, id) -> popBackStackFromView(list));

                languageBackLayout.setOnClickListener(new SettingsFragmentClickListener(this, 0));
                break;
        }

        // Runs for every type, but onChanged only acts on the data for type 1.
        userLiveData = userRepository.observeUserById(userId);
        userLiveData.observe(this, this);

        return contentView;
    }

    @Override
    public void onDestroy() {
        if(userId != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(avatarReceiver);

        dismissProgress();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Runs on every stop; updateReceiver also unregisters itself on its first broadcast.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        super.onStop();
    }

    /**
     * Handles "updateUser" broadcasts carrying "avatarUrl" and "id" extras and redraws avatars in
     * whichever tagged fragments are present.
     */
    public BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String avatarUrl = intent.getStringExtra("avatarUrl");
            String id = intent.getStringExtra("id");

            // The home avatar is redrawn only when junior_home exists, admin_mode does not, and
            // the broadcast is for the signed-in user.
            if(getParentFragmentManager().findFragmentByTag("junior_home") != null && getParentFragmentManager().findFragmentByTag("admin_mode") == null) {
                if (id.equals(sessionManager.getUserId())) {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.cacheOnDisk(true)
                            .cacheInMemory(true)
                            .considerExifParams(true)
                            .displayer(new CircleBitmapDisplayer(Color.WHITE, 4));
                    // Overwrites the fragment-wide imageOptions, not just a local copy.
                    imageOptions = builder.build();

                    final ClientListFragment clientListFragment = (ClientListFragment) getParentFragmentManager().findFragmentByTag("junior_home");
                    ImageLoader.getInstance().displayImage(avatarUrl, clientListFragment.userImage, imageOptions);
                }
            }
            // Runs independently of the branch above, so both may run for one broadcast, and the
            // later options replace the earlier ones.
            if(getParentFragmentManager().findFragmentByTag("preferences") != null) {
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheOnDisk(true)
                        .cacheInMemory(true)
                        .showImageOnFail(2131231056)
                        .showImageOnLoading(R.drawable.transparent)
                        .considerExifParams(true)
                        .displayer(new CircleBitmapDisplayer());
                imageOptions = builder.build();

                // The preferences avatar changes for either the signed-in user or the user this
                // fragment shows.
                if (id.equals(sessionManager.getUserId()) || id.equals(userId)) {
                    final PreferencesFragment preferencesFragment = (PreferencesFragment) getParentFragmentManager().findFragmentByTag("preferences");
                    ImageLoader.getInstance().displayImage(avatarUrl, preferencesFragment.avatarView, imageOptions);
                }

                // The admin avatar is updated whatever the id, but only when a preferences
                // fragment is also present.
                final RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment)getParentFragmentManager().findFragmentByTag("admin_mode");
                if(remoteAdminFragment != null)
                    ImageLoader.getInstance().displayImage(avatarUrl, remoteAdminFragment.avatarView, imageOptions);
            }
        }
    };

    /**
     * Acts on one broadcast only: it unregisters before reading the extra, so later broadcasts are
     * ignored.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
            // A "data" value of "y" shows the old-version toast; any other value shows the
            // senior_new_version message.
            if(intent.getStringExtra("data").equals("y")) {
                showToast(R.string.senior_old_version,Toast.LENGTH_SHORT);
            }
            else {
                showToastMessage(y0.getString(getActivity(), R.string.senior_new_version));
            }
        }
    };

    @Override
    public void onChanged(FullUser fullUser) {
        // Ignores empty deliveries and deliveries after the fragment has left its activity, since
        // the code below needs getActivity.
        if(fullUser == null || getActivity() == null)
            return;

        currentUser = fullUser;

        // Seek bars exist only for type 1, and each setting is applied only when it is non-null,
        // so missing values leave a bar where it was.
        if(settingsType == 1 && fullUser.getSettingsObject() != null) {
            Settings settings = currentUser.getSettingsObject();
            if(settings.getBrightness() != null)
                brightnessSeekBar.setProgress((int)(settings.getBrightness() * 100));

            final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

            // The volume is the stored fraction times the stream maximum, truncated: a maximum of
            // 7 and a stored 0.5 gives 3.
            if(audioManager != null && settings.getVolume() != null)
                volumeSeekBar.setProgress((int)(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * settings.getVolume()));

            if(settings.getScreenTimeout() != null)
                screenTimeoutSeekBar.setProgress((int)(settings.getScreenTimeout() * 10));
        }

        userLiveData.removeObserver(this);
    }
}
