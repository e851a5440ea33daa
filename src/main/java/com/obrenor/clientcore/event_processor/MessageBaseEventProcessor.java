/*
 * Shared base for message processors bound to one type and state pair, which subclasses use for
 * their event name and pass to their parser. It also offers readers over an event's JSON payload
 * for the conversation id, sender member id, sequence id and timestamp.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMessageState;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.events.MessageEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MessageBaseEventProcessor extends EventProcessor<MessageEvent> {
    private static final String TAG = MessageBaseEventProcessor.class.getName();
    public final EMessageState state;
    public final EMessageType type;

    public MessageBaseEventProcessor(ICoreEventListener<MessageEvent> coreEventListener, EMessageState state, EMessageType type) {
        // The event name is the type description followed directly by the state description, with
        // no separator between them.
        super(type.getDescription() + state.getDescription(), coreEventListener);
        this.state = state;
        this.type = type;
        Log.d(TAG, "MessageBaseEventProcessor:MessageBaseEventProcessor() ");
    }

    public String getConversationId(JSONObject eventData) {
        // Each reader returns null when its key is absent, and org.json's optString turns a
        // non-string value into its text form.
        return eventData.optString("cid", null);
    }

    public String getFromMemberId(JSONObject eventData) {
        return eventData.optString("from", null);
    }

    public String getSequenceId(JSONObject eventData) {
        return eventData.optString("id", null);
    }

    public String getTimestamp(JSONObject eventData) {
        return eventData.optString("timestamp", null);
    }

    @Override
    public abstract MessageEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray);

}
