/*
 * Connects the MRTCMedia engine to the IRtcNetwork layer. Offers, mute and terminate requests from
 * the engine go out through rtcNetwork, and the replies come back to the engine through completion
 * handlers or answer(). Engine status callbacks are forwarded to one registered listener. init
 * must run first, because it sets rtcNetwork and applicationContext and creates mRtcMedia.
 * sendSdpOffer, sendMuteState and sendTerminateRtc look up a prewarm leg by conversation id
 * through prewarmLegManager, which only the one-argument constructor sets; the leg's conversation
 * and member ids then replace the ones passed in.
 */
package com.obrenor.clientcore.media;

import android.content.Context;

import com.obrenor.client.NexmoClientPrewarmLegManager;
import com.obrenor.client.PrewarmLeg;
import com.obrenor.clientcore.ICoreAPIActionListener;
import com.obrenor.clientcore.ICoreEventListener;
import com.obrenor.clientcore.IRtcManager;
import com.obrenor.clientcore.action_listener.CoreConversationApiError;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.media.enums.ESdpType;
import com.obrenor.clientcore.model.PrewarmLegResponse;
import com.obrenor.clientcore.model.enums.EMediaConnectionState;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.enums.ESuspendState;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.clientcore.model.events.Rtc;
import com.obrenor.clientcore.model.request_info.SyncLegResponse;
import com.obrenor.minirtcsdk.EMRTCMediaType;
import com.obrenor.minirtcsdk.EMRTCStreamType;
import com.obrenor.minirtcsdk.MRTCMedia;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.minirtcsdk.SendHoldCompletionHandler;
import com.obrenor.minirtcsdk.SendMuteCompletionHandler;
import com.obrenor.minirtcsdk.SendOfferCompilationHandler;
import com.obrenor.minirtcsdk.SendRtcTerminateHandler;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class MRtcManager implements IRtcManager {
    private static final String TAG = MRtcManager.class.getCanonicalName();
    /**
     * Set in init from context.getApplicationContext(), so the manager keeps the application-wide
     * context rather than the caller's.
     */
    private Context applicationContext;
    /**
     * Created in initMedia with this manager as its callback target, which is why the engine
     * callbacks below land here.
     */
    private MRTCMedia mRtcMedia;
    private IRtcNetwork rtcNetwork;
    /**
     * Single listener, set by registerToInteralMediaStatusEvents and set to null by
     * unregisterToInteralMediaStatusEvents; only mediaStatusUpdate reads it.
     */
    private ICoreEventListener<InternalMediaStatusEvent> mediaListener;
    private NexmoClientPrewarmLegManager prewarmLegManager;


    /**
     * Filled by the static blocks below: AUDIO and VIDEO for media types, and all four stream
     * directions for stream types.
     */
    private static final Map<EMediaType, EMRTCMediaType> mediaTypeMap = new HashMap<>();
    private static final Map<ERtcStreamType, EMRTCStreamType> streamTypeMap = new HashMap<>();


    public MRtcManager() {
    }

    public MRtcManager(NexmoClientPrewarmLegManager prewarmLegManager) {
        this.prewarmLegManager = prewarmLegManager;
    }

    static {
        mediaTypeMap.put(EMediaType.AUDIO, EMRTCMediaType.AUDIO);
        mediaTypeMap.put(EMediaType.VIDEO, EMRTCMediaType.VIDEO);
    }

    /**
     * Looks up each type in mediaTypeMap, so {AUDIO, VIDEO} becomes {EMRTCMediaType.AUDIO,
     * EMRTCMediaType.VIDEO}. An empty input gives an empty set, which suspendMedia and resumeMedia
     * treat as a request to do nothing.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:translateMediaType with mediaTypes:" + mediaTypes);
        EnumSet<EMRTCMediaType> emrtcMediaTypes = EnumSet.noneOf(EMRTCMediaType.class);

        for (EMediaType mediaType : mediaTypes) {
            emrtcMediaTypes.add(mediaTypeMap.get(mediaType));
        }

        return emrtcMediaTypes;
    }

    static {
        streamTypeMap.put(ERtcStreamType.NONE, EMRTCStreamType.STREAM_TYPE_NONE);
        streamTypeMap.put(ERtcStreamType.SEND, EMRTCStreamType.STREAM_TYPE_SEND);
        streamTypeMap.put(ERtcStreamType.RECEIVE, EMRTCStreamType.STREAM_TYPE_RECEIVE);
        streamTypeMap.put(ERtcStreamType.SEND_RECEIVE, EMRTCStreamType.STREAM_TYPE_SEND_RECEIVE);
    }

    /**
     * Plain map lookup: SEND_RECEIVE gives STREAM_TYPE_SEND_RECEIVE, and a value with no entry,
     * including null, gives null.
     */
    public EMRTCStreamType translateStreamType(ERtcStreamType streamType) {
        Log.d(TAG, "MRtcManager:translateStreamType with streamType:" + streamType);
        return streamTypeMap.get(streamType);
    }

    /**
     * Picks one of four network paths from two facts: whether a prewarm leg exists for
     * conversationId, and whether rtcId is empty, where empty means no RTC exists yet. Prewarm leg
     * with empty rtcId: createPrewarmLeg. Prewarm leg with an rtcId: reoffer using the leg's ids.
     * No leg with an rtcId: reoffer using the caller's ids. No leg with an empty rtcId: rtcCreate.
     * Every success callback hands offerCompilationHandler a freshly generated UUID.
     */
    @Override
    public void sendSdpOffer(final String sdp, final String conversationId, final String memberId, final String mediaId, final String tag, final String rtcId, final String streamId, final SendOfferCompilationHandler offerCompilationHandler) {
        Log.d(TAG, "MRtcManager:sendSdpOffer with sdp:" + sdp + " conversationId:" + conversationId + " memberId:" + memberId + " mediaId: " + mediaId + " uuid: " + tag);

        // rtcId is dereferenced by isEmpty below, so callers pass an empty string, not null, when
        // no RTC exists yet.
        PrewarmLeg prewarmLeg = prewarmLegManager.findPrewarmLeg(conversationId);
        if (prewarmLeg != null && rtcId.isEmpty()) {
            rtcNetwork.createPrewarmLeg(applicationContext, sdp, ESdpType.OFFER, new ICoreAPIActionListener<PrewarmLegResponse>() {
                @Override
                public void onSuccess(PrewarmLegResponse data) {
                    Log.d(TAG, "MRtcManager:createPrewarmLeg:onSuccess() with data: " + data);
                    // The leg learns its rtc id first, then the engine's offer handler; only then
                    // is the answer SDP applied. The engine therefore knows the rtc id before it
                    // receives the answer.
                    prewarmLeg.onSuccessfullyConnected(data.getRtcId());
                    offerCompilationHandler.handle(data.getRtcId(), UUID.randomUUID().toString());
                    // streamId is passed on as the answer's tag.
                    answer(mediaId, data.getAnswerSdp(), data.getRtcId(), streamId);
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    Log.d(TAG, "MRtcManager:createPrewarmLeg:onError() with apiError: " + apiError);
                    // Unlike the other paths, the failure goes to the prewarm leg through
                    // onErrorConnecting, whose listener stops the media, not to the offer handler.
                    prewarmLeg.onErrorConnecting(apiError);
                }
            });
        } else if (prewarmLeg != null && !rtcId.isEmpty()) {
            // The conversation and member ids come from the prewarm leg, not from the arguments;
            // conversationId was used only to find the leg.
            rtcNetwork.createReoffer(applicationContext, sdp, prewarmLeg.getConversationId(), prewarmLeg.getMemberId(), rtcId, new ICoreAPIActionListener<SyncLegResponse>() {
                @Override
                public void onSuccess(SyncLegResponse data) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onSuccess() with data: " + data);
                    // The handler receives the caller's rtcId, while answer uses the rtc id from
                    // the response.
                    offerCompilationHandler.handle(rtcId, UUID.randomUUID().toString());
                    answer(mediaId, data.getSdp(), data.getRtcId(), streamId);
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onError() with apiError: " + apiError);
                    offerCompilationHandler.handle(null, String.valueOf(apiError));
                }
            });
        } else if (!rtcId.isEmpty()) {
            // Same reoffer as above, but with the caller's own conversation and member ids because
            // no prewarm leg was found.
            rtcNetwork.createReoffer(applicationContext, sdp, conversationId, memberId, rtcId, new ICoreAPIActionListener<SyncLegResponse>() {
                @Override
                public void onSuccess(SyncLegResponse data) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onSuccess() with data: " + data);
                    offerCompilationHandler.handle(rtcId, UUID.randomUUID().toString());
                    answer(mediaId, data.getSdp(), data.getRtcId(), streamId);
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onError() with apiError: " + apiError);
                    offerCompilationHandler.handle(null, String.valueOf(apiError));
                }
            });
        } else {
            // Unlike the other three paths, this one reports only the new rtc id and does not call
            // answer; here the engine gets its SDP answer only through the public answer methods.
            rtcNetwork.rtcCreate(applicationContext, sdp, conversationId, memberId, new ICoreAPIActionListener<Rtc>() {
                @Override
                public void onSuccess(Rtc data) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onSuccess() with data: " + data);
                    offerCompilationHandler.handle(data.getId(), UUID.randomUUID().toString());
                }

                @Override
                public void onError(CoreConversationApiError apiError) {
                    Log.d(TAG, "MRtcManager:sendSdpOffer:onError() with apiError: " + apiError);
                    offerCompilationHandler.handle(null, String.valueOf(apiError));
                }
            });
        }
    }

    @Override
    public void answer(String mediaId, String sdp, String rtcId, String tag) {
        Log.d(TAG, "MRtcManager:answer with mediaId: " + mediaId + " sdp: " + sdp + " rtcId: " + rtcId);
        mRtcMedia.answerReceived(mediaId, sdp, tag, rtcId, UUID.randomUUID().toString());
    }

    @Override
    public void answer(String mediaId, String sdp, String rtcId) {
        answer(mediaId, sdp, rtcId, "");
    }

    @Override
    public void enableMedia(MediaInfo mediaInfo, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType, String existingRTCId) {
        Log.d(TAG, "MRtcManager:enableMedia with mediaInfo: " + mediaInfo + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType + " existingRtcId: " + existingRTCId);
        mRtcMedia.enableMedia(mediaInfo, translateStreamType(audioStreamType), translateStreamType(videoStreamType), UUID.randomUUID().toString(), existingRTCId);
    }

    @Override
    public void enableMedia(MediaInfo mediaInfo, ERtcStreamType audioStreamType, ERtcStreamType videoStreamType) {
        Log.d(TAG, "MRtcManager:enableMedia with mediaInfo: " + mediaInfo + " audioStreamType: " + audioStreamType + " videoStreamType: " + videoStreamType);
        enableMedia(mediaInfo, audioStreamType, videoStreamType, "");
    }

    @Override
    public void disableMedia(String mediaId) {
        Log.d(TAG, "MRtcManager:disableMedia with mediaId: " + mediaId);
        mRtcMedia.disableMedia(mediaId, UUID.randomUUID().toString());
    }

    @Override
    public void sendMuteState(String mediaId, final String conversationId, final String memberId, String participantMediaId, boolean isMuted, EnumSet<EMRTCMediaType> mediaTypes, String uuid, final SendMuteCompletionHandler handler) {
        Log.d(TAG, "MRtcManager:sendMuteState with rtcId: " + mediaId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + participantMediaId + " isMute: " + isMuted + " mediaTypes: " + mediaTypes + " uuid: " + uuid);

        PrewarmLeg prewarmLeg = prewarmLegManager.findPrewarmLeg(conversationId);
        // When a prewarm leg exists, its conversation and member ids replace the caller's, exactly
        // as in sendSdpOffer and sendTerminateRtc.
        final String cid = prewarmLeg != null ? prewarmLeg.getConversationId() : conversationId;
        final String mbid = prewarmLeg != null ? prewarmLeg.getMemberId() : memberId;

        // Maps the boolean to the network's suspend state: true becomes ON and false becomes OFF.
        rtcNetwork.rtcMute(applicationContext, cid, mediaId, mbid, isMuted ? ESuspendState.ON : ESuspendState.OFF, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "MRtcManager:sendMuteState:onSuccess()");
                handler.handle(true, UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "MRtcManager:sendMuteState:onError() with apiError: " + apiError);
                handler.handle(false, UUID.randomUUID().toString());
            }
        });

    }

    @Override
    public void sendHoldState(String mediaId, String conversationId, String memberId, String mediaID2, String participantId, boolean isMuted, EnumSet<EMRTCMediaType> emrtcMediaTypes, String uuid, SendHoldCompletionHandler sendHoldCompletionHandler) {

    }

    @Override
    public void sendDTMFDigits(MediaInfo mediaInfo, String digits, int duration, int gap) {
        Log.d(TAG, "MRtcManager:sendDTMFDigits with mediaInfo: " + mediaInfo + " digits: " + digits + " duration: " + duration + " gap: " + gap);
        mRtcMedia.sendDTMFDigits(mediaInfo.getConversationId(), digits, duration, gap, UUID.randomUUID().toString());
    }

    @Override
    public void sendTerminateRtc(String rtcId, String conversationId, String memberId, String mediaId, String uuid, final SendRtcTerminateHandler handler) {
        Log.d(TAG, "MRtcManager:terminateRtc with rtcId:" + rtcId + " conversationId:" + conversationId + " memberId:" + memberId + " uuid: " + uuid);

        // The lookup runs before the removal so that the leg's ids are still available for the
        // request. The leg is removed before the network call, so it is gone whatever the outcome.
        PrewarmLeg prewarmLeg = prewarmLegManager.findPrewarmLeg(conversationId);
        prewarmLegManager.removePrewarmLeg(conversationId);
        final String cid = prewarmLeg != null ? prewarmLeg.getConversationId() : conversationId;
        final String mbid = prewarmLeg != null ? prewarmLeg.getMemberId() : memberId;

        rtcNetwork.rtcTerminate(applicationContext, cid, mbid, rtcId, new ICoreAPIActionListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "MRtcManager:sendTerminateRtc:onSuccess() with data: " + data);
                handler.handle(UUID.randomUUID().toString());
            }

            @Override
            public void onError(CoreConversationApiError apiError) {
                Log.d(TAG, "MRtcManager:sendTerminateRtc:onError() with apiError: " + apiError);
                handler.handle(UUID.randomUUID().toString());
            }
        });
    }

    @Override
    public void init(IRtcNetwork rtcNetwork, Context context, ILogger.eLogLevel logLevel, long uniqueLoggingIdentifier, String[] iceServers, boolean trickleIce, boolean getStreamStats) {
        Log.d(TAG, "MRtcManager:init with rtcNetwork: " + rtcNetwork + " context: " + context);
        this.rtcNetwork = rtcNetwork;
        this.applicationContext = context.getApplicationContext();
        initMedia(logLevel, uniqueLoggingIdentifier, iceServers, trickleIce, getStreamStats);
    }

    @Override
    public void initMedia(ILogger.eLogLevel logLevel, long uniqueLoggingIdentifier, String[] iceServers, boolean trickleIce, boolean getStreamStats) {
        Log.d(TAG, "MRtcManager:initMedia with logLevel: " + logLevel + " logKey: " + uniqueLoggingIdentifier + " iceServerUrls: " + Arrays.toString(iceServers) + " useFirstIceCandidate: " + trickleIce);
        MRTCMedia.initialize(applicationContext);
        mRtcMedia = new MRTCMedia(this, logLevel, uniqueLoggingIdentifier, iceServers, trickleIce, getStreamStats);
    }

    @Override
    public void registerToInteralMediaStatusEvents(ICoreEventListener<InternalMediaStatusEvent> mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void onMuteStateChanged(final String rtcId, final String conversationId, final String memberId, final String mediaId, final boolean isMuted, final EnumSet<EMRTCMediaType> mediaTypes, final String uuid) {
        Log.d(TAG, "MRtcManager:onMuteStateChanged with rtcId: " + rtcId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId + " isMute: " + isMuted + " mediaTypes: " + mediaTypes + " uuid: " + uuid);
    }

    @Override
    public void onHoldStateChanged(final String mediaId, final String conversationId, final String memberId, final String participantMediaId, final boolean isOnHold, final EnumSet<EMRTCMediaType> mediaTypes, final String uuid) {
        Log.d(TAG, "MRtcManager:onHoldStateChanged with rtcId: " + mediaId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + participantMediaId + " isHold: " + isOnHold + " mediaTypes: " + mediaTypes + " uuid: " + uuid);
    }

    @Override
    public void mediaStatusUpdate(int status, String rtcId, String conversationId, String memberId, String mediaId) {
        Log.d(TAG, "MRtcManager:mediaStatusUpdate with status: " + status + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId);
        EMediaConnectionState stateConnection = EMediaConnectionState.getState(status);
        if (stateConnection == null)
            return;

        ICoreEventListener<InternalMediaStatusEvent> listener = mediaListener;
        if (listener != null)
            listener.onEvent(new InternalMediaStatusEvent(memberId, conversationId, rtcId, stateConnection));
    }

    @Override
    public void onEarmuffStateChanged(final String mediaId, final String conversationId, final String memberId, final String participantMediaId, final boolean isOnEarmuff, final EnumSet<EMRTCMediaType> mediaTypes, final String uuid) {
        Log.d(TAG, "MRtcManager:onEarmuffStateChanged with rtcId: " + mediaId + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + participantMediaId + " isEarmuff: " + isOnEarmuff + " mediaTypes: " + mediaTypes + " uuid: " + uuid);
    }

    @Override
    public void onError(String type, String uuid, String desc, JSONObject details) {
        Log.d(TAG, "MRtcManager:onError with type: " + type + " uuid: " + uuid + " errorDescription: " + desc);
    }

    @Override
    public void unregisterToInteralMediaStatusEvents() {
        this.mediaListener = null;
    }

    @Override
    public void onSendDTMFCallback(String mediaId, String digit, String uuid) {
        Log.d(TAG, "MRtcManager:onSendDTMFCallback with mediaId: " + mediaId + " digit: " + digit + " uuid: " + uuid);
    }


    @Override
    public void statusUpdate(String status, String conversationId, String memberId, String mediaId) {
        Log.d(TAG, "MRtcManager:statusUpdate with status: " + status + " conversationId: " + conversationId + " memberId: " + memberId + " mediaId: " + mediaId);
    }

    @Override
    public void updateMediaInfo(String mediaId, MediaInfo mediaInfo) {
        Log.d(TAG, "MRtcManager:updateMediaInfo with currentMediaId: " + mediaId + " mediaInfo: " + mediaInfo);
        mRtcMedia.updateMediaInfo(mediaId, mediaInfo);
    }

    @Override
    public boolean suspendMedia(String currentMediaId, EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:suspendMedia with mediaId: " + currentMediaId + " mediaTypes: " + mediaTypes);
        EnumSet<EMRTCMediaType> emrtcMediaTypes = translateMediaType(mediaTypes);
        if (emrtcMediaTypes.isEmpty()) {
            Log.c(TAG, "MRtcManager:suspendMedia empty types");
            return false;
        }
        mRtcMedia.suspendMedia(currentMediaId, emrtcMediaTypes, UUID.randomUUID().toString());
        return true;
    }


    @Override
    public boolean resumeMedia(String currentMediaId, EnumSet<EMediaType> mediaTypes) {
        Log.d(TAG, "MRtcManager:resumeMedia with mediaId: " + currentMediaId + " mediaTypes: " + mediaTypes);
        EnumSet<EMRTCMediaType> emrtcMediaTypes = translateMediaType(mediaTypes);

        if (emrtcMediaTypes.isEmpty()) {
            Log.c(TAG, "MRtcManager:resumeMedia empty types");
            return false;
        }
        mRtcMedia.resumeMedia(currentMediaId, emrtcMediaTypes, UUID.randomUUID().toString());
        return true;
    }

    @Override
    public void reconnectMedia(String rtcId) {
        Log.d(TAG, "MRtcManager:reconnectMedia with mediaId: " + rtcId);
        mRtcMedia.reconnectMedia(rtcId);
    }
}
