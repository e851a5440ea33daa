/*
 * Receives the TextToSpeech initialisation status and moves the follow-up work onto the speaker's
 * background executor, handing over a TtsLanguageTask for the status together with a mode-1
 * TtsStepRunnable that starts playback if the speaker is ready.
 */
package com.lanlenex.oscar.services.audio;

import android.speech.tts.TextToSpeech;

import androidx.emoji2.text.f;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TextSpeaker player;

    @Override
    public final void onInit(int ttsStatus) {
        TextSpeaker ttsPlayer = player;
        ttsPlayer.executor.diskIO.execute(new f(ttsPlayer.executor, new TtsLanguageTask(ttsPlayer, ttsStatus, 1), new TtsStepRunnable(ttsPlayer, 1), 9));
    }

    public TtsInitListener(TextSpeaker player) {
        this.player = player;
    }
}
