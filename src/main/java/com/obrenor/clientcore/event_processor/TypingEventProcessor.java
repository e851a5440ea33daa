/*
 * Processor for typing events of one ETypingState. TypingEvent.getTypeDescription(state) supplies
 * both the event name and the logged label, and element 1 of each incoming array is parsed into a
 * TypingEvent with that state.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ETypingState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.TypingEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class TypingEventProcessor extends EventProcessor<TypingEvent> {
    private static final String TAG = TypingEventProcessor.class.getName();
    private final ETypingState state;

    public TypingEventProcessor(ICoreEventListener<TypingEvent> coreEventListener, ETypingState state) {
        super(TypingEvent.getTypeDescription(state), coreEventListener);
        this.state = state;
    }

    @Override
    public TypingEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "TypingEventProcessor:parseIncomingEvent(" + TypingEvent.getTypeDescription(state) + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseTypingEvent(multiPartyEventJsonArray.optJSONObject(1), state);
    }
}
