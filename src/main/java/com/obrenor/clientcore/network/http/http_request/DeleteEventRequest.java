/*
 * Deletes one event from a conversation with an asynchronous HTTP call that passes the
 * conversation, event and member ids along with the header values. The inherited default callback
 * handles the reply, and send returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class DeleteEventRequest extends HttpRequest<Void> {

    private static final String TAG = DeleteEventRequest.class.getName();

    private final String conversationId;
    private final String eventId;
    private final String memberId;

    /**
     * The parameters come in the order event id, conversation id, member id, which differs from
     * the order the service call takes them.
     */
    public DeleteEventRequest(String eventId, String conversationId, String memberId, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "DeleteEventRequest:DeleteEventRequest() eventId: " + eventId + " conversationId: " + conversationId + " memberId: " + memberId);
        this.eventId = eventId;
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "DeleteEventRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        nexmoClientHttpService
                .deleteEvent(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId, eventId, memberId)
                .enqueue(getDefaultCallBack());

        // The Void-typed listener learns the outcome later, through the default callback.
        return getClientReference();
    }


}
