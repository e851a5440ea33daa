/*
 * Plays the bundled raw ringtone as a system Ringtone and restarts it every five seconds through a
 * Timer until stop is called. create builds the instance. start and stop toggle the stopped flag,
 * which the repeating task reads before each replay.
 */
package com.lanlenex.oscar.util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Timer;
import java.util.TimerTask;

public class RingtonePlayer {

    public Ringtone ringtone;
    public Timer timer = new Timer();
    public boolean stopped;

    public static RingtonePlayer create(Context context) {
        RingtonePlayer player = new RingtonePlayer();
        // Builds an android.resource URI that names the raw resource "ringtone" in this app's
        // package.
        Uri uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" +
                        context.getPackageName()
                        + "/raw/"
                        + "ringtone"
        );
        player.ringtone = RingtoneManager.getRingtone(context, uri);
        return player;
    }

    public void start() {
        if (ringtone != null && !ringtone.isPlaying()) {
            try {
                ringtone.play();
            } catch (IllegalStateException e) {}
            if(timer == null) {
                timer = new Timer();
                replayTask = newReplayTask();
            }
            try {
                // The first run is immediate, then the task restarts the ringtone every 5000 ms.
                timer.schedule(replayTask, 0, 5000);
            } catch (IllegalStateException e) {}
        }

        stopped = false;
    }

    public void stop() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        stopped = true;
        if(timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and start creates a new
            // one.
            timer.cancel();
            timer = null;
        }
    }

    public TimerTask replayTask = newReplayTask();

    private TimerTask newReplayTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Checking stopped keeps a run that was already queued when stop was called from
                // restarting the sound.
                if(!stopped) {
                    ringtone.stop();
                    ringtone.play();
                }
            }
        };
    }
}
