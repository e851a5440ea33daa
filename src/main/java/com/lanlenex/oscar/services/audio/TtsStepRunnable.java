/*
 * Runnable that performs one TextSpeaker step, chosen by mode: 0 is the delayed timeout, 1 follows
 * engine initialisation, and any other value speaks the text.
 */
package com.lanlenex.oscar.services.audio;

import android.speech.tts.TextToSpeech;

import com.lanlenex.oscar.util.SoundPlayer;

public final class TtsStepRunnable implements Runnable {
    public final int mode;
    public final TextSpeaker owner;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TextSpeaker ttsPlayer = this.owner;
                // The timeout acts only if stop has not already run, so a speaker that finished in
                // time is not stopped again.
                if (!ttsPlayer.stopped) {
                    ttsPlayer.onTimeout();
                    ttsPlayer.stop();
                }
                break;
            case 1:
                TextSpeaker ttsPlayer2 = this.owner;
                if (ttsPlayer2.ready) {
                    TextToSpeech tts = ttsPlayer2.tts;
                    if (tts != null) {
                        tts.setOnUtteranceProgressListener(new TtsProgressListener(ttsPlayer2));
                    }
                    ttsPlayer2.startPlayback();
                } else if (ttsPlayer2.playAudioFile) {
                    ttsPlayer2.mediaPlayer = new SoundPlayer(ttsPlayer2.context, SoundPlayer.TYPE_NOTIFICATION, true, true);
                }
                break;
            default:
                this.owner.speakText();
                break;
        }
    }

    public TtsStepRunnable(TextSpeaker owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
