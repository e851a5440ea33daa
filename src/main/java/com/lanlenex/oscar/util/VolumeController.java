/*
 * Helpers for volume and screen timeout built on AudioManager and system settings. Volumes are
 * fractions from 0 to 1. setStreamVolume scales them to each stream's own maximum index, and
 * getCurrentVolume reads the music stream back as such a fraction rounded to tenths. applyVolume
 * picks the streams to change by a type code. VolumeCallback uses userRepository to save the
 * chosen level.
 */
package com.lanlenex.oscar.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public class VolumeController {
    public LocalUserRepository userRepository;

    public VolumeController(LocalUserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Only the music stream is read, so the result reflects that stream even when applyVolume
     * changed others.
     */
    public static double getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        double result = actualVolume / maxVolume;

        // round to one decimal place
        result = Math.round(result * 10.0) / 10.0;
        // Example: index 7 of a maximum of 15 gives 0.4667, which becomes 0.5.
        return result;
    }

    public static void setScreenTimeout(Context context, float timeout) {
        // timeout counts tenths of the stored minutes: 0.5 rounds to 5 and is stored as 5 * 60 *
        // 1000 = 300000 milliseconds.
        int timeoutValue = Math.round(timeout * 10);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeoutValue * 60 * 1000);
    }

    public static void setStreamVolume(AudioManager audioManager, int streamType, float volume, int flags) {
        // Rounds to the nearest index: 0.6 with a maximum of 15 gives index 9; a fraction above 1
        // gives an index above the maximum.
        audioManager.setStreamVolume(streamType,
                Math.round(volume * audioManager.getStreamMaxVolume(streamType)),
                flags);
    }

    public static void applyVolume(Context context, float volume, boolean playSound, int typeVolume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Zero means no feedback; FLAG_PLAY_SOUND asks the platform to play a tone at the new
        // level.
        int flags = 0;
        if (playSound) {
            flags = AudioManager.FLAG_PLAY_SOUND;
        }

        // typeVolume selects which group of audio streams is changed
        switch (typeVolume) {
            case 4:
                setStreamVolume(audioManager, AudioManager.STREAM_ALARM, volume, flags);
                break;
            case 5:
                setStreamVolume(audioManager, AudioManager.STREAM_RING, volume, flags);
                break;
            case 9:
                setStreamVolume(audioManager, AudioManager.STREAM_VOICE_CALL, volume, flags);
                setStreamVolume(audioManager, AudioManager.STREAM_SYSTEM, volume, flags);
                break;
            case 11:
                NotificationManager notificationManager =
                        (NotificationManager) context
                                .getSystemService(context.NOTIFICATION_SERVICE);
                // All five streams change only with notification policy access. Without it, an
                // activity context is sent to the settings screen for that access, and any other
                // context leaves every stream unchanged without notice.
                if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                    setStreamVolume(audioManager, AudioManager.STREAM_ALARM, volume, flags);
                    setStreamVolume(audioManager, AudioManager.STREAM_RING, volume, flags);
                    setStreamVolume(audioManager, AudioManager.STREAM_VOICE_CALL, volume, flags);
                    setStreamVolume(audioManager, AudioManager.STREAM_SYSTEM, volume, flags);
                    setStreamVolume(audioManager, AudioManager.STREAM_MUSIC, volume, flags);
                }
                else if (context instanceof BaseActivity) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    context.startActivity(intent);
                }
                break;
            // Type codes other than 4, 5, 9, 11 and 17 match no case and change nothing.
            case 17:
                setStreamVolume(audioManager, AudioManager.STREAM_MUSIC, volume, flags);
                break;
        }
    }
}
