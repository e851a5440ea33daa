/*
 * Message-event processor for image messages. Its event name comes from the message type and
 * state, and IncomingEventsParser.parseImageMessageEvent turns each incoming array into a
 * MessageEvent carrying the same state and type.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class ImageMessageEventProcessor extends MessageBaseEventProcessor {
    private static final String TAG = ImageMessageEventProcessor.class.getName();

    public ImageMessageEventProcessor(ICoreEventListener<MessageEvent> coreEventListener, EMessageState state, EMessageType type) {
        super(coreEventListener, state, type);
        Log.d(TAG, "ImageMessageEventProcessor:ImageMessageEventProcessor() ");
    }

    @Override
    public MessageEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "ImageMessageEventProcessor:parseIncomingEvent(" + getEventName() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseImageMessageEvent(multiPartyEventJsonArray.optJSONObject(1), state, type);
    }
}
