/*
 * Handles clicks on the settings screen, and the mode given to the constructor picks the action.
 * Mode 0 checks for an app update. For the local user it asks the Play Core update manager for
 * update info and gives the result or failure to callbacks bound to the fragment. Otherwise it
 * registers the fragment's receiver for the "appSeniorVersion" local broadcast and passes the
 * shared socket to a callback that asks the remote device. Any other mode runs a check on the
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

public final class SettingsUpdateClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 runs the update check, and every other value navigates
     * back.
     */
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsUpdateClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // isCurrentUser with the fragment's userId decides whether the store or the remote
                // device answers.
                if (fragment.sessionManager.isCurrentUser(fragment.userId)) {
                    // Check the Play Store for an update of this device's app
                    fragment.showPleaseWait();
                    AppUpdateManager manager = AppUpdateManagerFactory.create(fragment.getActivity());
                    // The manager goes into the success callback too, so it can act on the update
                    // info with the same manager.
                    manager.getAppUpdateInfo()
                            .addOnSuccessListener(new ChatCallbacks(fragment, manager, 6))
                            .addOnFailureListener(new ContactCallbackDispatcher(fragment, 14));
                } else {
                    // Ask the remote device for its app version over the socket
                    LocalBroadcastManager.getInstance(fragment.getActivity())
                            .registerReceiver(fragment.updateReceiver, new IntentFilter("appSeniorVersion"));
                    // The receiver is already registered at this point, so a reply that arrives
                    // right after the request is not missed.
                    boolean debugMode = OscarApplication.debugMode;
                    OscarApplication application = OscarApplication.getInstance();
                    ForwardingCallback callback = new ForwardingCallback(fragment, 12);
                    SocketApi socket = application.socketConnection;
                    // Without a socket connection only the message is passed on and no version
                    // request is sent.
                    if (socket != null) {
                        callback.invoke(socket);
                    } else {
                        com.facebook.appevents.ml.h.logError("Socket connection is null");
                    }
                }
                return;
            default:
                String tag = SettingsFragment.TAG;
                // ConnectivityHelper.showNotConnected runs only when ConnectivityHelper.isConnected
                // returns false for the activity; navigateBack follows in both cases.
                if (!ConnectivityHelper.isConnected(fragment.getActivity())) {
                    ConnectivityHelper.showNotConnected(fragment.getActivity());
                }
                fragment.navigateUp();
        }
    }
}
