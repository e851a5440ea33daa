/*
 * The application's handler of two process-wide events. As RxJava's global error handler it
 * records errors that no subscriber took (they would otherwise crash the process) to Crashlytics.
 * As the callback of the ACTION_BATTERY_CHANGED broadcast it hands the charger state to the
 * socket service, which keeps the Wi-Fi and wake locks while plugged in; before the socket exists
 * the broadcast is dropped.
 */
package com.lanlenex.oscar;

import android.content.Intent;
import android.os.BatteryManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.network.SocketService;
import com.lanlenex.oscar.repositories.ConnectivityRepository;

import io.reactivex.rxjava3.functions.Consumer;

public final class AppEventHandler implements Consumer<Throwable>, ConnectivityRepository.Callback2 {
    public final OscarApplication application;

    public AppEventHandler(OscarApplication application) {
        this.application = application;
    }

    @Override
    public void accept(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    @Override
    public void onEvent(Intent intent) {
        if (application.socketConnection instanceof SocketService) {
            ((SocketService) application.socketConnection).onPowerChanged(
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
    }
}
