/*
 * Message-event processor for text messages. Its event name comes from the message type and state,
 * and IncomingEventsParser.parseTextMessageEvent turns each incoming array into a MessageEvent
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

public class TextMessageEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = TextMessageEventProcessor.class.getName();

    public TextMessageEventProcessor(ICoreEventListener<MessageEvent> coreEventListener, EMessageState state, EMessageType type) {
        super(coreEventListener, state, type);
        Log.d(TAG, "TextMessageEventProcessor:TextMessageEventProcessor() ");
    }

    @Override
    public MessageEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "TextMessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseTextMessageEvent(multiPartyEventJsonArray.optJSONObject(1), state, type);
    }
}
