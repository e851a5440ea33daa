/*
 * Plays a MediaPlayer a set number of times. Each completion decrements a counter shared through a
 * one-element array and restarts playback while the counter stays above zero. Example: a count of
 * 2 restarts once, then releases the SoundPlayer and starts the call through the view model.
 */
package com.lanlenex.oscar.apps.calls;

import android.media.MediaPlayer;

import com.lanlenex.oscar.util.SoundPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AbstractCallFragment fragment;
    public final int[] repeatCount;
    public final SoundPlayer onFinished;

    @Override
    public final void onCompletion(MediaPlayer player) {
        repeatCount[0]--;
        if (repeatCount[0] > 0) {
            player.start();
        } else {
            onFinished.release();
            fragment.callViewModel2.startOrResumeCall();
        }
    }

    public LoopCompletionListener(AbstractCallFragment fragment,
            int[] repeatCount, SoundPlayer onFinished) {
        this.fragment = fragment;
        this.repeatCount = repeatCount;
        this.onFinished = onFinished;
    }
}
