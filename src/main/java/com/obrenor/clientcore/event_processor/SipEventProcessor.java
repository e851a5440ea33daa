/*
 * Processor for SIP events of one ESipState. Its event name is the "sip:" prefix followed by the
 * state's description, and element 1 of each incoming array is parsed into a SipEvent with that
 * state.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ESipState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.SipEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class SipEventProcessor extends EventProcessor<SipEvent> {
    private static final String TAG = SipEventProcessor.class.getName();
    /**
     * The prefix is joined straight onto the state description with nothing in between.
     */
    private static final String EventInitialName = "sip:";
    private final ESipState state;

    public SipEventProcessor(ESipState state, ICoreEventListener<SipEvent> coreEventListener) {
        super(EventInitialName + state.getDescription(), coreEventListener);
        this.state = state;
        Log.d(TAG, "SipEventProcessor:SipEventProcessor() ");
    }

    @Override
    public SipEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "SipEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseSipEvent(multiPartyEventJsonArray.optJSONObject(1), state);
    }
}
