/*
 * Speaks one piece of text, optionally after an audio clip. initTts creates the TextToSpeech
 * engine and, if shutdownTimeout is set, schedules a 30-second timeout. After initialisation, if
 * ready is set, startPlayback either plays the clip, whose completion speaks the text 500 ms
 * later, or speaks at once. stop releases the clip, shuts the engine down, calls the onStopped
 * hook and posts true on shutdownEvent. Subclasses may override onStopped and onTimeout.
 */
package com.lanlenex.oscar.services.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.util.SoundPlayer;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.Locale;
import java.util.UUID;

public class TextSpeaker {
    public static final int DEFAULT_MODE = 0;
    public boolean playAudioFile;
    public boolean shutdownAfterDone;
    public boolean shutdownTimeout;
    public TextToSpeech tts;
    public boolean stopped;
    public boolean ready;
    public AppExecutors executor;
    
    public EventLiveData<Boolean> shutdownEvent = new EventLiveData<>();
    public CharSequence text;
    public String language = Locale.getDefault().getLanguage();
    public Context context;
    public SoundPlayer mediaPlayer;

    public TextSpeaker(Context context, AppExecutors appExecutors, CharSequence text, boolean playAudioFile, boolean shutdownAfterDone, boolean shutdownTimeout) {
        this.context = context;
        this.executor = appExecutors;
        this.text = text;
        this.playAudioFile = playAudioFile;
        this.shutdownAfterDone = shutdownAfterDone;
        this.shutdownTimeout = shutdownTimeout;
    }

    public final void speakText() {
        if (ready) {
            if (tts != null) {
                // DEFAULT_MODE 0 equals TextToSpeech.QUEUE_FLUSH, so any speech in progress is
                // replaced; each call uses a fresh random utterance id.
                tts.speak(text, DEFAULT_MODE, null, UUID.randomUUID().toString());
            }
        }
    }

    public void initTts() {
        tts = new TextToSpeech(context, new TtsInitListener(this), "com.google.android.tts");
        if (shutdownTimeout) {
            // After 30 s, mode 0 calls onTimeout and then stop, unless stop has already run.
            new Handler().postDelayed(new TtsStepRunnable(this, DEFAULT_MODE), 30000L);
        }
    }

    public void onStopped() {
    }

    public void onTimeout() {
    }

    public final void startPlayback() {
        SoundPlayer soundPlayer = mediaPlayer;
        if (soundPlayer != null) {
            // Any earlier player is released before a new one is created, so only one clip is held
            // at a time.
            soundPlayer.release();
        }
        if (playAudioFile) {
            Context context = this.context;
            SoundPlayer newSoundPlayer = new SoundPlayer(context, SoundPlayer.TYPE_NOTIFICATION, true, true);
            this.mediaPlayer = newSoundPlayer;
            MediaPlayer player = newSoundPlayer.player;

            var tp = new PlaybackCompletionListener(this);
            player.setOnCompletionListener(tp);
            return;
        }
        speakText();
    }

    public void stop() {
        SoundPlayer soundPlayer = mediaPlayer;
        if (soundPlayer != null)  soundPlayer.release();

        stopped = true;
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            // The engine is shut down and tts is nulled, so later speakText calls and the mode-1
            // step skip it.
            textToSpeech.shutdown();
            tts = null;
        }
        onStopped();
        shutdownEvent.postEvent(true);
    }
}
