/*
 * Message-event processor for deletions. The base class builds its event name from the message
 * type and state, and each incoming event array is turned into a MessageEvent by
 * IncomingEventsParser.parseDeleteEvent.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class DeleteEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = DeleteEventProcessor.class.getName();

    public DeleteEventProcessor(ICoreEventListener<MessageEvent> coreEventListener, EMessageState state, EMessageType type) {
        super(coreEventListener, state, type);
        Log.d(TAG, "DeleteEventProcessor:DeleteEventProcessor() ");
    }

    @Override
    public MessageEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "DeleteEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseDeleteEvent(multiPartyEventJsonArray.optJSONObject(1), state, type);
    }
}
