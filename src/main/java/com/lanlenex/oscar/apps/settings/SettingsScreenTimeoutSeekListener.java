/*
 * Reacts to the screen timeout slider on the settings screen. When a drag starts and isRemoteUser
 * is false, it opens the system page for the write-settings permission if the app lacks it. When
 * the drag ends for a remote user, it gives the shared socket to a handler that reads the slider.
 * For the local user with permission, it applies the timeout through VolumeController and saves it
 * in the fragment's current user record.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.VolumeController;

public class SettingsScreenTimeoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;

    public SettingsScreenTimeoutSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!fragment.isRemoteUser && !Settings.System.canWrite(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: data URI points the permission page at this app rather than the list of
            // all apps.
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (fragment.isRemoteUser) {
            boolean debugMode = OscarApplication.debugMode;
            OscarApplication application = OscarApplication.getInstance();
            // Mode 2 on the handler, with this listener and the seek bar, lets the handler read
            // the slider when the socket is available.
            SettingsEventHandler handler = new SettingsEventHandler(this, seekBar, 2);
            SocketApi socket = application.socketConnection;
            if (socket != null) {
                handler.invoke(socket);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        } else if (Settings.System.canWrite(fragment.getActivity())) {
            // Progress is divided by 10, so a slider value of 35 becomes 3.5, and that same value
            // is stored in the user's settings. Without permission the stop does nothing.
            VolumeController.setScreenTimeout(fragment.getActivity(), seekBar.getProgress() / 10f);
            FullUser user = fragment.currentUser;
            if (user != null) {
                com.lanlenex.oscar.model.remote.Settings settings = user.getSettingsObject();
                settings.setScreenTimeout((double) (seekBar.getProgress() / 10f));
                fragment.currentUser.setSettingsObject(settings);
                // Stored with saveUser, while volume and brightness go through updateUser.
                fragment.userRepository.saveUserAsync(fragment.currentUser);
            }
        }
    }
}
