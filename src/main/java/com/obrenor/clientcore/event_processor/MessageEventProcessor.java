/*
 * Message-event processor for plain message events. Its event name comes from the message type and
 * state, and IncomingEventsParser.parseMessageEvent turns each incoming array into a MessageEvent
 * carrying that state and type.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MessageEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = MessageEventProcessor.class.getName();

    public MessageEventProcessor(ICoreEventListener<MessageEvent> coreEventListener, EMessageState state, EMessageType type) {
        super(coreEventListener, state, type);
        Log.d(TAG, "MessageEventProcessor:MessageEventProcessor() ");
    }

    @Override
    public MessageEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "MessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseMessageEvent(multiPartyEventJsonArray.optJSONObject(1), state, type);
    }
}
