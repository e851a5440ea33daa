/*
 * Sends a plain text message to a conversation over HTTP as a given member and reports the outcome
 * to the listener supplied at construction. The constructor only stores the ids and the text.
 * send() builds the service proxy from the Retrofit instance and wraps member id and text in a
 * TextMessageInfo body tagged "text". It enqueues the call with the auth token, session id and
 * user agent taken from the header data, so the empty result arrives later via the default
 * callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.TextMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendTextMessageRequest extends HttpRequest<Void>{
    private final String memberId;
    private final String conversationId;
    private final String message;
    private static final String TAG = SendTextMessageRequest.class.getName();

    public SendTextMessageRequest(@NonNull String conversationId,
                                  @NonNull String memberId,
                                  @NonNull String message,
                                  @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "SendTextMessageRequest:SendTextMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }


    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // The type is fixed to "text"; the message string is sent unchanged as the body payload.
        TextMessageInfo textMessageInfo = new TextMessageInfo(memberId,"text",this.message);
        Call<Void> call = service.sendTextMessage(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId, textMessageInfo);

        // send() returns as soon as the call is queued, before any reply.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
