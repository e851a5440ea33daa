/*
 * Sends a DTMF digit for a member in a conversation over HTTP, tied to an RTC id, and reports
 * success or failure to the listener passed in. Construction only captures the values. send()
 * creates the service proxy from the Retrofit instance and packs member, digit, type and rtc id
 * into a DTMFInfo body. It attaches the auth token, session id and user agent from the header data
 * and enqueues the call, so the empty result arrives asynchronously via the default callback.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.DTMFInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendDTMFRequest extends HttpRequest<Void> {

    private static final String TAG = SendDTMFRequest.class.getName();
    private final String conversationId;
    private final String memberId;
    private final String digit;
    private final String type;
    private final String rtcId;


    public SendDTMFRequest(@NonNull String conversationId,
                           @NonNull String memberId,
                           @NonNull String digit,
                           @NonNull String type,
                           @NonNull String rtcId,
                           @NonNull ICoreAPIActionListener<Void> listener) {
        super(listener);
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.digit = digit;
        this.type = type;
        this.rtcId = rtcId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "SendTextMessageRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);

        // DTMFInfo takes member id, digit, type and rtc id in this order, all strings, so swapping
        // two arguments would still compile but send wrong fields.
        DTMFInfo dtmfInfo = new DTMFInfo(memberId, digit, type, rtcId);
        Call<Void> call = service.sendDTMF(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId, dtmfInfo);

        // The call is asynchronous; send() returns before any reply.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
