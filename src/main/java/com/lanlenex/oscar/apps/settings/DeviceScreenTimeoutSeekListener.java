/*
 * Reacts to the screen timeout slider on the device settings screen. When a drag starts and
 * isOwnDevice is false, it opens the system page for the write-settings permission if the app
 * lacks it. When the drag ends with isOwnDevice true, it passes the slider to a handler that is
 * given the shared socket. When isOwnDevice is false and permission is held, it applies the
 * timeout locally through VolumeController and saves it in the fragment's user record.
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

public class DeviceScreenTimeoutSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DeviceSettingsFragment fragment;

    public DeviceScreenTimeoutSeekListener(DeviceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens while dragging; the value is only used in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!fragment.isOwnDevice && !Settings.System.canWrite(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: data URI points the permission page at this app instead of the list of
            // all apps.
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (fragment.isOwnDevice) {
            boolean debugMode = OscarApplication.debugMode;
            OscarApplication application = OscarApplication.getInstance();
            // The handler gets the listener and the seek bar, not a value, so it reads the slider
            // itself when invoked.
            SettingsEventHandler handler = new SettingsEventHandler(this, seekBar, 1);
            SocketApi socket = application.socketConnection;
            if (socket != null) {
                handler.invoke(socket);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        } else if (Settings.System.canWrite(fragment.getActivity())) {
            // Progress is divided by 10, so a slider value of 35 becomes 3.5, and the same scaled
            // value is stored in the user's settings. If permission was refused on the page opened
            // at drag start, the whole stop does nothing.
            VolumeController.setScreenTimeout(fragment.getActivity(), seekBar.getProgress() / 10f);
            FullUser user = fragment.user;
            if (user != null) {
                com.lanlenex.oscar.model.remote.Settings settings = user.getSettingsObject();
                settings.setScreenTimeout((double) (seekBar.getProgress() / 10f));
                fragment.user.setSettingsObject(settings);
                // The timeout is stored with saveUser, while the volume and brightness listeners
                // call updateUser.
                fragment.userRepository.userHelper.saveUserAsync(fragment.user);
            }
        }
    }
}
