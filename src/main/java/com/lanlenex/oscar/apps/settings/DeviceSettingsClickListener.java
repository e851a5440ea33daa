/*
 * Handles clicks on the device settings screen, and the mode given to the constructor picks the
 * action. Mode 0 checks for an app update. For the local user it asks the Play Core update manager
 * for update info and gives the result or failure to callbacks bound to the fragment. Otherwise it
 * registers the fragment's receiver for the "appSeniorVersion" local broadcast and passes the
 * shared socket to a callback that asks the other device. Any other mode runs a check on the
 * activity and then navigates back.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.apps.contacts.ContactCallbackDispatcher;
import com.lanlenex.oscar.apps.external_app.ForwardingCallback;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.network.ConnectivityHelper;

public final class DeviceSettingsClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 runs the update check, and every other value falls through
     * to the navigate-back branch.
     */
    public final int mode;
    public final DeviceSettingsFragment fragment;

    public DeviceSettingsClickListener(DeviceSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // isLocalUser decides where the version comes from: this device's store listing,
                // or the remote device reached over the socket.
                if (fragment.userSession.isCurrentUser(fragment.userId)) {
                    // Check the Play Store for an update of this device's app
                    fragment.showPleaseWait();
                    // The manager is passed into the success callback along with the fragment, so
                    // that callback can act on the same manager that fetched the info.
                    AppUpdateManager manager = AppUpdateManagerFactory.create(fragment.getActivity());
                    manager.getAppUpdateInfo()
                            .addOnSuccessListener(new ChatCallbacks(fragment, manager, 4))
                            .addOnFailureListener(new ContactCallbackDispatcher(fragment, 13));
                } else {
                    // Ask the remote device for its app version over the socket
                    LocalBroadcastManager.getInstance(fragment.getActivity())
                            .registerReceiver(fragment.versionReceiver, new IntentFilter("appSeniorVersion"));
                    boolean debugMode = OscarApplication.debugMode;
                    OscarApplication application = OscarApplication.getInstance();
                    ForwardingCallback callback = new ForwardingCallback(fragment, 11);
                    SocketApi socket = application.socketConnection;
                    // With no socket connection the request is never sent; only the message is
                    // passed on, and no reply is asked for.
                    if (socket != null) {
                        callback.invoke(socket);
                    } else {
                        com.facebook.appevents.ml.h.logError("Socket connection is null");
                    }
                }
                return;
            default:
                String tag = DeviceSettingsFragment.TAG;
                // ConnectivityHelper.showNotConnected runs only when ConnectivityHelper.isConnected
                // returns false for the activity; navigateBack runs in both cases.
                if (!ConnectivityHelper.isConnected(fragment.getActivity())) {
                    ConnectivityHelper.showNotConnected(fragment.getActivity());
                }
                fragment.navigateUp();
                return;
        }
    }
}
