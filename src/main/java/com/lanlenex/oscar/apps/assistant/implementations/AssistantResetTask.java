/*
 * Runs as a Runnable that rebuilds the assistant's speech recognizer after a step. Mode 0 first
 * posts true on ttsEvents, and every other mode first finishes informing the user; both then call
 * createRecognizer.
 */
package com.lanlenex.oscar.apps.assistant.implementations;

public final class AssistantResetTask implements Runnable {

    public final int mode;
    public final SpeechAssistant assistant;

    public AssistantResetTask(final SpeechAssistant fragment, int mode) {
        this.mode = mode;
        assistant = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The text-to-speech event is posted before the recognizer is recreated.
                assistant.ttsEvents.postEvent(true);
                assistant.createRecognizer();
                break;
            default:
                assistant.finishUserInforming();
                assistant.createRecognizer();
                break;
        }
    }
}
