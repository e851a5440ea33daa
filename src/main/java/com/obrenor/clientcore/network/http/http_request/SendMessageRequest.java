/*
 * Sends a NexmoMessage to a conversation over HTTP as a given member and reports the outcome to
 * the listener passed in. Construction only stores the ids and the message. send() creates the
 * service proxy, wraps member id and message in a MessageInfo body tagged with the type "message",
 * and enqueues the call with the auth token, session id and user agent from the header data. The
 * empty result or error arrives asynchronously through the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.client.NexmoMessage;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.MessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendMessageRequest extends HttpRequest<Void> {

    private static final String TAG = SendMessageRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final NexmoMessage message;


    public SendMessageRequest(@NonNull String conversationId,
                              @NonNull String memberId,
                              @NonNull NexmoMessage message,
                              @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "SendMessageRequest:SendMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "SendMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // The event type is fixed to "message" here, unlike the "text" and "image" requests, which
        // tag their bodies with their own type strings.
        MessageInfo messageInfo = new MessageInfo(memberId, "message", message);
        Call<Void> call = service.sendMessage(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId, messageInfo);

        // send() returns before the server responds.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
