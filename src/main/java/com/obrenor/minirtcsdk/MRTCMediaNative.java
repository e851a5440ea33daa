/*
 * Bridges one native media object and the Java side in both directions. Outbound commands check
 * that the stored native pointer is non-zero, then call a static native method with that pointer
 * as the last argument. Inbound event methods work only after initialized has stored a
 * MRTCMediaCallback. They turn audio/video flags into EMRTCMediaType sets and pass the event to
 * that callback. For mute, SDP-offer and RTC-terminate requests, the callback also gets a
 * completion handler that reports the result back to native through the same pointer, so the
 * pointer must stay valid until those handlers run.
 */
package com.obrenor.minirtcsdk;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.obrenor.minirtcsdk.devicelayer.ENetworkState;

import java.util.EnumSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built from a native pointer; MRTCMedia then calls initialized once, before any
 * event can be delivered.
 */
public class MRTCMediaNative
{
    /**
     * Used twice in playDTMF: as the tone length passed to startTone and as the sleep before the
     * generator is released, both in ms.
     */
    private static final int DtmfPlayDuration = 100;
    /**
     * ToneGenerator volume on its 0 to 100 scale, so tones play at full volume.
     */
    private static final int DtmfPlayVolume = 100;

    private static final String TAG = "MRTCMedia";
    /**
     * Set to true only by initialized and never reset; every inbound event method throws
     * IllegalStateException while it is false.
     */
    private boolean isInitialized = false;
    /**
     * Null until initialized; the isInitialized checks keep inbound methods from dereferencing it
     * before then.
     */
    private MRTCMediaCallback mrtcMediaCallback;
    /**
     * Address of the native object, fixed at construction. Zero means there is none, and every
     * outbound command then throws RuntimeException before reaching native code.
     */
    private final long nativeObjectPtr;

    /**
     * The constructor for MRTCMediaNative
     * @param nativeObjectPtr a reference to the Native object.
     */
    public MRTCMediaNative(long nativeObjectPtr)
    {
        // Only stores the pointer; a zero value is accepted here and rejected later by each
        // outbound command.
        this.nativeObjectPtr = nativeObjectPtr;
        // The callback arrives later through initialized, not through the constructor.
        mrtcMediaCallback = null;
    }

    /**
     * Builds a fresh set from two flags: (true, false) gives {AUDIO}, (true, true) gives {AUDIO,
     * VIDEO}, and (false, false) gives an empty set, never null. The mute, hold, earmuff and send
     * paths use it so callbacks receive a set rather than two booleans.
     */
    private EnumSet<EMRTCMediaType> translateMediaType(boolean isAudio, boolean isVideo){
        EnumSet<EMRTCMediaType> emrtcMediaTypes = EnumSet.noneOf(EMRTCMediaType.class);
        if (isAudio) {
            emrtcMediaTypes.add(EMRTCMediaType.AUDIO);
        }
        if (isVideo) {
            emrtcMediaTypes.add(EMRTCMediaType.VIDEO);
        }
        return emrtcMediaTypes;
    }

    /**
     *
     * @param szMediaId String to store the Media ID
     * @param szSdp sdp string
     * @param type SDP type
     * @param rtcId server rtc id
     * @param uuid local generate uuid to identify the request by events
     */
    public void answerReceived(String szMediaId, String szSdp, String type, String rtcId, String uuid) {
        // Guard shared by all outbound commands: a command issued when there is no native object
        // fails here with a RuntimeException rather than inside native code.
        if (nativeObjectPtr == 0)
            throw new RuntimeException("answerReceived nativeObjectPtr 0");

        // Arguments go through in the same order, with the pointer appended.
        nativeAnswerReceived(szMediaId,szSdp, type,rtcId, uuid,nativeObjectPtr);
    }

    /**
     *
     * @param mediaId mediaId
     * @param uuid uuid
     */
    public void disableMedia(String mediaId,String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("enableMedia nativeObjectPtr 0");

        // Only the media id and uuid identify what to disable.
        nativeDisableMedia(mediaId,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaId server mediaId
     * @param isAudio to earmuff audio or do nothing
     * @param isVideo to earmuff video or do nothing
     * @param uuid local generate uuid to identify the request by events
     */
    public void earmuffMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("earmuffMedia nativeObjectPtr 0");

        // Earmuff and unearmuff share nativeSetEarmuffState, where the second argument is the
        // requested state: true here and false in unearmuffMedia. For example, earmuffMedia("m1",
        // true, false, "u1") selects audio only; with both flags false the request still reaches
        // native with nothing selected.
        nativeSetEarmuffState(mediaId,
                true,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaInfo mrtc json media info.
     * @param eStreamAudioType Specifies the audio stream bundle policy.
     * @param eStreamVideoType Specifies the video stream bundle policy.
     * @param uuid local generate uuid to identify the request by events
     * @param szExistingRtcId input an existing mrtc media.
     */
    public void enableMedia(MediaInfo mediaInfo,
                            int eStreamAudioType,
                            int eStreamVideoType,
                            String uuid,
                            String szExistingRtcId)
    {
        mediaInfo.toString();
        if (nativeObjectPtr == 0)
            throw new RuntimeException("enableMedia nativeObjectPtr 0");

        // MediaInfo is unpacked into its three ids. The stream types arrive already converted to
        // ints by MRTCMedia, and szExistingRtcId is forwarded as given. No permission check
        // happens here; MRTCMedia does that before calling.
        nativeEnableMedia(mediaInfo.getConversationId(),
                mediaInfo.getMemberId(),
                mediaInfo.getMediaId(),
                eStreamAudioType,
                eStreamVideoType,
                uuid,
                szExistingRtcId,
                nativeObjectPtr);
    }

    /**
     * Marks this instance as initialized and stores the callback.
     *
     * @param mCallback The native project will callback to the callback.
     * @param mAssetManager The asset manager (not used)
     */
    public void initialized(MRTCMediaCallback mCallback, AssetManager mAssetManager)
    {
        // Must run before any inbound event, since each event checks this flag and then uses
        // mrtcMediaCallback. Calling it again replaces the callback.
        isInitialized = true;
        mrtcMediaCallback = mCallback;
    }

    /**
     * JNI callback for the media status update.
     *
     * @param mediaStatus Media State
     * @param mediaId Media Id
     * @param conversationId Conversation Id
     * @param memberId Member Id
     * @param uuid uuid, used to identify the command.
     */
    public void mediaStatusUpdate(int mediaStatus,
                                   String mediaId,
                                   String conversationId,
                                   String memberId,
                                   String uuid)
    {
        // Guard shared by all inbound events: until initialized has run the callback is null, so
        // the event is rejected with IllegalStateException instead of being dereferenced.
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.mediaStatusUpdate was not called before calling mediaStatusUpdate.");

        // Status fields are forwarded unchanged. mediaStatus stays a raw int and is not translated
        // to an enum here, so callback code must interpret the value itself.
        mrtcMediaCallback.mediaStatusUpdate(mediaStatus, mediaId, conversationId, memberId, uuid);
    }

    /**
     *
     * @param eState Global Call State
     */
    public void onCallStateChanged(int eState) {

        if (nativeObjectPtr == 0)
            throw new RuntimeException("onCallStateChanged nativeObjectPtr 0");

        // Passed straight to native as an int along with the pointer; like other outbound calls it
        // needs no isInitialized check, only a non-zero pointer.
        nativeCallStateChanged(eState, nativeObjectPtr);

    }

    /**
     * JNI callback for earmuff operation.
     *
     * @param mediaId Media Id
     * @param conversationId conversation Id
     * @param memberId memberId
     * @param legId Leg Id
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param isLeg isLeg
     * @param uuid uuid, used to identify the command.
     */
    public void onEarmuffStateChanged(String mediaId,
                           String conversationId,
                           String memberId,
                           String legId,
                           boolean isAudio,
                           boolean isVideo,
                           boolean isLeg,
                           String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.onEarmuffStateChanged was not called before calling sendTerminateRtc.");

        mrtcMediaCallback.onEarmuffStateChanged(mediaId, conversationId, memberId, legId, isAudio, translateMediaType(isVideo, isLeg), uuid);
    }

    /**
     *
     * @param mediaId MediaId
     * @param uuid Used to identify request
     * @param errCode error code
     * @param info error contents
     */
    public void onError(String mediaId, String uuid, String errCode, String info) {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.onError was not called before calling sendTerminateRtc.");

        // Starts null and stays null if parsing fails. For example, info containing plain text
        // raises JSONException, and only a stack trace is printed.
        JSONObject jsonObjectResult = null;
        try {
            jsonObjectResult = new JSONObject(info);
            jsonObjectResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached whether parsing succeeded or not, so callback implementations must accept a null
        // JSONObject.
        mrtcMediaCallback.onError(mediaId, uuid, errCode, jsonObjectResult);
    }

    /**
     * JNI callback for hold operation.
     *
     * @param mediaId Media Id
     * @param conversationId conversation Id
     * @param memberId memberId
     * @param legId Leg Id
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param isLeg isLeg
     * @param uuid uuid, used to identify the command.
     */
    public void onHoldStateChanged(String mediaId,
                        String conversationId,
                        String memberId,
                        String legId,
                        boolean isAudio,
                        boolean isVideo,
                        boolean isLeg,
                        String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.onHoldStateChanged was not called before calling sendTerminateRtc.");

        mrtcMediaCallback.onHoldStateChanged(mediaId, conversationId, memberId, legId, isAudio, translateMediaType(isVideo, isLeg), uuid);
    }

    /**
     *
     *
     * @param mediaId mediaId
     * @param conversationId conversation Id
     * @param memberId member Id
     * @param legId leg Id
     * @param isMute  isMute state
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid  Used to identify request
     */
    public void onMuteStateChanged(String mediaId,
                        String conversationId,
                        String memberId,
                        String legId,
                        boolean isMute,
                        boolean isAudio,
                        boolean isVideo,
                        String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");

        // The set is built from isAudio and isVideo, and isMute is passed separately as the new
        // state.
        mrtcMediaCallback.onMuteStateChanged(mediaId, conversationId, memberId, legId, isMute, translateMediaType(isAudio, isVideo), uuid);
    }

    /**
     *
     * @param eNetworkState network state
     */
    public void onNetworkChanged(ENetworkState eNetworkState)
    {
        Objects.toString(eNetworkState);

        if (nativeObjectPtr == 0)
            throw new RuntimeException("onNetworkChanged nativeObjectPtr 0");

        // The enum is sent as its int value; a null state would throw NullPointerException at
        // getValue before anything reaches native.
        nativeNetworkChanged(eNetworkState.getValue(),nativeObjectPtr);
    }

    /**
     * JNI callback for onSendDTMFCallback.
     *
     * @param mediaId mediaId
     * @param uuid uuid
     * @param digit digit
     */
    public void onSendDTMFCallback(String mediaId, String uuid, String digit)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.sendDTMF was not called before calling onSendDTMFCallback.");

        // Forwards the single digit with its media id and uuid unchanged.
        mrtcMediaCallback.onSendDTMFCallback(mediaId, uuid, digit);
    }

    /**
     * Plays the DTMF sound for a digit on a background thread.
     * @param mediaId mediaId
     * @param digit the DTMF digit to play
     */
    public void playDTMF(String mediaId, String digit) {
        // Plays the tone locally only and sends nothing to native. The tone work runs on a new
        // thread, so the caller does not wait out the tone.
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.playDTMF was not called before calling onSendDTMFCallback.");

        // No reference to the thread is kept or joined, so digits played in quick succession can
        // overlap.
        new Thread(){
            @Override
            public void run() {
                try
                {
                    // A new generator on the DTMF stream for every call, so overlapping calls each
                    // get their own instance.
                    final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, DtmfPlayVolume);
                    toneGenerator.stopTone();
                    // A value of -1 means DtmfTones has no tone for the digit; then nothing plays
                    // and the generator is just released.
                    int toneId = DtmfTones.getDTMFToneForDigit(digit);
                    if (toneId != -1)
                    {
                        toneGenerator.startTone(toneId, DtmfPlayDuration);
                        // startTone returns while the tone is still playing, so the thread waits
                        // the tone length before release, which would otherwise cut the tone off.
                        Thread.sleep(DtmfPlayDuration);
                    }
                    // Reached on the normal path both after playing and when the digit has no
                    // tone.
                    toneGenerator.release();
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag cleared by the exception; the thread then ends.
                    Thread.currentThread().interrupt();
                }
            }
        }.start();

    }


    /**
     *
     * @param mediaId  mediaId
     *
     */
    public void reconnectMedia(String mediaId)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("reconnectMedia nativeObjectPtr 0");

        // Reconnect is sent with only the media id; there is no uuid to match later events
        // against.
        nativeReconnectMedia(mediaId,nativeObjectPtr);
    }

    /**
     *
     * @param mediaId server mediaId
     * @param isAudio true, to resume Audio
     * @param isVideo true, to resume Video
     * @param uuid local generate uuid to identify the request by events
     */
    public void resumeMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("enableMedia nativeObjectPtr 0");

        // Resume is a mute-state request with the state false, and suspendMedia sends the same
        // call with true. Suspend/resume, hold/unhold and earmuff/unearmuff are therefore three
        // separate native requests, each with its own requested-state boolean.
        nativeSetMuteState(mediaId,
                false,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaId  server mediaId
     * @param digits  the DTMF tones to send
     * @param duration The duration to play each DTMF digit in ms.
     * @param gap The gap in ms to add between each DTMF digit
     * @param uuid local generate uuid to identify the request by events
     */
    public void sendDTMFDigits(String mediaId, String digits, int duration, int gap, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("answerReceived nativeObjectPtr 0");

        // Duration and gap are per-digit values in ms and pass through unchanged; digits is sent
        // as one string rather than digit by digit.
        nativeSendDTMFDigits(mediaId,digits,duration,gap, uuid,nativeObjectPtr);
    }

    /**
     *
     *
     * @param mediaId Media Id
     * @param conversationId conversation Id
     * @param memberId memberId
     * @param legId Leg Id
     * @param isHeld held state
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid uuid, used to identify the command
     */
    public void sendHoldState(String mediaId,
                   String conversationId,
                   String memberId,
                   String legId,
                   String uuid,
                   boolean isHeld,
                   boolean isAudio,
                   boolean isVideo,
                   String cmdId)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.sendHoldState was not called before calling sendTerminateRtc.");

        // The flags become a set, and cmdId is passed after the set, separate from uuid.
        mrtcMediaCallback.sendHoldState(mediaId, conversationId, memberId, legId, uuid, isHeld, translateMediaType(isAudio, isVideo), cmdId, new SendHoldCompletionHandler() {
            @Override
            public void handle(boolean isSuccess, String error) {

            }
        });
    }

    /**
     *
     *
     * @param conversationId conversation Id
     * @param memberId member Id
     * @param legId leg Id
     * @param mediaId mediaId
     * @param isMute  isMute
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid  Used to identify request
     */
    public void sendMuteState(String conversationId,
                              String memberId,
                              String legId,
                              String mediaId,
                              boolean isMute,
                              boolean isAudio,
                              boolean isVideo,
                              String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.onMuteStateChanged was not called before calling sendTerminateRtc.");

        // Parameter order here starts with conversationId, unlike onMuteStateChanged, which starts
        // with mediaId; the uuid stays last before the handler.
        mrtcMediaCallback.sendMuteState(conversationId,
                memberId,
                legId,
                mediaId,
                isMute,
                translateMediaType(isAudio, isVideo),
                uuid, new SendMuteCompletionHandler() {
                    // The anonymous handler captures this call's parameters and this instance's
                    // pointer, so it stays tied to this request even if the callback completes it
                    // later.
                    @Override
                    public void handle(boolean isSuccess, String error) {
                        // Completion path: when the callback finishes the request, native learns
                        // the outcome for the same media id, mute state and audio/video flags
                        // captured from this call, along with the success flag and any error text.
                        nativeMuteCompleted(mediaId,
                                isMute,
                                isSuccess,
                                isAudio,
                                isVideo,
                                error,
                                nativeObjectPtr);
                    }
                });
    }

    /**
     *
     * @param conversationId conversation Id
     * @param streamId stream Id
     * @param memberId member Id
     * @param sdp SDP
     * @param mediaId mediaId
     * @param stateChangeGuid state change guid
     * @param eventId event Id
     * @param uuid uuid
     */
    public void sendSdpOffer(String conversationId,
                   String streamId,
                   String memberId,
                   String sdp,
                   String mediaId,
                   int stateChangeGuid,
                   String eventId,
                   String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.sendSdpOffer was not called before calling sendSdpOffer.");

        // streamId moves to the end of the callback's argument list.
        mrtcMediaCallback.sendSdpOffer(conversationId, memberId, sdp, mediaId, eventId, uuid, streamId, new SendOfferCompilationHandler(){

            @Override
            public void handle(String sdpOffer, String error) {
                // The callback's sdpOffer and error go back to native with the mediaId and
                // streamId captured from this request, which tie the result to the stream that
                // asked for it.
                nativeSendOfferCompile(mediaId,
                        streamId,
                        sdpOffer,
                        error,
                        nativeObjectPtr);
            }
        });
    }

    /**
     *
     *
     * @param rtcId rtc id
     * @param conversationId conversation Id
     * @param memberId member Id
     * @param mediaId mediaId
     * @param uuid uuid
     */
    public void sendTerminateRtc(String rtcId, String conversationId, String memberId, String mediaId, String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.sendTerminateRtc was not called before calling sendTerminateRtc.");

        // The callback receives the request ids as given, plus a handler to call when termination
        // is done.
        mrtcMediaCallback.sendTerminateRtc(rtcId, conversationId, memberId, mediaId, uuid,
                 new SendRtcTerminateHandler(){

                    @Override
                    public void handle(String error) {
                        // Completion returns the captured mediaId and rtcId with whatever error
                        // the callback reports, so native can match the result to that media and
                        // RTC.
                        nativeSendTerminateRtcCompile(mediaId,
                                rtcId,
                                error,
                                nativeObjectPtr);
                    }
                });
    }

    /**
     *
     *
     * @param mediaId mediaId
     * @param conversationId conversation Id
     * @param memberId member Id
     * @param uuid  Used to identify request
     */
    public void statusUpdate(String mediaId,
                             String conversationId,
                             String memberId,
                             String uuid)
    {
        if (!isInitialized)
            throw new IllegalStateException("MRTCMediaNative.statusUpdate was not called before calling statusUpdate.");

        // Forwarded unchanged; no media-type flags are involved, so no set is built.
        mrtcMediaCallback.statusUpdate(mediaId, conversationId , memberId, uuid);
    }

    /**
     *
     * @param mediaId mediaId
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid uuid
     */
    public void suspendMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("enableMedia nativeObjectPtr 0");

        // Suspend is the mute-state request with the state true.
        nativeSetMuteState(mediaId,
                true,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaId mediaId
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid uuid
     */
    public void unearmuffMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("unhold nativeObjectPtr 0");

        // Same native call as earmuffMedia, with the requested state false.
        nativeSetEarmuffState(mediaId,
                false,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     * Hold is a hold-state request with the state true for the chosen media types.
     */
    public void holdMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("hold nativeObjectPtr 0");

        nativeSetHoldState(mediaId,
                true,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaId mediaId
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid uuid
     */
    public void unholdMedia(String mediaId, boolean isAudio, boolean isVideo, String uuid)
    {
        if (nativeObjectPtr == 0)
            throw new RuntimeException("unhold nativeObjectPtr 0");

        // Unhold is a hold-state request with the state false; the two flags choose which media
        // types it applies to.
        nativeSetHoldState(mediaId,
                false,
                isAudio,
                isVideo,
                uuid,
                nativeObjectPtr);
    }

    /**
     *
     * @param mediaId current mediaId
     * @param mediaInfo media info
     */
    public void updateMediaInfo(String mediaId, MediaInfo mediaInfo)
    {
        mediaInfo.toString();
        if (nativeObjectPtr == 0)
            throw new RuntimeException("enableMedia nativeObjectPtr 0");

        // mediaId is the current media id, and the MediaInfo supplies the conversation, member and
        // new media ids.
        nativeUpdateMediaInfo(
                mediaId,
                mediaInfo.getConversationId(),
                mediaInfo.getMemberId(),
                mediaInfo.getMediaId(),
                nativeObjectPtr
        );
    }

    /**
     * JNI call for send offer completion
     *
     * @param nativeObjectPtr native rtc ptr
     * @param mediaId mediaId
     * @param uuid stream id
     * @param sdp sdp offer.
     * @param error error info
     */
    private static native void nativeSendOfferCompile(String mediaId,
                                               String uuid,
                                               String sdp,
                                               String error,
                                               long nativeObjectPtr);
    /**
     * JNI call for send terminate RTC completion
     *
     * @param nativeObjectPtr native rtc ptr
     * @param mediaId  media id.
     * @param rtcId rtc id. call rtc id.
     * @param error error details.
     */
    private static native void nativeSendTerminateRtcCompile(String mediaId,
                                                      String rtcId,
                                                      String error,
                                                      long nativeObjectPtr);

    /**
     * JNI call to send DTMF digits
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId media Id
     * @param uuid uuid
     * @param digits The DTMF tones to send
     * @param duration The duration to play each DTMF digit in ms.
     * @param gap The gap in ms to add between each DTMF digit
     */
    public static native void nativeSendDTMFDigits(String mediaId,
                                                    String digits,
                                                    int duration,
                                                    int gap,
                                                    String uuid,
                                                    long nativeObjectPtr);

    /**
     * JNI call for network change listener.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param networkState network state
     */
    private static native void nativeNetworkChanged(int networkState, long nativeObjectPtr);

    /**
     * JNI call for mute response for MRTCMediaCallback.sendMuteState completion
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId mediaId
     * @param isMuted to notify media muted or un muted
     * @param success to notify the action success.
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param error to notify details to a failed action
     */
    private static native void nativeMuteCompleted(String mediaId,
                                            boolean isMuted,
                                            boolean success,
                                            boolean isAudio,
                                            boolean isVideo,
                                            String error,
                                            long nativeObjectPtr);


    /**
     * JNI call for answerReceived.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param szMediaId String to store the Media ID
     * @param szSdp Server Provided SDP Answer
     * @param szRtcId Server provided remote RTC ID
     * @param uuid UUID/TransactionID of the command
     */
    private static native void nativeAnswerReceived(String szMediaId,
                                             String szSdp,
                                             String type,
                                             String szRtcId,
                                             String uuid,
                                             long nativeObjectPtr);

    /**
     * JNI call for call state change.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param state global call state.
     */
    private static native void nativeCallStateChanged(int state, long nativeObjectPtr);

    /**
     * JNI call for disableMedia.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId String to store the Media ID
     * @param uuid UUID/TransactionID of the command
     */
    private static native void nativeDisableMedia(String mediaId,
                                           String uuid,
                                           long nativeObjectPtr);

    /**
     * JNI call for enable media.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param conversationId Conversation ID
     * @param memberId Member Id
     * @param mediaId String to store the Media ID
     * @param mediaStreamType audio stream type
     * @param bUseVideo video stream type
     * @param uuid UUID/TransactionID of the command
     * @param rtcId existing rtc id
     */
    private static native void nativeEnableMedia(String conversationId,
                                          String memberId,
                                          String mediaId,
                                          int mediaStreamType,
                                          int bUseVideo,
                                          String uuid,
                                          String rtcId,
                                          long nativeObjectPtr);

    /**
     * JNI call for setting earmuff state.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId Media ID
     * @param requestState Earmuff state
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid UUID/TransactionID of the command
     */
    private static native void nativeSetEarmuffState(String mediaId,
                                              boolean requestState,
                                              boolean isAudio,
                                              boolean isVideo,
                                              String uuid,
                                              long nativeObjectPtr);

    /**
     * JNI call for setting hold state.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId Media ID
     * @param requestState Hold state
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid UUID/TransactionID of the command
     */
    private static native void nativeSetHoldState(String mediaId,
                                           boolean requestState,
                                           boolean isAudio,
                                           boolean isVideo,
                                           String uuid,
                                           long nativeObjectPtr);

    /**
     * JNI call for setting mute state.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId Media ID
     * @param requestState Mute state
     * @param isAudio isAudio
     * @param isVideo isVideo
     * @param uuid UUID/TransactionID of the command
     */
    private static native void nativeSetMuteState(String mediaId,
                                           boolean requestState,
                                           boolean isAudio,
                                           boolean isVideo,
                                           String uuid,
                                           long nativeObjectPtr);

    /**
     * JNI call for updating media info.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param currentMediaId Current media Id
     * @param conversationId Conversation Id
     * @param memberId member Id
     * @param mediaId new mediaId
     */
    private static native void nativeUpdateMediaInfo(String currentMediaId,
                                              String conversationId,
                                              String memberId,
                                              String mediaId,
                                              long nativeObjectPtr);

    /**
     * JNI call for reconnecting media.
     *
     * @param nativeObjectPtr mediaNative ptr
     * @param mediaId mediaId
     *
     */
    private static native void nativeReconnectMedia(String mediaId, long nativeObjectPtr);
}
