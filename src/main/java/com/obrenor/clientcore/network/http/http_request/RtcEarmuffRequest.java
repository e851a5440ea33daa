/*
 * Sets a member's earmuff state on an rtc in a conversation. The constructor logs and captures the
 * three ids and the EEarmuffState. send() builds an RtcEarmuffInfo from the member id, rtc id and
 * state, and sends it under the conversation id with the HeaderData values through
 * NexmoClientHttpService.rtcEarmuff. It queues the call and returns the client reference
 * immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.EEarmuffState;
import com.obrenor.clientcore.model.request_info.RtcEarmuffInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcEarmuffRequest extends HttpRequest<Void> {
    private static final String TAG = RtcEarmuffRequest.class.getName();

    private final String conversationId;
    private final String rtcId;
    private final String memberId;
    private final EEarmuffState earmuffState;

    public RtcEarmuffRequest(String conversationId, String rtcId, String memberId, EEarmuffState earmuffState, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "RtcEarmuffRequest:RtcEarmuffRequest() conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + memberId + " earmuffState: " + earmuffState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.earmuffState = earmuffState;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "RtcEarmuffRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);
        // The body takes the member id before the rtc id, the reverse of the constructor's order,
        // and both are Strings, so a swap would still compile. The conversation id stays outside
        // the body as its own argument.
        RtcEarmuffInfo info = new RtcEarmuffInfo(memberId, rtcId, earmuffState);
        nexmoClientService.rtcEarmuff(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId,
                info)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
