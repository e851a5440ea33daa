/*
 * Told of what happens to the members of a call: status changes (ringing, answered, completed,
 * ...), mute and earmuff changes, DTMF tones and legs transferred into the call.
 */
package com.obrenor.client;

public interface NexmoCallEventListener {
    void onMemberStatusUpdated(NexmoCallMemberStatus status, NexmoMember member);

    void onMuteChanged(NexmoMediaActionState state, NexmoMember member);

    void onEarmuffChanged(NexmoMediaActionState state, NexmoMember member);

    void onDTMF(String digit, NexmoMember member);

    void onLegTransfer(NexmoLegTransferEvent event, NexmoMember member);
}
