/*
 * Given the current user, moves the device volume by step tenths, applies it to all streams,
 * stores it in the user's settings on the disk executor and reports the resulting percentage to
 * the wrapped callback.
 */
package com.lanlenex.oscar.util;

import android.content.Context;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public final class VolumeCallback implements AppExecutors.ResultCallback2 {
    public final VolumeController volumeController;
    public final Context context;
    public final int step;
    public final boolean playSound;
    public final AppExecutors.ResultCallback2 callback;

    @Override
    public final void onResult(Object result) {
        VolumeController volumeController = this.volumeController;
        Context context = this.context;
        int step = this.step;
        boolean playSound = this.playSound;
        AppExecutors.ResultCallback2 callback = this.callback;
        FullUser user = (FullUser) result;
        double volume = VolumeController.getCurrentVolume(context);
        // Example: volume 0.5 and step 1 give 0.6, percent 60. At 1.0 a step of 1 gives 1.1,
        // percent 110, which fails the range check, so the volume stays 1.0 and 100 is reported.
        double newVolume = step / 10.0 + volume;
        int percent = (int) Math.round(newVolume * 100.0);
        float percentValue = percent;
        // only accept the change while it stays within 0..100 percent
        if (Math.round(percentValue) >= 0 && Math.round(percentValue) <= 100) {
            volume = newVolume;
        } else {
            percent = (int) Math.round(100.0 * volume);
        }
        // Type 11 selects the all-streams group in applyVolume; without notification policy access
        // nothing changes there, yet the value below is still saved and reported.
        VolumeController.applyVolume(context, (float) volume, playSound, 11);
        // A null user, or one without a settings object, skips saving, but the percentage is still
        // reported.
        if (user != null && user.getSettingsObject() != null) {
            Settings settingsObject = user.getSettingsObject();
            settingsObject.setVolume(volume);
            user.setSettingsObject(settingsObject);
            LocalUserRepository userRepository = volumeController.userRepository;
            AppExecutors executor = userRepository.executor;
            // updateUser runs on diskIO, so it may finish after callback.onResult has already been
            // called.
            Runnable runnable = () -> userRepository.updateUser(user, null, false);
            executor.diskIO.execute(runnable);
        }
        callback.onResult(percent);
    }

    public VolumeCallback(VolumeController volumeController, Context context, int step, boolean playSound,
                          AppExecutors.ResultCallback2 callback) {
        this.volumeController = volumeController;
        this.context = context;
        this.step = step;
        this.playSound = playSound;
        this.callback = callback;
    }
}
