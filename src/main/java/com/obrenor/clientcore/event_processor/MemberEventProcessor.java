/*
 * Processor for member events of one EMemberState. The state's description serves as the event
 * name given to EventProcessor and as the log label. Element 1 of each incoming array is parsed
 * into a MemberEvent with that state.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

import org.json.JSONArray;

public class MemberEventProcessor extends EventProcessor<MemberEvent> {
    private static final String TAG = MemberEventProcessor.class.getName();
    private final EMemberState state;

    public MemberEventProcessor(ICoreEventListener<MemberEvent> coreEventListener, EMemberState state) {
        super(state.getDescription(), coreEventListener);
        this.state = state;
        Log.d(TAG, "MemberEventProcessor:MemberEventProcessor() ");
    }

    @Override
    public MemberEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        Log.d(TAG, "MemberEventProcessor:parseIncomingEvent(" + state.getDescription() + ") with eventData: " + multiPartyEventJsonArray);
        return IncomingEventsParser.parseMemberEvent(multiPartyEventJsonArray.optJSONObject(1), state);
    }
}
