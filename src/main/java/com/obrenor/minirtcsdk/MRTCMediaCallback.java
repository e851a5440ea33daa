/*
 * What the MiniRTC media engine asks of and reports to its owner: the signalling it needs sent
 * (SDP offers, mute and hold states, rtc termination), each answered through a completion
 * handler, and the state changes and errors of its media.
 */
package com.obrenor.minirtcsdk;

import org.json.JSONObject;

import java.util.EnumSet;

public interface MRTCMediaCallback {
    void sendSdpOffer(String sdp, String conversationId, String memberId, String mediaId, String tag, String rtcId, String streamId, SendOfferCompilationHandler handler);

    void sendMuteState(String mediaId, String conversationId, String memberId, String participantMediaId, boolean isMuted, EnumSet<EMRTCMediaType> mediaTypes, String uuid, SendMuteCompletionHandler handler);

    void sendHoldState(String mediaId, String conversationId, String memberId, String legId, String uuid, boolean isHeld, EnumSet<EMRTCMediaType> mediaTypes, String commandId, SendHoldCompletionHandler handler);

    void sendTerminateRtc(String rtcId, String conversationId, String memberId, String mediaId, String uuid, SendRtcTerminateHandler handler);

    void onMuteStateChanged(String rtcId, String conversationId, String memberId, String mediaId, boolean isMuted, EnumSet<EMRTCMediaType> mediaTypes, String uuid);

    void onHoldStateChanged(String mediaId, String conversationId, String memberId, String participantMediaId, boolean isOnHold, EnumSet<EMRTCMediaType> mediaTypes, String uuid);

    void onEarmuffStateChanged(String mediaId, String conversationId, String memberId, String participantMediaId, boolean isOnEarmuff, EnumSet<EMRTCMediaType> mediaTypes, String uuid);

    void mediaStatusUpdate(int status, String rtcId, String conversationId, String memberId, String mediaId);

    void statusUpdate(String status, String conversationId, String memberId, String mediaId);

    void onSendDTMFCallback(String mediaId, String digit, String uuid);

    void onError(String type, String uuid, String desc, JSONObject details);
}
