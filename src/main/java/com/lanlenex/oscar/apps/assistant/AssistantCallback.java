/*
 * One object serves two roles for the assistant screen. As a ValueCallback it receives a Boolean
 * TTS event, and as a BooleanCallback it receives the result of the audio permission request.
 */
package com.lanlenex.oscar.apps.assistant;

import android.view.View;

import com.lanlenex.oscar.helper.BooleanCallback;
import com.lanlenex.oscar.helper.ValueCallback;

/**
 * Handles the audio permission result and the activation phrase visibility events of the assistant screen.
 */
public final class AssistantCallback implements BooleanCallback, ValueCallback {
    public final AssistantFragment fragment;

    public AssistantCallback(AssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(Object o) {
            // The value must be a Boolean; INVISIBLE keeps the phrase's layout space, so nearby
            // views do not shift.
            fragment.binding.activationPhraseText.setVisibility(((Boolean) o) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onToggled(boolean checked) {
        // A denied permission changes nothing, so the screen keeps showing whatever it showed
        // before.
        if (checked) {
            fragment.assistant.onReset();
            fragment.updateListeningState(true);
        }
    }
}
