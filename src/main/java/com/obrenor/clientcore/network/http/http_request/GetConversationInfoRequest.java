/*
 * Fetches one conversation's details by id with a single asynchronous HTTP call. send builds the
 * service from the given Retrofit and enqueues the call with the auth token, session id and user
 * agent from the headers. It hands replies to the inherited default callback, which reports a
 * Conversation to the listener, and returns the client reference before any reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationInfoRequest extends HttpRequest<Conversation> {

    private static final String TAG = GetConversationInfoRequest.class.getName();

    private final String conversationId;

    public GetConversationInfoRequest(String conversationId, ICoreAPIActionListener<Conversation> listener) {
        super(listener);
        Log.d(TAG, "GetConversationInfoRequest:GetConversationInfoRequest() conversationId: " + conversationId);
        this.conversationId = conversationId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "GetConversationInfoRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        nexmoClientHttpService
                .getConversationInfo(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
