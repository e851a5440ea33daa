/*
 * Posts one custom event to a conversation over HTTP and reports the outcome through the listener
 * given at construction. The constructor only stores the identifiers and the payload map. Nothing
 * goes out until send() is called with a Retrofit instance and header data. send() then builds the
 * service proxy, wraps the fields in a CustomEventInfo body and enqueues the call, so the base
 * class default callback delivers the empty result or the failure later.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.CustomEventInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendCustomEventRequest extends HttpRequest<Void>{
    private final String memberId;
    private final String conversationId;
    private final String customType;
    private final HashMap customData;
    private static final String TAG = SendTextMessageRequest.class.getName();

    public SendCustomEventRequest(@NonNull String conversationId,
                                  @NonNull String memberId,
                                  @NonNull String customType,
                                  @NonNull HashMap<String,Object> customData,
                                  @NonNull ICoreAPIActionListener<Void> listener){
        super(listener);
        Log.d(TAG, "SendTextMessageRequest:SendCustomEventRequest() conversationId: " + conversationId + " memberId: " + memberId);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.customType = customType;
        this.customData = customData;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // The stored type always gets a "custom:" prefix, so a customType of "typing" is sent as
        // event type "custom:typing"; callers pass the bare type without the prefix.
        CustomEventInfo customEventInfo = new CustomEventInfo(memberId,"custom:"+this.customType,this.customData);
        Call<Void> call = service.sendCustomEvent(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,customEventInfo);

        // enqueue returns at once, so send() returns before the server replies and the outcome
        // reaches the listener only through the default callback.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
