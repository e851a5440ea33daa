/*
 * Drives screen brightness from a slider on the settings screen. Local changes apply live in
 * onProgressChanged. On every step where isRemoteUser is false and write permission is held, it
 * writes the system brightness, sets the current window's brightness and saves the value in the
 * current user record. For a remote user, nothing changes locally, and the slider is handed to a
 * socket callback only when the drag ends. Starting a drag locally without permission opens the
 * system permission page.
 */
package com.lanlenex.oscar.apps.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.chat.ChatCallbacks;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.network.SocketApi;

public class SettingsBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsFragment fragment;

    public SettingsBrightnessSeekListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Checked on every progress step, so without permission moving the slider changes nothing
        // here.
        if (!fragment.isRemoteUser && Settings.System.canWrite(fragment.getActivity())) {
            int value = progress;
            // Keep a minimum brightness so the screen never goes dark
            if (value < 10) {
                value = 10;
            }
            // The clamped progress goes into the system setting scaled to 0-255, while the window
            // below gets it as a fraction.
            Settings.System.putInt(fragment.getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    value * 255 / 100);
            WindowManager.LayoutParams layoutParams = fragment.getActivity().getWindow().getAttributes();
            // Progress 5 is clamped to 10, giving 0.1 for the window; progress 80 gives 0.8.
            // Setting the window attribute changes this screen at once.
            float brightness = value / 100f;
            layoutParams.screenBrightness = brightness;
            fragment.getActivity().getWindow().setAttributes(layoutParams);
            FullUser user = fragment.currentUser;
            if (user != null) {
                com.lanlenex.oscar.model.remote.Settings settings = user.getSettingsObject();
                settings.setBrightness((double) brightness);
                fragment.currentUser.setSettingsObject(settings);
                // Runs on each progress step, so one drag can issue many user updates.
                fragment.userRepository.saveUserAsync(fragment.currentUser);
            }
        }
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
        if (fragment.isRemoteUser) {
            boolean debugMode = OscarApplication.debugMode;
            OscarApplication application = OscarApplication.getInstance();
            // The callback gets the listener and the seek bar, so it reads the final slider value
            // when it is invoked.
            ChatCallbacks callback = new ChatCallbacks(this, seekBar, 7);
            SocketApi socket = application.socketConnection;
            if (socket != null) {
                callback.invoke(socket);
            } else {
                com.facebook.appevents.ml.h.logError("Socket connection is null");
            }
        }
    }
}
