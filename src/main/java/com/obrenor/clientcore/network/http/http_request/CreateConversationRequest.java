/*
 * Creates a conversation from a name and a display name with one asynchronous HTTP call, and hands
 * the conversation id from the reply to the listener. The constructor keeps the two names. send
 * wraps them in a Conversation whose other fields are null, enqueues the call with the header
 * values, and returns the client reference at once. The reply leads to one onSuccess with the id,
 * or one onError built from the missing id, the error body, the status message or the failure's
 * message.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.model.conversation.Conversation;
import com.obrenor.clientcore.model.conversation.ConversationId;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CreateConversationRequest extends HttpRequest<String> {

    private static final String TAG = CreateConversationRequest.class.getName();

    private final String conversationDisplayName;
    private final String conversationName;

    /**
     * The arguments come as name then display name, while the fields and the log line list the
     * display name first; neither is checked for null here.
     */
    public CreateConversationRequest(String conversationName, String conversationDisplayName, ICoreAPIActionListener<String> listener) {
        super(listener);
        Log.d(TAG, "CreateConversationRequest:CreateConversationRequest() with conversationDisplayName: " + conversationDisplayName + " conversationName: " + conversationName);
        this.conversationDisplayName = conversationDisplayName;
        this.conversationName = conversationName;
    }

    @Override
    public String send(@NonNull Retrofit retrofit, @NonNull HeaderData headers) {

        NexmoClientHttpService nexmoClientHttpService = retrofit.create(NexmoClientHttpService.class);
        Log.d(TAG, "CreateConversationRequest:send() retrofit: " + retrofit + " nexmoClientHttpService: " + nexmoClientHttpService);

        // Only the second and third constructor arguments are filled, with the name and the
        // display name; every other argument is null.
        Conversation conversation = new Conversation(null, conversationName, conversationDisplayName, null, null ,null, null);

        nexmoClientHttpService.createConversation(headers.getAuthToken(), headers.getSessionId(), headers.getUserAgent(), conversation)
                .enqueue(new Callback<ConversationId>() {
                    @Override
                    public void onResponse(@NonNull Call<ConversationId> call, @NonNull Response<ConversationId> response) {
                        if (response.isSuccessful()) {
                            ConversationId conversationId = response.body();
                            // A 2xx reply with no body or no id is reported as an error, not as a
                            // success with null.
                            if (conversationId != null && conversationId.getId() != null) {
                                getListener().onSuccess(conversationId.getId());
                            } else {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", "conversationId is null"));
                            }
                        } else {
                            try {
                                // If reading the error body throws, the status message is used as
                                // the detail instead.
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.errorBody() != null ? response.errorBody().string() : null));
                            } catch (IOException e) {
                                getListener().onError(CoreConversationApiError.generalError(TAG + " failed", response.message()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ConversationId> call, @NonNull Throwable t) {
                        getListener().onError(CoreConversationApiError.generalError(TAG + " failed", t.getMessage()));
                    }
                });

        // Returned before the server replies; the id arrives only through the listener.
        return getClientReference();
    }
}
