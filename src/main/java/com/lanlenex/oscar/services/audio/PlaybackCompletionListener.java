/*
 * Completion listener for a TextSpeaker's audio clip: when the clip ends, it waits 500 ms on a new
 * Handler, then runs TtsStepRunnable mode 2, which speaks the text.
 */
package com.lanlenex.oscar.services.audio;

import android.media.MediaPlayer;
import android.os.Handler;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TextSpeaker player;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TextSpeaker ttsPlayer = this.player;
        new Handler().postDelayed(new TtsStepRunnable(ttsPlayer, 2), 500);
    }

    public PlaybackCompletionListener(TextSpeaker player) {
        this.player = player;
    }
}
