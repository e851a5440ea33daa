/*
 * Runs one of nine short jobs, chosen by type, against target, so one class can be queued wherever
 * a small deferred action is needed. Each type must be paired with a target of the matching class,
 * or the cast in run() throws ClassCastException.
 */
package com.lanlenex.oscar.repositories;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.oscar.services.VolumeDisplayTask;
import com.lanlenex.oscar.services.audio.TtsProgressListener;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.util.network.WifiConnector;
import com.xodee.client.video.VideoFrameTextureBuffer;
import com.xodee.client.video.VideoSourceAdapter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public final  class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String networkName;
        // Types 0 to 8 each cast target to a fixed class; every other value, negatives included,
        // treats it as a Disposable.
        switch (this.type) {
            case 0:
                ((BaseRepository) this.target).deleteAll();
                return;
            case 1:
                Context context = (Context) this.target;
                List<String> list = OscarAccessibilityService.keyboardPackages;
                // Opens the system accessibility settings screen from the given Context with the
                // flags below.
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent);
                return;
            case 2:
                ((VolumeDisplayTask) this.target).volumeDisplayService.stopSelf();
                return;
            case 3:
                TtsProgressListener ttsProgressListener = (TtsProgressListener) this.target;
                int defaultValue = TtsProgressListener.DEFAULT_VALUE;
                // new Handler() binds to the current thread's Looper, so type 3 must run on a
                // thread that has one; the posted work runs 500 ms later.
                new Handler().postDelayed(new androidx.activity.f(ttsProgressListener, 26), 500L);
                return;
            case 4:
                View view = (View) this.target;
                EventLiveData<View> viewEvents = CallErrorHandler.viewEvents;
                // The view's width and height are stored as they are in these two CallErrorHandler
                // fields.
                CallErrorHandler.lastErrorCode = view.getWidth();
                CallErrorHandler.lastErrorCount = view.getHeight();
                return;
            case 5:
                ((VirtualCallState) this.target).callActive.setValue(Boolean.FALSE);
                return;
            case 6:
                WifiConnector wifiConnector = (WifiConnector) this.target;
                // Nothing happens when connected is already true. Otherwise a working Wi-Fi link
                // only shows the connected toast, and a missing one is treated as a failed
                // connection.
                if (!wifiConnector.connected) {
                    if (wifiConnector.isWifiConnected()) {
                        wifiConnector.showConnectedToast();
                        return;
                    }
                    ScanResult scanResult = wifiConnector.selectedNetwork;
                    if (scanResult != null) {
                        // The failure toast names the selected network's SSID, or the generic
                        // wifi_network string when none was chosen.
                        networkName = scanResult.SSID;
                    } else {
                        networkName = wifiConnector.activity.getString(R.string.wifi_network);
                    }
                    Toast.makeText(wifiConnector.activity, wifiConnector.activity.getString(R.string.wifi_connection_failed, networkName), Toast.LENGTH_SHORT).show();
                    wifiConnector.viewModel.resultEvent.postEvent(Boolean.FALSE);
                    // A still-pending connect subscription is disposed and cleared before
                    // networkId is removed from the WifiManager.
                    if (wifiConnector.connectDisposable != null && !wifiConnector.connectDisposable.isDisposed()) {
                        wifiConnector.connectDisposable.dispose();
                        wifiConnector.connectDisposable = null;
                    }
                    wifiConnector.wifiManager.removeNetwork(wifiConnector.networkId);
                    return;
                }
                return;
            case 7:
                ((VideoFrameTextureBuffer) this.target).release();
                return;
            case 8:
                ((VideoSourceAdapter) this.target).release();
                return;
            default:
                ((Disposable) this.target).dispose();
                return;
        }
    }
}
