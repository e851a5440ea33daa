/*
 * Runs on the speaker's background executor once the TextToSpeech engine reports its status: on
 * success it selects the speaker's language and marks the speaker ready when that language is
 * available; any other status leaves it not ready. The step that follows reads ready.
 */
package com.lanlenex.oscar.services.audio;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsLanguageTask implements Runnable {
    public final TextSpeaker speaker;
    public final int status;
    public final int kind;

    public TtsLanguageTask(TextSpeaker speaker, int status, int kind) {
        this.speaker = speaker;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (status != TextToSpeech.SUCCESS || speaker.tts == null) {
            speaker.ready = false;
            return;
        }
        int result = speaker.tts.setLanguage(new Locale(speaker.language));
        speaker.ready = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
    }
}
