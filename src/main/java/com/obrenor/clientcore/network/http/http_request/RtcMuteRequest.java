/*
 * Sets a member's mute state, as an ESuspendState, on an rtc in a conversation. The constructor
 * logs and captures the three ids and the state. send() builds an RtcMuteInfo from the member id,
 * rtc id and state, and sends it under the conversation id with the HeaderData values through
 * NexmoClientHttpService.rtcMute. It queues the call and returns the client reference immediately.
 */
package com.obrenor.clientcore.network.http.http_request;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.request_info.RtcMuteInfo;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Retrofit;

public class RtcMuteRequest extends HttpRequest<Void> {
    private static final String TAG = RtcMuteRequest.class.getName();

    private final String conversationId;
    private final String rtcId;
    private final String memberId;
    private final ESuspendState muteState;

    public RtcMuteRequest(String conversationId, String rtcId, String memberId, ESuspendState muteState, ICoreAPIActionListener<Void> listener) {
        super(listener);
        Log.d(TAG, "RtcMuteRequest:RtcMuteRequest() conversationId: " + conversationId + " rtcId: " + rtcId + " memberId: " + memberId + " muteState: " + muteState);
        this.conversationId = conversationId;
        this.rtcId = rtcId;
        this.memberId = memberId;
        this.muteState = muteState;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "RtcMuteRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService nexmoClientService = retrofit.create(NexmoClientHttpService.class);
        // The body takes the member id before the rtc id, the reverse of the constructor's order,
        // and both are Strings, so a swap would still compile. The conversation id stays outside
        // the body as its own argument.
        RtcMuteInfo info = new RtcMuteInfo(memberId, rtcId, muteState);
        nexmoClientService.rtcMute(headerData.getAuthToken(),
                        headerData.getSessionId(),
                        headerData.getUserAgent(),
                        conversationId,
                        info)
                .enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
