/*
 * A push of the conversation service is read from its "nexmo" entry, and an event already
 * handled (same or older sequence id in its conversation, whether it came by push or socket)
 * counts as handled; other data maps are not the service's pushes.
 */
package com.obrenor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrenor.clientcore.model.PushEventInfo;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.events.PushEventDeserializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NexmoPushHandlerTest {

    private static Map<String, String> push(int id) {
        return Collections.singletonMap("nexmo", "{\"type\":\"member:invited\",\"cid\":\"CON-P\",\"id\":" + id
                + ",\"body\":{\"member_id\":\"MEM-1\",\"user\":{\"id\":\"USR-1\"},\"media\":{\"audio\":true}}}");
    }

    @Test
    public void aPushIsHandledOncePerSequenceId() {
        assertFalse(PushEventDeserializer.isNexmoClientPushMessage(Collections.singletonMap("type", "call")));

        PushEventInfo first = PushEventDeserializer.parsePushEventInfo(push(7));
        assertTrue(first.getEvent() instanceof MemberEvent);
        assertEquals("CON-P", first.getEvent().getConversationId());
        assertTrue(NexmoPushHandler.isUnhandledEventForEvent(first.getEvent()));
        NexmoPushHandler.addEvent(first.getEvent());

        assertFalse(NexmoPushHandler.isUnhandledEventForEvent(PushEventDeserializer.parsePushEventInfo(push(7)).getEvent()));
        assertFalse(NexmoPushHandler.isUnhandledEventForEvent(PushEventDeserializer.parsePushEventInfo(push(3)).getEvent()));
        assertTrue(NexmoPushHandler.isUnhandledEventForEvent(PushEventDeserializer.parsePushEventInfo(push(8)).getEvent()));
    }
}
