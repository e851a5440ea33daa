/*
 * Tells, among member events, the logged-in user invited to a conversation without audio (not a
 * call); the conversation is fetched and handed to the client's receive-conversation listeners.
 */
package com.obrenor.client;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

class NexmoClientReceiveConversationHandler {
    private static final String TAG = NexmoClientReceiveConversationHandler.class.getName();

    boolean isReceiveConversation(MemberEvent memberEvent) {
        NexmoUser me = NexmoClient.get().getUser();
        return memberEvent.getState() == EMemberState.INVITED && !memberEvent.isAudioEnabled()
                && me != null && memberEvent.getUser() != null && me.getId().equals(memberEvent.getUser().getId());
    }

    void onMemberEvent(MemberEvent memberEvent) {
        NexmoClient.get().getCoreConversationClient().getConversationInfoWithAllMembers(memberEvent.getConversationId(), new ICoreAPIActionListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                NexmoClient.get().onReceiveConversation(new NexmoConversation(conversation));
            }

            @Override
            public void onError(CoreConversationApiError error) {
                Log.d(TAG, "NexmoClientReceiveConversationHandler:onMemberEvent() conversation not fetched: " + error);
            }
        });
    }
}
