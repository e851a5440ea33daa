/*
 * Declares the asynchronous network calls that MRtcManager makes to create, renegotiate, mute and
 * end RTC legs. None of them returns a value: each reports its outcome through the given
 * ICoreAPIActionListener, either as onSuccess with a typed payload or as onError with a
 * CoreConversationApiError.
 */
package com.obrenor.clientcore.media;

import android.content.Context;

import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;

public interface IRtcNetwork {

    /**
     * Starts a new RTC from an SDP offer; MRtcManager passes the id of the returned Rtc to the
     * media engine's offer handler.
     */
    void rtcCreate(Context context, String sdp, String conversationId, String memberId, ICoreAPIActionListener<Rtc> coreAPIActionListener);

    void rtcAnswer(Context context, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<Void> coreAPIActionListener);

    void rtcOffer(Context context, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<Void> coreAPIActionListener);

    void rtcTerminate(Context context, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<Void> coreAPIActionListener);

    /**
     * The argument order here is conversationId, rtcId, memberId, unlike rtcTerminate, which takes
     * memberId before rtcId.
     */
    void rtcMute(Context context, String conversationId, String rtcId, String memberId, ESuspendState isMuted, ICoreAPIActionListener<Void> coreAPIActionListener);

    /**
     * Takes no conversation or member id; the response supplies both the new rtc id and the answer
     * SDP.
     */
    void createPrewarmLeg(Context context, String sdp, ESdpType sdpType, ICoreAPIActionListener<PrewarmLegResponse> coreAPIActionListener);

    /**
     * Renegotiates an existing rtcId; the response carries the answer SDP and an rtc id.
     */
    void createReoffer(Context context, String sdp, String conversationId, String memberId, String rtcId, ICoreAPIActionListener<SyncLegResponse> coreAPIActionListener);
}
