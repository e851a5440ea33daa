/*
 * Shows the senior's top bar with battery level, charging state, Wi-Fi signal, an optional name, a
 * notification badge and an assistant button. onCreateView registers the ConnectionViewModel's
 * battery and network receivers on the activity. It sets the first battery state from the current
 * battery broadcast and BatteryManager, then observes signalIcon and batteryState with the view
 * lifecycle. onDestroyView unregisters the receivers according to their registered flags, and
 * handleIntent refreshes the name and badge.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.ConnectionViewModel;
import com.lanlenex.oscar.receivers.BaseReceiver;
import com.lanlenex.oscar.util.MyDigitalDate;
import com.lanlenex.oscar.util.uicomponents.GradientBackgrounds;

public class SeniorBarFragment extends BaseFragment {
    public ImageView assistantIcon;
    public ImageView chargingIcon;
    public TextView nameText;
    public ProgressBar batteryProgress;
    public TextView notificationCounter;
    public ImageView notificationIcon;
    public TextView batteryValueText;
    public ImageView wifiSignalIcon;
    /**
     * Scoped to this fragment, so its receivers and LiveData survive view recreation but not the
     * fragment.
     */
    public ConnectionViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_senior_bar, container, false);
        this.viewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        RelativeLayout topLayout = rootView.findViewById(R.id.senior_bar);
        MyDigitalDate myDigitalDate = rootView.findViewById(R.id.date);
        this.nameText = rootView.findViewById(R.id.name);
        ImageView batteryIcon = rootView.findViewById(R.id.battery);
        this.batteryValueText = rootView.findViewById(R.id.battery_value);
        this.wifiSignalIcon = rootView.findViewById(R.id.wifi_signal);
        this.chargingIcon = rootView.findViewById(R.id.charging);
        batteryProgress = rootView.findViewById(R.id.battery_progreess);
        this.notificationIcon = rootView.findViewById(R.id.ivNotificationIcon);
        this.notificationCounter = rootView.findViewById(R.id.tvNotificationCounter);
        this.assistantIcon = rootView.findViewById(R.id.ivAssistant);

        ConnectionViewModel connectionViewModel = this.viewModel;
        Activity activity = getActivity();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
        batteryFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        batteryFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        batteryFilter.addAction("android.intent.action.BATTERY_LOW");
        batteryFilter.addAction("android.intent.action.BATTERY_OKAY");
        // The network receiver is registered twice with different filters; a single
        // unregisterReceiver call removes it for both.
        activity.registerReceiver(connectionViewModel.connectivityReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
        activity.registerReceiver(connectionViewModel.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // These flags tell onDestroyView which receivers it must unregister.
        connectionViewModel.batteryReceiver.registered = true;
        connectionViewModel.connectivityReceiver.registered = true;

        ConnectionViewModel vm = this.viewModel;
        BaseActivity hostActivity = getOscarActivity();
        // A null receiver with ACTION_BATTERY_CHANGED returns the current battery broadcast
        // without listening for new ones.
        Intent batteryStatus = hostActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int chargingStatus = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery also counts as charging.
        boolean isCharging = chargingStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                chargingStatus == BatteryManager.BATTERY_STATUS_FULL;
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 8 and scale 100 give 0.08, and 0.08 × 100 = 8 ≤ 10 gives red; level 50
        // gives grey.
        float batteryPct = level / (float) scale;
        // Low battery below 10 percent
        int colorRes = batteryPct * 100 <= 10.0F ?
                Color.RED : Color.parseColor("#BDBDBD");
        BatteryManager bm = (BatteryManager) hostActivity.getSystemService(Context.BATTERY_SERVICE);
        if (bm != null) {
            // Overwrites the fraction with BatteryManager's capacity as a whole percentage; the
            // colour was already chosen from level and scale.
            batteryPct = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        vm.batteryState.postValue(new ConnectionViewModel.BatteryState(
                isCharging, (int) batteryPct, colorRes));
        // Registered after the first state: the sticky battery broadcast it gets on registering
        // then sets the level last (BatteryManager's capacity may be unsupported: Integer.MIN_VALUE).
        activity.registerReceiver(connectionViewModel.batteryReceiver, batteryFilter);
        // Sets the first network icon right away instead of waiting for a connectivity broadcast.
        vm.updateNetworkIcon(hostActivity);
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        this.viewModel.signalIcon.observe(getViewLifecycleOwner(), new com.braintreepayments.api.d(this, 14));
        this.viewModel.batteryState.observe(getViewLifecycleOwner(), new ViewObserver(this, 9));
        GradientBackgrounds.setLongGradientBackground(getActivity(), rootView);

        // The name appears only when remote config enables it; otherwise the layout's default text
        // stays.
        if (remoteConfig.getConfig().isSeniorTopBarNameEnabled()) {
            if (nameText != null) {
                nameText.setText(userSettings.getFirstName());
            }
        }
        setupNotificationButtons(notificationIcon, notificationCounter);
        setupAssistantButton(assistantIcon);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        ConnectionViewModel vm = this.viewModel;
        Activity activity = getActivity();
        if (activity != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; that exception is caught and ignored here.
            try {
                BaseReceiver batteryReceiver = vm.batteryReceiver;
                if (batteryReceiver.registered) {
                    activity.unregisterReceiver(batteryReceiver);
                }
                BaseReceiver networkReceiver = vm.connectivityReceiver;
                if (networkReceiver.registered) {
                    activity.unregisterReceiver(networkReceiver);
                }
                // Flags are cleared so a later onDestroyView won't try to unregister again.
                vm.connectivityReceiver.registered = false;
                vm.batteryReceiver.registered = false;
            } catch (IllegalArgumentException e) {
                // Receiver was not registered
            }
        }
        super.onDestroyView();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Checks remote config on every intent, so turning the flag off clears a name shown
        // earlier.
        if (this.remoteConfig.getConfig().isSeniorTopBarNameEnabled()) {
            if (this.nameText != null) {
                this.nameText.setText(this.userSettings.getFirstName());
            }
        } else {
            this.nameText.setText("");
        }
        // Refreshes the badge on every intent, whatever the name setting, while the view exists:
        // its observer follows the view's lifecycle, and onCreateView sets it up again.
        if (getView() != null) {
            setupNotificationButtons(this.notificationIcon, this.notificationCounter);
        }
    }
}
