/*
 * The member events of a call's conversation become the member statuses the call screen acts
 * on (ringing, answered, completed after an answer, cancelled without one); events of other
 * conversations are not the call's.
 */
package com.obrenor.client;

import static org.junit.Assert.assertEquals;

import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.clientcore.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NexmoCallTest {

    private static MemberEvent event(String conversationId, String memberId, EMemberState state) {
        return new MemberEvent(conversationId, 1, memberId, null, null, memberId, state, new User("USR-" + memberId, memberId, memberId, null), null, true, null);
    }

    @Test
    public void memberEventsBecomeCallStatuses() {
        NexmoCall call = new NexmoCall(new Conversation("CON-1", "call", null, null, null, null, new ArrayList<>()));
        List<String> seen = new ArrayList<>();
        call.addCallEventListener(new NexmoCallEventListener() {
            @Override
            public void onMemberStatusUpdated(NexmoCallMemberStatus status, NexmoMember member) {
                seen.add(member.getMemberId() + ":" + status);
            }

            @Override
            public void onMuteChanged(NexmoMediaActionState state, NexmoMember member) {
            }

            @Override
            public void onEarmuffChanged(NexmoMediaActionState state, NexmoMember member) {
            }

            @Override
            public void onDTMF(String digit, NexmoMember member) {
            }

            @Override
            public void onLegTransfer(NexmoLegTransferEvent event, NexmoMember member) {
            }
        });

        call.onMemberEvent(event("CON-1", "A", EMemberState.INVITED));
        call.onMemberEvent(event("CON-1", "A", EMemberState.JOINED));
        call.onMemberEvent(event("CON-1", "A", EMemberState.LEFT));
        call.onMemberEvent(event("CON-1", "B", EMemberState.INVITED));
        call.onMemberEvent(event("CON-1", "B", EMemberState.LEFT));
        call.onMemberEvent(event("CON-2", "C", EMemberState.JOINED));

        assertEquals(List.of("A:RINGING", "A:ANSWERED", "A:COMPLETED", "B:RINGING", "B:CANCELLED"), seen);
        assertEquals(2, call.getAllMembers().size());
    }
}
