/*
 * Adds a user to a conversation with one asynchronous HTTP call and reports the new member id to
 * the listener given at construction. The constructor only stores the ids and the action. send
 * builds the service from the supplied Retrofit, sends a MemberInfo body with the header values,
 * and returns the client reference before any reply arrives. Each reply then leads to exactly one
 * listener call: onSuccess with the member id, or onError with a general error.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.enums.EMemberAction;
import com.obrenor.clientcore.model.member.MemberId;
import com.obrenor.clientcore.model.request_info.MemberInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddUserRequest extends HttpRequest<String> {

    private static final String TAG = AddUserRequest.class.getName();


    private final String conversationId;
    private final String userId;
    private final String username;
    private final EMemberAction memberAction;

    /**
     * memberAction must be non-null, because the log line reads its short name; userId and
     * username may be null and are then left out of that line.
     */
    public AddUserRequest(String conversationId, String userId, String username, EMemberAction memberAction, ICoreAPIActionListener<String> listener) {
        super(listener);
        Log.d(TAG, "AddUserRequest:AddUserRequest() conversationId: " + conversationId
                + (userId != null ? " userId: " + userId : "")
                + (username != null ? " username: " + username : "")
                + " memberAction: " + memberAction.getShortName()
        );
        this.conversationId = conversationId;
        this.userId = userId;
        this.username = username;
        this.memberAction = memberAction;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "AddUserRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        MemberInfo memberInfo = new MemberInfo(userId, username, memberAction);
        nexmoClientHttpService.addUserToConversation(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversationId, memberInfo)
                .enqueue(new Callback<MemberId>() {
                    @Override
                    public void onResponse(@NonNull Call<MemberId> call, @NonNull Response<MemberId> response) {
                        // A 2xx reply still counts as a failure when the body or its id is null,
                        // so on success the listener never gets a null member id.
                        if (response.isSuccessful()) {
                            MemberId memberId = response.body();
                            if (memberId != null && memberId.getId() != null) {
                                getListener().onSuccess(memberId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "memberId is null"));
                            }
                        } else {
                            // Reading the error body can throw IOException, and then the HTTP
                            // status message is used instead; a missing error body gives a null
                            // detail.
                            try {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.errorBody() != null ? response.errorBody().string(): null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MemberId> call, @NonNull Throwable t) {
                        // Reached when no HTTP reply is received; only the throwable's message is
                        // passed on as the detail.
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", t.getMessage()));
                    }
                });

        // Returned while the call is still queued, so callers cannot rely on the listener having
        // run yet.
        return getClientReference();
    }
}
