/*
 * Forwards every constructor argument unchanged to TextSpeaker and adds no behaviour of its own.
 */
package com.lanlenex.oscar.apps.assistant;

import android.content.Context;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.services.audio.TextSpeaker;

/**
 * Part of the assistant code base responsible for the processing of speech output.
 */
@SuppressWarnings("WeakerAccess")
public class AssistantSpeechTask extends TextSpeaker {
    public AssistantSpeechTask(Context context, AppExecutors appExecutors, CharSequence phrase, boolean useAudio, boolean enableMatrix, boolean repeat) {
         super(context, appExecutors, phrase, useAudio, enableMatrix, repeat);
    }
}
