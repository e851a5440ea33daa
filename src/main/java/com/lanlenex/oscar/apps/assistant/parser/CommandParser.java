/*
 * Abstract base for assistant parsers. It keeps the trigger text, a transcript log, a status feed
 * and a loading event so that subclasses can report progress. Subclasses implement parse, which
 * turns the input words into a LiveData of Command results.
 */
package com.lanlenex.oscar.apps.assistant.parser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.util.events.EventLiveData;

import java.util.List;

public abstract class CommandParser {

    public String trigger;

    public AssistantDialogController.TranscriptLog statusListener;
    public AssistantDialogController.StatusFeed options;

    public EventLiveData<Boolean> loadingEvent;

    public CommandParser(String id, String trigger, AssistantDialogController.TranscriptLog statusListener,
                  AssistantDialogController.StatusFeed options, EventLiveData<Boolean> loadingEvent) {
        this.trigger = trigger;
        this.statusListener = statusListener;
        this.options = options;
        this.loadingEvent = loadingEvent;
    }


    /**
     * Status lines go to the transcript log only when one was supplied; with a null listener this
     * does nothing, so subclasses can call it without checking first.
     */
    public void notifyStatus(String status) {
        if (statusListener != null) {
            statusListener.appendLine(status);
        }
    }

    /**
     * @param context     - application context
     * @param inputParams - list of words to deliver to assistant
     * @param eventName   - event name to connect with user intent
     * @return - command builder, containing next received intent and string that should be displayed by bot
     */
    public abstract LiveData<Command> parse(Context context, List<String> inputParams, String eventName);
}
