/*
 * Sends a reference event about one message event to a conversation. The constructor logs and
 * captures the conversation, member, event id, message type and marker state. send() folds the
 * type and state into a single string and wraps it, with the member id and event id, in a
 * ReferenceEventInfo. It queues this through NexmoClientHttpService with the HeaderData values and
 * returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EMessageMarkers;
import com.obrenor.clientcore.model.enums.EMessageType;
import com.obrenor.clientcore.model.request_info.ReferenceEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class ReferenceEventRequest extends HttpRequest<Void> {
    private static final String TAG = ReferenceEventRequest.class.getName();

    private final String conversationId;
    private final String memberId;
    private final int eventId;
    private final EMessageType type;
    private final EMessageMarkers state;

    public ReferenceEventRequest(String conversationId, String memberId, int eventId, EMessageType type, EMessageMarkers state, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "ReferenceEventRequest::ReferenceEventRequest() with conversationId: " + conversationId + " memberId: " + memberId + " eventId: " + eventId + " type: " + type + "state: " + state);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.eventId = eventId;
        this.type = type;
        this.state = state;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "ReferenceEventRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);

        // The event string is the type's description followed directly by the state's value, with
        // no separator. An eventId of 42 becomes "42". A null type or state throws here at send
        // time, not at construction.
        ReferenceEventInfo info =
                new ReferenceEventInfo(type.getDescription() + state.getValue(), memberId, String.valueOf(eventId));

        nexmoClientService.sendReferenceEvent(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                info)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
