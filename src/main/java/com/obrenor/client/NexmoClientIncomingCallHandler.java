/*
 * Tells an incoming call among member events: the logged-in user (or, before the user is known,
 * any user) invited to a conversation with audio. Such an event becomes a NexmoCall that the
 * client hands to its incoming-call listeners.
 */
package com.obrenor.client;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;
import com.obrenor.utils.logger.Log;

class NexmoClientIncomingCallHandler {
    private static final String TAG = NexmoClientIncomingCallHandler.class.getName();

    static boolean isIncomingPhoneCallLogic(MemberEvent memberEvent) {
        if (memberEvent.getState() != EMemberState.INVITED || !memberEvent.isAudioEnabled()) {
            return false;
        }
        NexmoUser me = NexmoClient.get() != null ? NexmoClient.get().getUser() : null;
        return me == null || (memberEvent.getUser() != null && me.getId().equals(memberEvent.getUser().getId()));
    }

    boolean isIncomingPhoneCall(MemberEvent memberEvent) {
        return isIncomingPhoneCallLogic(memberEvent);
    }

    void onMemberEvent(MemberEvent memberEvent) {
        NexmoCall.createCallFromMemberEvent(memberEvent, new NexmoRequestListener<NexmoCall>() {
            @Override
            public void onSuccess(NexmoCall call) {
                NexmoClient.get().onIncomingCall(call);
            }

            @Override
            public void onError(NexmoApiError apiError) {
                Log.d(TAG, "NexmoClientIncomingCallHandler:onMemberEvent() call not built: " + apiError);
            }
        });
    }
}
