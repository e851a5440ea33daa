/*
 * Adds a user to a conversation with one asynchronous HTTP call that also sets the initial mute
 * and earmuff flags, and reports the new member id to the listener. The constructor stores the
 * values. send builds the service, sends a MemberMediaInfo body that also carries the client
 * reference, and returns that reference before any reply arrives. A 2xx reply with an id gives one
 * onSuccess; any other outcome gives one onError with a general error.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberMediaInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserWithMediaRequest extends HttpRequest<String> {

    private static final String TAG = AddUserRequest.class.getName();


    private final String conversationId;
    private final String userId;
    private final String username;
    private final EMemberAction memberAction;
    private final boolean muteOn;
    private final boolean earmuffOn;

    /**
     * memberAction must be non-null because the log line reads its short name; the two flags are
     * plain booleans, so they always have a value, and they never appear in that log.
     */
    public AddUserWithMediaRequest(String conversationId,
                                   String userId,
                                   String username,
                                   EMemberAction memberAction,
                                   boolean muteOn,
                                   boolean earmuffOn,
                                   ICoreAPIActionListener<String> listener) {
        super(listener);
        Log.d(TAG, "AddUserWithMediaRequest:AddUserWithMediaRequest() conversationId: " + conversationId
                + (userId != null ? " userId: " + userId : "")
                + (username != null ? " username: " + username : "")
                + " memberAction: " + memberAction.getShortName()
        );
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
        this.muteOn = muteOn;
        this.earmuffOn = earmuffOn;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "AddUserRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        // getClientReference() is read here for the body and again below as the return value of
        // send.
        MemberMediaInfo memberMediaInfo = new MemberMediaInfo(getClientReference(), userId, username, memberAction, muteOn, earmuffOn);

        nexmoClientHttpService.addUserWithMediaToConversation(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId, memberMediaInfo)
                .enqueue(new Callback<MemberId>() {
                    @Override
                    public void onResponse(@NonNull Call<MemberId> call, @NonNull Response<MemberId> response) {
                        // Success needs both a 2xx status and a non-null id in the body; a 2xx
                        // reply without an id becomes an error.
                        if (response.isSuccessful()) {
                            MemberId memberId = response.body();
                            if (memberId != null && memberId.getId() != null) {
                                getListener().onSuccess(memberId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "memberId is null"));
                            }
                        } else {
                            try {
                                // errorBody().string() can throw IOException, and in that case the
                                // status message becomes the detail instead.
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MemberId> call, @NonNull Throwable t) {
                        // Called when no HTTP reply arrives; the throwable's message is the only
                        // detail kept.
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", t.getMessage()));
                    }
                });

        // Returns before the enqueued call completes; the listener is called later from a Retrofit
        // callback.
        return getClientReference();
    }
}
