/*
 * Reacts to the volume slider on the settings screen, turning the progress into a fraction of the
 * music stream's maximum when the drag ends. For a remote user, the fraction goes to a
 * SocketFloatSettingSender, which sends it over the shared socket as a reading tagged 11. For the
 * local user with write-settings permission, it is applied through VolumeController and stored in
 * the current user record. Starting a drag locally without permission opens the system permission
 * page.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.SocketApi;
import com.lanlenex.oscar.util.VolumeController;

public class SettingsVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;
    /**
     * Supplies the music stream maximum used to scale the slider, so the slider range is expected
     * to match it.
     */
    public final AudioManager audioManager;

    public SettingsVolumeSeekListener(SettingsFragment fragment, AudioManager audioManager) {
        this.fragment = fragment;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (!fragment.isRemoteUser && !Settings.System.canWrite(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        // With a stream maximum of 15, progress 6 gives 0.4. The float cast keeps the division
        // from truncating to 0.
        float volume = ((float) value) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (fragment.isRemoteUser) {
            boolean debugMode = OscarApplication.debugMode;
            OscarApplication application = OscarApplication.getInstance();
            // Mode 1 makes the sender read the user id from this SettingsFragment.
            SocketFloatSettingSender sender = new SocketFloatSettingSender(fragment, volume, 1);
            SocketApi socket = application.socketConnection;
            if (socket != null) {
                sender.invoke(socket);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        } else if (Settings.System.canWrite(fragment.getActivity())) {
            // Reached only when the write permission is held. If it was refused, the drag changes
            // neither the device nor the saved user.
            VolumeController.applyVolume(fragment.getActivity(), volume, true, 11);
            FullUser user = fragment.currentUser;
            if (user != null) {
                com.lanlenex.oscar.model.remote.Settings settings = user.getSettingsObject();
                settings.setVolume((double) volume);
                fragment.currentUser.setSettingsObject(settings);
                fragment.userRepository.saveUserAsync(fragment.currentUser);
            }
        }
    }
}
