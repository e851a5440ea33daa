/*
 * Fetches the caller's own member record in a conversation through one asynchronous HTTP call. It
 * wraps the inherited default callback so that a 404 reply becomes a success with a null Member.
 * Every other reply and every transport failure go to the default handling. send enqueues the call
 * with that wrapped callback and returns the client reference at once.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.member.Member;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetConversationMyMemberRequest extends HttpRequest<Member> {

    private static final String TAG = GetConversationMyMemberRequest.class.getName();

    private final String conversationId;

    public GetConversationMyMemberRequest(String conversationId, ICoreAPIActionListener<Member> listener) {
        super(listener);
        Log.d(TAG, "GetConversationMyMemberRequest:GetConversationMyMemberRequest() conversationId: " + conversationId);
        this.conversationId = conversationId;
    }

    @Override
    public Callback<Member> getDefaultCallBack() {
        // The default callback is fetched once, before wrapping, and the wrapper passes every
        // non-404 case on to it.
        Callback<Member> defaultCallback = super.getDefaultCallBack();

        return new Callback<Member>() {
            @Override
            public void onResponse(@NonNull Call<Member> call, @NonNull Response<Member> response) {
                Log.d(getClass().getName(), "HttpRequest:send():onResponse: " + response);
                // A missing member is reported as success with no member
                if (response.code() == 404) {
                    ICoreAPIActionListener<Member> listener = getListener();
                    // Listeners must accept a null Member on success; the default callback is
                    // skipped for this status, so it raises no error.
                    listener.onSuccess(null);
                } else {
                    defaultCallback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Member> call, @NonNull Throwable t) {
                defaultCallback.onFailure(call, t);
            }
        };
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "GetConversationMyMemberRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);
        nexmoClientHttpService
                .getConversationMyMember(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId)
                .enqueue(getDefaultCallBack());

        return getClientReference();
    }
}
