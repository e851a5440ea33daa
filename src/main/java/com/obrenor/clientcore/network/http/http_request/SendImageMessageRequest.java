/*
 * Sends an image event to a conversation over HTTP on behalf of a member and reports the outcome
 * to the listener supplied at construction. The constructor only stores the conversation id,
 * member id and the ImageRepresentation. send() builds the service proxy from the given Retrofit
 * instance and wraps those values in an ImageMessageInfo body with the event type fixed to
 * "image". It then enqueues the call with the auth token, session id and user agent from the
 * header data, so the result is delivered later by the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.events.image.ImageRepresentation;
import com.obrenor.clientcore.model.request_info.ImageMessageInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendImageMessageRequest extends HttpRequest<Void> {

    private static final String TAG = SendImageMessageRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final ImageRepresentation message;


    public SendImageMessageRequest(@NonNull String conversationId,
                                   @NonNull String memberId,
                                   @NonNull ImageRepresentation message,
                                   @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "SendImageMessageRequest:SendImageMessageRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.message = message;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "SendImageMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // The type string is fixed here, so every request built by this class is sent as an
        // "image" event regardless of the representation's content.
        ImageMessageInfo imageMessageInfo = new ImageMessageInfo(memberId, "image", message);
        Call<Void> call = service.sendImageMessage(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId, imageMessageInfo);

        // Returns right after enqueueing; success or failure reaches the listener only through the
        // default callback.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
