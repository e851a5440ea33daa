/*
 * The short form of a conversation member that member pages list: the member and conversation
 * ids, the user and the current state.
 */
package com.obrenor.client;

import android.os.Parcelable;

public interface NexmoMemberSummary extends Parcelable {
    String getMemberId();

    String getConversationId();

    NexmoUser getUser();

    NexmoMemberState getCurrentState();
}
