/*
 * Fetches one member of a conversation by conversation id and member id through a single
 * asynchronous HTTP call. The constructor stores both ids. send enqueues the lookup with the
 * header values, lets the inherited default callback deliver the Member or the error to the
 * listener, and returns the client reference before any reply.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class GetConversationMemberRequest extends HttpRequest<Member> {

    private static final String TAG = GetConversationMemberRequest.class.getName();

    private final String memberId;
    private final String conversationId;

    /**
     * The conversation id comes first, then the member id, the same order in which the service
     * method receives them.
     */
    public GetConversationMemberRequest(String conversationId, String memberId, ICoreAPIActionListener<Member> listener) {
        super(listener);
        Log.d(TAG, "GetConversationMemberRequest:GetConversationMemberRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "GetConversationMemberRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        nexmoClientHttpService
                .getConversationMemberById(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId, memberId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
