/*
 * Shows the device settings for one user: seek bars for brightness, call volume and screen
 * timeout, a keep-online checkbox, a check-for-updates row and a system-settings row. onAttach
 * pulls all dependencies from the app component, and it must run before onCreate, which reads
 * userSession. onCreateView finds the bars and attaches their listeners before it observes the
 * user's LiveData, so the bars exist when onChanged copies the stored settings into them. An
 * "updateUser" local broadcast receiver stays registered from onCreate to onDestroy and pushes new
 * avatar URLs into the image views of other fragments held by the parent fragment manager.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cardinalcommerce.a.y0;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.auth.ViewClickDispatcher;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.repositories.UserRepository;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.lanlenex.oscar.util.ImageOptionsFactory;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.VolumeController;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;

public class DeviceSettingsFragment extends AppIdFragment implements Observer<FullUser> {

    public static final String TAG = DeviceSettingsFragment.class.getName();

    /**
     * Set from the view model in onCreate only when arguments are present and null otherwise. It
     * chooses whose LiveData is observed, and onDestroy checks it before unregistering the avatar
     * receiver.
     */
    public String userId;

    /**
     * Holds the negation of isCurrentUser(userId). When it is false, onCreateView checks whether
     * the app may write system settings.
     */
    public boolean isOwnDevice;

    public FullUser user;

    public SeekBar callVolumeBar;

    public SeekBar screenTimeoutBar;

    public SeekBar brightnessBar;

    /**
     * Built in onCreate. The avatar receiver replaces it each time it builds new display options,
     * so it holds whichever options were built last.
     */
    public DisplayImageOptions imageOptions;

    public LiveData<FullUser> userLiveData;

    public UserRepository userRepository;

    public UserPreferences userSession;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 with any result other than RESULT_OK shows a short toast. Other request
        // codes are ignored.
        if (requestCode == 99) {
            if (resultCode != Activity.RESULT_OK) {
                showToast(R.string.last_updated, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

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
        userRepository = component.userRepositoryProvider.get();
        userSession = component.userPreferencesProvider.get();
    }

    @Override
    public void onChanged(FullUser data) {
        // The volume read needs an Activity, so updates that arrive while the fragment is detached
        // are dropped, as are null users.
        if (data != null && getActivity() != null) {
            user = data;
            // With no settings object, every bar keeps its current position, including call
            // volume.
            if (user.getSettingsObject() != null) {
                Settings settingsObject = user.getSettingsObject();
                if (settingsObject.getBrightness() != null) {
                    // Stored brightness is a fraction scaled onto the 0–100 bar. For example, 0.45
                    // becomes 45, and the int cast truncates, so 0.999 becomes 99.
                    brightnessBar.setProgress((int) (settingsObject.getBrightness().doubleValue() * 100.0));
                }
                // Call volume comes from the device, not from the stored settings, and uses the
                // same ×100 scale: 0.3 becomes 30.
                double volume = VolumeController.getCurrentVolume(getActivity());
                callVolumeBar.setProgress((int) (volume * 100.0));
                if (settingsObject.getScreenTimeout() != null) {
                    // Screen timeout uses a ×10 scale to fit the 0–10 bar. For example, 0.3
                    // becomes 3 and 1.0 becomes 10.
                    screenTimeoutBar.setProgress((int) (settingsObject.getScreenTimeout().doubleValue() * 10.0));
                }
            }

            userLiveData.removeObserver(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userId = viewModel.userToken;
            isOwnDevice = !userSession.isCurrentUser(userId);
            // Registration shares this branch with the assignment of userId, which is what
            // onDestroy tests before unregistering.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(avatarReceiver, new IntentFilter("updateUser"));
        }

        imageOptions = ImageOptionsFactory.createImageOptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.logEvent("DeviceSettings");
        View view = inflater.inflate(R.layout.settings, container, false);

        if (!isOwnDevice) {
            // Check if we do have the permission
            if (!android.provider.Settings.System.canWrite(getActivity())) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        RelativeLayout back = view.findViewById(R.id.back);

        callVolumeBar = view.findViewById(R.id.call_volume);
        screenTimeoutBar = view.findViewById(R.id.screen_timeout);
        brightnessBar = view.findViewById(R.id.brightness);

        // Region Instantiate & Configure
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        screenTimeoutBar.setOnSeekBarChangeListener(new DeviceScreenTimeoutSeekListener(DeviceSettingsFragment.this));
        callVolumeBar.setOnSeekBarChangeListener(new DeviceVolumeSeekListener(DeviceSettingsFragment.this));
        // The maxima fix each bar's scale to match onChanged: brightness and volume run 0–100 and
        // timeout runs 0–10. An increment of 1 makes each key press move one step.
        brightnessBar.setMax(100);
        brightnessBar.setKeyProgressIncrement(1);
        callVolumeBar.setMax(100);
        callVolumeBar.setKeyProgressIncrement(1);
        screenTimeoutBar.setMax(10);
        screenTimeoutBar.setKeyProgressIncrement(1);
        brightnessBar.setOnSeekBarChangeListener(new DeviceBrightnessSeekListener(DeviceSettingsFragment.this));

        LinearLayout root = (LinearLayout) view.findViewById(R.id.chechVersionLayout);
        root.setOnClickListener(new DeviceSettingsClickListener(DeviceSettingsFragment.this, 0));

        RelativeLayout systemSettings = (RelativeLayout) view.findViewById(R.id.system_settings);
        systemSettings.setOnClickListener(new ViewClickDispatcher(this, 17));

        LinearLayout checkBoxLayout = (LinearLayout) view.findViewById(R.id.keep_online_layout);
        CheckBox awakePreferenceCheckBox = (CheckBox) view.findViewById(R.id.keep_online_check);

        // The box is checked from the saved preference before its change listener is attached, so
        // this initial setChecked does not fire KeepOnlineSwitchListener.
        awakePreferenceCheckBox.setChecked(userSession.isKeepAlwaysOnline());

        // Tapping anywhere on the row goes through a listener that is handed the checkbox itself.
        checkBoxLayout.setOnClickListener(new CheckBoxToggleListener(awakePreferenceCheckBox, 0));

        awakePreferenceCheckBox.setOnCheckedChangeListener(new KeepOnlineSwitchListener(DeviceSettingsFragment.this, 0));

        TextView versionText = (TextView) view.findViewById(R.id.tvCheckUpdates);
        versionText.setText(R.string.check_for_updates);

        back.setOnClickListener(new DeviceSettingsClickListener(DeviceSettingsFragment.this, 1));

        AnalyticsLogger.logSelectContent(TAG + " SETTINGS", "VIEW");

        // Observation is tied to the view lifecycle, so onChanged stops once the view is destroyed
        // and starts again when a new view is created.
        userLiveData = userRepository.userHelper.observeUser(userId);
        userLiveData.observe(getViewLifecycleOwner(), this);

        return view;
    }


    @Override
    public void onDestroy() {
        if (userId != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(avatarReceiver);
        }

        // Any progress indicator still showing is dismissed when the fragment is destroyed.
        dismissProgress();

        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The version receiver is unregistered whenever the fragment stops.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(versionReceiver);

        super.onStop();
    }


    /**
     * Handles one message per registration, because it unregisters itself as soon as a message
     * arrives.
     */
    public BroadcastReceiver versionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(versionReceiver);

            String data = intent.getStringExtra("data");
            // A "data" extra equal to "y" shows the old-version toast. Any other value shows the
            // new-version text.
            if (data.equals("y")) {
                showToast(R.string.senior_old_version, Toast.LENGTH_SHORT);
            } else {
                showToastMessage(y0.getString(getActivity(), R.string.senior_new_version));
            }
        }
    };

    public BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("avatarUrl");
            // Each message carries the new avatar URL and the id of the user it belongs to.
            String avatarUrl = intent.getStringExtra("avatarUrl");
            String userId = intent.getStringExtra("id");


            // First case: a "junior_home" fragment is present and no "admin_mode" fragment is, and
            // the id matches the signed-in user. The avatar then goes into that fragment's
            // userImage.
            if (getParentFragmentManager().findFragmentByTag("junior_home") != null && getParentFragmentManager().findFragmentByTag("admin_mode") == null) {
                if (userId.equals(userSession.getUserId())) {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.cacheInMemory(true);
                    builder.cacheOnDisk(true);
                    builder.considerExifParams(true);
                    builder.displayer(new CircleBitmapDisplayer(Color.WHITE, 4.0F));
                    imageOptions = builder.build();
                    ClientListFragment fragment = (ClientListFragment) getParentFragmentManager().findFragmentByTag("junior_home");
                    ImageLoader.getInstance().displayImage(avatarUrl, fragment.userImage, imageOptions);
                }
            }

            // Second case, which can run in addition to the first: a "preferences" fragment is
            // present, so different display options are built and replace imageOptions.
            if (getParentFragmentManager().findFragmentByTag("preferences") != null) {
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheInMemory(true);
                builder.cacheOnDisk(true);
                builder.showImageOnFail(R.drawable.photo_default_light);
                builder.showImageOnLoading(R.drawable.transparent);
                builder.considerExifParams(true);
                builder.displayer(new CircleBitmapDisplayer());
                imageOptions = builder.build();

                // The local userId shadows the field, so the qualified name refers to the user
                // this fragment shows. The preferences avatar updates for either that user or the
                // signed-in user.
                if (userId.equals(userSession.getUserId()) || userId.equals(DeviceSettingsFragment.this.userId)) {
                    ImageLoader.getInstance().displayImage(avatarUrl, ((PreferencesFragment) getParentFragmentManager().findFragmentByTag("preferences")).avatarView, imageOptions);
                }

                // An "admin_mode" fragment, when present, gets the new avatar whichever user the
                // id names.
                RemoteAdminFragment fragment = (RemoteAdminFragment) getParentFragmentManager().findFragmentByTag("admin_mode");
                if (fragment != null) {
                    ImageLoader.getInstance().displayImage(avatarUrl, (fragment).avatarView, imageOptions);
                }
            }

        }
    };
}
