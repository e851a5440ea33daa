/*
 * Fetches a conversation by id together with its whole member list, through one asynchronous HTTP
 * call. It differs from the plain conversation lookup only in the service method it calls. The
 * headers supply the token, session id and user agent, the inherited default callback delivers the
 * Conversation to the listener, and send returns the client reference without waiting.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationInfoWithAllMembersRequest extends HttpRequest<Conversation> {

    private static final String TAG = GetConversationInfoWithAllMembersRequest.class.getName();

    private final String conversationId;

    public GetConversationInfoWithAllMembersRequest(String conversationId, ICoreAPIActionListener<Conversation> listener) {
        super(listener);
        Log.d(TAG, "GetConversationInfoWithAllMembersRequest:GetConversationInfoWithAllMembersRequest() conversationId: " + conversationId);
        this.conversationId = conversationId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "GetConversationInfoWithAllMembersRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        // A new service proxy is built from retrofit on every send; nothing is kept between calls.
        nexmoClientHttpService
                .getConversationInfoWithAllMembers(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
