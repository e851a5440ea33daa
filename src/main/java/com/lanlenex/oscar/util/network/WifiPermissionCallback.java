/*
 * Callback object for WifiConnector with two roles. onToggled lets the flow continue only when
 * location services are on, and invoke reacts to the connectivity updates that connect subscribes
 * it to. Once invoke sees Wi-Fi connected, it records success on the owner, reports it and ends
 * the subscription so that later updates stop arriving.
 */
package com.lanlenex.oscar.util.network;

import android.location.LocationManager;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.viewmodels.medication.DispatchingListener;
import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.util.LocationProvider;

import io.reactivex.rxjava3.disposables.Disposable;

public final class WifiPermissionCallback implements BooleanCallback, ValueCallback {

    public final WifiConnector owner;

    @Override
    public void onToggled(final boolean enabled) {
        // A false value does nothing; only an enabled toggle goes on.
        if (enabled) {
            LocationProvider locationProvider = owner.permissionHelper;
            BaseActivity activity = owner.activity;
            DispatchingListener listener = new DispatchingListener(owner, 15);
            LocationManager locationManager = (LocationManager) activity.getSystemService("location");
            // без включено местоположение не може да се получи списъкът с WiFi мрежи
            if (!locationProvider.isGpsEnabled(activity)) {
                // With location off, the dialog is shown and the listener is handed to it;
                // otherwise the same listener is invoked at once with TRUE.
                locationProvider.showEnableLocationDialog(R.string.enable_gps_to_fetch_wifi, activity, null, listener);
            } else {
                listener.invoke(Boolean.TRUE);
            }
        }
    }

    @Override
    public void invoke(Object value) {
        // The argument is ignored and the connection state is read again from the system, so every
        // connectivity update leads to a fresh check.
        if (owner.isWifiConnected()) {
            owner.connected = true;
            owner.viewModel.resultEvent.postEvent(Boolean.FALSE);
            owner.showConnectedToast();
            // The subscription is disposed and cleared so that further connectivity updates no
            // longer reach this method; the null check covers updates that arrive when no
            // subscription is stored.
            Disposable disposable = owner.connectDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                owner.connectDisposable.dispose();
                owner.connectDisposable = null;
            }
        }
    }

    public WifiPermissionCallback(WifiConnector owner) { this.owner = owner; }
}
