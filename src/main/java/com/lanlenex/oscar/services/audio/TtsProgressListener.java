/*
 * Utterance listener that acts only when speech finishes or fails: it stops the speaker, or, when
 * shutdownAfterDone is set, posts TaskRunnable code 3 to the main thread instead.
 */
package com.lanlenex.oscar.services.audio;

import android.speech.tts.UtteranceProgressListener;

import com.lanlenex.oscar.repositories.TaskRunnable;

public class TtsProgressListener extends UtteranceProgressListener {
    public static final int DEFAULT_VALUE = 0;
    public final TextSpeaker player;

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {
        TextSpeaker ttsPlayer = this.player;
        if (!ttsPlayer.shutdownAfterDone) {
            ttsPlayer.stop();
        }
        else {
            // onDone is not called on the main thread, so the work is posted there.
            ttsPlayer.executor.mainThread.execute(new TaskRunnable(this, 3));
        }
    }

    @Override
    public void onError(String utteranceId) {
        onDone(utteranceId);
    }

    public TtsProgressListener(TextSpeaker player) {
        this.player = player;
    }
}
