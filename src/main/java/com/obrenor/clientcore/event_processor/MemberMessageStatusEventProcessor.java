/*
 * Processor whose event name is the static name from MemberMessageStatusEvent. It turns the object
 * at index 1 of each incoming array into a MemberMessageStatusEvent, and unlike its sibling
 * processors it logs nothing.
 */
package com.obrenor.clientcore.event_processor;

import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.model.events.IncomingEventsParser;
import com.obrenor.clientcore.model.events.MemberMessageStatusEvent;

import org.json.JSONArray;

public class MemberMessageStatusEventProcessor extends EventProcessor<MemberMessageStatusEvent> {
    public MemberMessageStatusEventProcessor(ICoreEventListener<MemberMessageStatusEvent> coreEventListener) {
        super(MemberMessageStatusEvent.getEventName(), coreEventListener);
    }

    @Override
    public MemberMessageStatusEvent parseIncomingEvent(JSONArray multiPartyEventJsonArray) {
        return IncomingEventsParser.parseMemberMessageStatusEvent(multiPartyEventJsonArray.optJSONObject(1));
    }
}
