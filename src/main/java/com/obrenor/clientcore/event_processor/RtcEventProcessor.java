/*
 * Processor for RTC events of one ERTCState, using state.getId() as its event name. Parsing picks
 * the IncomingEventsParser method for answer, hangup or transfer based on the stored state, always
 * reading element 1 of the incoming array.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.ERTCState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.RtcEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class RtcEventProcessor extends EventProcessor<RtcEvent> {
    private static final String TAG = RtcEventProcessor.class.getName();
    private final ERTCState state;

    public RtcEventProcessor(ICoreEventListener<RtcEvent> coreEventListener, ERTCState state) {
        super(state.getId(), coreEventListener);
        this.state = state;
        Log.d(TAG, "RtcEventProcessor:RtcEventProcessor() ");
    }

    @Override
    public RtcEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "RtcEventProcessor:parseIncomingEvent() with eventData: " + multiPartyEventJsonArray);
        // Any other ERTCState falls through to return null, so a processor built for such a state
        // never yields an event. A missing element 1 reaches the chosen parser as null.
        switch (state) {
            case ANSWER:
                return IncomingEventsParser.parseRtcAnswerEvent(multiPartyEventJsonArray.optJSONObject(1));
            case HANGUP:
                return IncomingEventsParser.parseRtcHangupEvent(multiPartyEventJsonArray.optJSONObject(1));
            case TRANSFER:
                return IncomingEventsParser.parseRtcTransferEvent(multiPartyEventJsonArray.optJSONObject(1));
        }
        return null;
    }
}
