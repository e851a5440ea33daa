/*
 * Stand-in of MiniRTC's native engine enabling media, as a Robolectric shadow of the SDK's bridge
 * (MRTCMediaNative): like the engine, it makes an SDP offer for the media and hands it back
 * through the bridge's sendSdpOffer, on the main thread, so the SDK signals it (a new rtc leg, a
 * prewarm leg or a reoffer). The offer describes one audio stream; no audio flows.
 */
package com.obrenor.minirtcsdk;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.obrenor.minirtcsdk.MRTCMediaNative", isInAndroidSdk = false)
public class ShadowMRTCMediaNative {
    @Implementation
    protected static void nativeEnableMedia(String conversationId, String memberId, String mediaId, int audioStreamType, int videoStreamType,
                                            String uuid, String rtcId, long nativeObjectPtr) {
        MRTCMediaNative bridge = (MRTCMediaNative) ShadowMRTCMedia.ENGINES.get((int) nativeObjectPtr - 1);
        String offer = "v=0\r\no=- " + Math.abs(uuid.hashCode()) + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=sendrecv\r\n";
        // The bridge hands its arguments on as (sdp, conversation, member, media, tag, rtc id, stream).
        new Handler(Looper.getMainLooper()).post(() -> bridge.sendSdpOffer(offer, mediaId, conversationId, memberId, mediaId, 0, uuid, rtcId != null ? rtcId : ""));
    }
}
