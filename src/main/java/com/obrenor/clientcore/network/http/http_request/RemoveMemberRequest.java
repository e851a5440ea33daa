/*
 * Removes a member from a conversation through NexmoClientHttpService. The constructor logs and
 * captures the conversation and member ids. send() passes both ids to the service call after the
 * three HeaderData values and queues it. It returns the client reference before the Void result
 * arrives through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RemoveMemberRequest extends HttpRequest<Void> {
    private static final String TAG = RemoveMemberRequest.class.getName();

    private final String conversationId;
    private final String memberId;

    public RemoveMemberRequest(String conversationId, String memberId,
                               ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "RemoveMemberRequest:RemoveMemberRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "RemoveMemberRequest:send() retrofit: " + retrofit);

        NexmoClientHttpService nexmoClientService =
                retrofit.create(NexmoClientHttpService.class);

        // Neither id is checked here, so whatever the caller passed, null included, reaches the
        // service unchanged.
        nexmoClientService.removeMemberFromConversation(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                memberId)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
