/*
 * Asks the server for an RTC re-offer on an existing leg, sending a new SDP and session for a
 * member, and hands the server's SyncLegResponse to the listener. Unlike the other send requests
 * it has a typed response, so the default callback delivers a response body rather than nothing.
 * The conversation id and rtc id are passed to createReoffer as separate arguments. Session, sdp
 * and member id travel in the RtcReofferInfo body.
 */
package com.obrenor.clientcore.network.http.http_request;

import androidx.annotation.NonNull;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.model.request_info.RtcReofferInfo;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.clientcore.network.http.NexmoClientHttpService;
import com.obrenor.utils.logger.Log;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendReofferRequest extends HttpRequest<SyncLegResponse> {
    private static final String TAG = KnockingNewRequest.class.getName();
    private final String session;
    private final String conversationId;
    private final String memberId;
    private final String rtcId;
    private final String sdp;

    /**
     * Parameter order (session, sdp, conversationId, memberId, rtcId) differs from the field order
     * and from the RtcReofferInfo argument order; all are strings, so callers must match positions
     * exactly.
     */
    public SendReofferRequest(@NonNull String session,
                              @NonNull String sdp,
                              @NonNull String conversationId,
                              @NonNull String memberId,
                              @NonNull String rtcId,
                              @NonNull ICoreAPIActionListener<SyncLegResponse> listener) {
        super(listener);
        this.sdp = sdp;
        this.session = session;
        this.conversationId = conversationId;
        this.memberId = memberId;
        this.rtcId = rtcId;
    }

    @Override
    public String send(Retrofit retrofit, HeaderData headerData) {
        Log.d(TAG, "PrewarmLegRequest:send() retrofit: " + retrofit);
        NexmoClientHttpService service = retrofit.create(NexmoClientHttpService.class);
        // The body holds only session, sdp and member id; conversation id and rtc id are passed to
        // createReoffer as separate arguments.
        RtcReofferInfo knockingInfo = new RtcReofferInfo(session, sdp,memberId);
        Call<SyncLegResponse> call = service.createReoffer(headerData.getAuthToken(),
                headerData.getSessionId(),
                headerData.getUserAgent(),
                conversationId, rtcId, knockingInfo);

        // The call is asynchronous, and the SyncLegResponse or the error reaches the listener
        // through the default callback.
        call.enqueue(getDefaultCallBack());
        return getClientReference();
    }
}
