/*
 * The knocking (phone call) requests waiting for their call to be made, by request id: the
 * join of the leg's member carrying the request's client reference ends the wait, as does the
 * service's refusal of the request; a request still waiting after KNOCKING_TIMEOUT_MS is told it
 * timed out.
 */
package com.obrenor.client;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.clientcore.IKnockingMemberRequestListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberState;
import com.obrenor.clientcore.model.events.MemberEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NexmoClientKnockingRequestsManager {
    static final long KNOCKING_TIMEOUT_MS = 60000;

    private final Map<String, IKnockingMemberRequestListener> pendingRequests = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addPendingKnockingRequest(String requestId, IKnockingMemberRequestListener listener) {
        pendingRequests.put(requestId, listener);
        handler.postDelayed(() -> {
            IKnockingMemberRequestListener waiting = pendingRequests.remove(requestId);
            if (waiting != null) {
                waiting.onTimeoutMemberJoinEvent(CoreConversationApiError.generalError("knocking:timeout", "the callee did not join in time"));
            }
        }, KNOCKING_TIMEOUT_MS);
    }

    public void removePendingKnockingRequest(String requestId) {
        pendingRequests.remove(requestId);
    }

    /** Whether the event is the join of a member a pending request asked for. */
    public boolean isPendingJoin(MemberEvent memberEvent) {
        return memberEvent.getState() == EMemberState.JOINED && memberEvent.getClientRef() != null && pendingRequests.containsKey(memberEvent.getClientRef());
    }

    public void onMemberJoined(MemberEvent memberEvent) {
        IKnockingMemberRequestListener listener = pendingRequests.remove(memberEvent.getClientRef());
        if (listener != null) {
            listener.onMemberJoinEvent(memberEvent);
        }
    }
}
