/*
 * Reacts to the volume slider on the device settings screen, treating the progress as a percentage
 * and turning it into a fraction when the drag ends. With isOwnDevice set, the fraction is sent
 * straight over the shared socket as a reading tagged 11. Otherwise, if the app may write system
 * settings, it is applied through VolumeController and stored in the fragment's user record.
 * Starting a drag without that permission on the local path opens the system permission page
 * first.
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

public class DeviceVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DeviceSettingsFragment fragment;

    public DeviceVolumeSeekListener(DeviceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!fragment.isOwnDevice && !Settings.System.canWrite(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Assumes a slider range of 0 to 100, so progress 40 gives 0.4. A larger max would give
        // values above 1.
        float volume = seekBar.getProgress() / 100f;
        if (fragment.isOwnDevice) {
            boolean debugMode = OscarApplication.debugMode;
            SocketApi socket = OscarApplication.getInstance().socketConnection;
            if (socket != null) {
                // The value is sent directly, with no callback object, unlike the timeout and
                // brightness listeners.
                socket.sendReading(fragment.userId, volume, 11);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        } else if (Settings.System.canWrite(fragment.getActivity())) {
            // Reached only when the write permission is held. If it was refused, the drag changes
            // neither the device nor the saved user.
            VolumeController.applyVolume(fragment.getActivity(), volume, true, 11);
            FullUser user = fragment.user;
            if (user != null) {
                com.lanlenex.oscar.model.remote.Settings settings = user.getSettingsObject();
                settings.setVolume((double) volume);
                fragment.user.setSettingsObject(settings);
                fragment.userRepository.userHelper.saveUserAsync(fragment.user);
            }
        }
    }
}
