/*
 * Java entry point for the media engine. A static initialize step stores the application context
 * and asset manager and loads the native library. Each instance then creates one native-backed
 * MRTCMediaNative and forwards every media command to it. Commands carry a media id and a locally
 * generated uuid that later events use to identify the request. Media-type sets are split into
 * separate audio and video flags before forwarding, and only enableMedia is gated on runtime
 * permissions. A network listener registered at construction pushes connectivity changes into the
 * same native object.
 */
package com.obrenor.minirtcsdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.obrenor.minirtcsdk.devicelayer.DeviceLayer;
import com.obrenor.minirtcsdk.devicelayer.DeviceLayerPermissionResult;
import com.obrenor.minirtcsdk.devicelayer.ENetworkState;
import com.obrenor.minirtcsdk.devicelayer.INetworkConnectionChangedStatusListener;
import com.obrenor.utils.logger.ILogger;
import com.obrenor.utils.logger.Log;

import java.util.EnumSet;

public class MRTCMedia {
    private static final String TAG = "MRTCMedia";

    /**
     * Shared by every instance and handed to MiniRTCNativeLibrary.initialize on each initialize
     * call.
     */
    private static final MiniRTCNativeLibraryLoader miniRTCNativeLibraryLoader = new MiniRTCNativeLibrary.DefaultLoader();
    /**
     * Set once in the constructor and never reassigned; every command method dereferences it.
     */
    private MRTCMediaNative mrtcMediaNative = null;
    /**
     * Static, so initialize must run before any constructor: the constructor passes this to
     * MRTCMediaNative.initialized and reads context for the device layer and permission checks.
     */
    private static AssetManager assetManager = null;
    private static Context context;
    private DeviceLayer deviceLayer;

    /**
     * MRTCMedia
     *
     * @param callback           The native project will callback to the callback
     * @param eDebugTag          log level
     * @param lNativeCallbackPtr native callback ptr
     * @param agentConfig        rtc agent config
     */
    public MRTCMedia(MRTCMediaCallback callback,
                     ILogger.eLogLevel eDebugTag,
                     long lNativeCallbackPtr,
                     String[] agentConfig, boolean bUseAudio, boolean bUseVideo) {
        Log.d(TAG, "MRTCMedia cont");
        // Precondition: initialize has been called, so the native library is loaded and the static
        // context is set; creating an instance earlier fails here rather than in a native call.
        if(!MiniRTCNativeLibrary.isLoaded() || context.getApplicationContext()==null){
            throw new IllegalStateException("MRTCMedia.initialize was not called before creating a MRTCMedia.");
        }

        // The native factory returns an untyped Object, which is cast here; a null result means
        // creation failed and is turned into a RuntimeException below.
        mrtcMediaNative = (MRTCMediaNative) nativeCreateRTCMedia(eDebugTag.getValue(),lNativeCallbackPtr, agentConfig, bUseAudio, bUseVideo);
        if (mrtcMediaNative == null)
            throw new RuntimeException("Failed to initialize MRTCMedia!");

        // Must follow creation and come before any event, because MRTCMediaNative's event methods
        // throw IllegalStateException until initialized has stored the callback.
        mrtcMediaNative.initialized(callback, assetManager);

        deviceLayer = DeviceLayer.getInstance(context.getApplicationContext());
        // The listener captures this instance's native wrapper, so network state changes reach
        // that native object for as long as the device layer keeps this listener.
        deviceLayer.setNetworkListener(new INetworkConnectionChangedStatusListener() {
            @Override
            public void OnNetworkConnectionStatusChanged(ENetworkState eNetworkState) {
                mrtcMediaNative.onNetworkChanged(eNetworkState);
            }
        });
    }


    /**
     * Two checks run. The essential-permission result is only logged, while the return value comes
     * only from deviceLayer.hasPermissions for the requested audio and video use.
     */
    private boolean checkPermission(boolean bUseAudio, boolean bUseVideo)
    {
        DeviceLayerPermissionResult resultBasicPermissionsCheck = DeviceLayer.checkEssentialPermissions(context.getApplicationContext());
        if (!resultBasicPermissionsCheck.isSuccess()) {
            Log.w(TAG, "missing permissions:" + resultBasicPermissionsCheck.getMissingPermissions());
        }

        DeviceLayerPermissionResult resultCheckNecessaryPermission = deviceLayer.hasPermissions(bUseAudio, bUseVideo);
        if (!resultCheckNecessaryPermission.isSuccess()) {
            Log.w(TAG, "missing permissions:" + resultCheckNecessaryPermission.getMissingPermissions());

        }

        return resultCheckNecessaryPermission.isSuccess();
    }

    /**
     * The function will load all the library
     */
    public static void initialize(Context contextIn) {
        // Order matters here. The context is stored first because constructors read it, and the
        // native globals call comes after MiniRTCNativeLibrary.initialize has been given the
        // loader. Calling this again overwrites the static context and asset manager used by later
        // instances.
        context = contextIn.getApplicationContext();
        MiniRTCNativeLibrary.initialize(miniRTCNativeLibraryLoader);

        assetManager = contextIn.getAssets();
        nativeInitializeAndroidGlobals(contextIn);
    }

    /**
     * @param szMediaId String to store the Media ID
     * @param szSdp     sdp string
     * @param type      SDP type
     * @param rtcId     server rtc id
     * @param uuid      local generate uuid to identify the request by events
     */
    public void answerReceived(String szMediaId, String szSdp, String type, String rtcId, String uuid) {
        Log.d(TAG, "mediaId=" + szMediaId + " rtcId=" + rtcId + " sdp=" + szSdp + " uuid = " + uuid);
        // Passes the server answer through unchanged; the uuid lets later events be matched to
        // this request.
        mrtcMediaNative.answerReceived(szMediaId, szSdp, type, rtcId, uuid);
    }

    /**
     * @param mediaId mediaId
     * @param uuid    uuid
     */
    public void disableMedia(String mediaId, String uuid) {
        Log.d(TAG, "mediaId=" + mediaId + " uuid = " + uuid);
        mrtcMediaNative.disableMedia(mediaId, uuid);
    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to earmuff
     * @param uuid       local generate uuid to identify the request by events
     */
    public void earmuffMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {
        Log.d(TAG, "earmuffMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        // The set is reduced to two flags. For example, EnumSet.of(AUDIO) sends audio true and
        // video false, and an empty set sends both false.
        mrtcMediaNative.earmuffMedia(
                mediaId,
                mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid
        );
    }

    /**
     * @param mediaInfo        mrtc json media info.
     * @param audioStreamType  Specifies the audio stream bundle policy.
     * @param videoStreamType  Specifies the video stream bundle policy.
     * @param uuid             local generate uuid to identify the request by events
     * @param existingRtcMedia input an existing mrtc media.
     */
    public void enableMedia(MediaInfo mediaInfo,
                            EMRTCStreamType audioStreamType,
                            EMRTCStreamType videoStreamType,
                            String uuid,
                            String existingRtcMedia) {
        // A stream type with a non-zero value counts as needing that device, so an audio stream
        // type of value 0 asks the check for no audio. When the check fails, the request is
        // dropped after a debug log and nothing reaches the native layer.
        Log.d(TAG, mediaInfo.toString() + " enableAudio=" + audioStreamType + " enableVideo=" + videoStreamType + " uuid = " + uuid + " existingRtcId = " + existingRtcMedia);
        // check permissions
        if(checkPermission(audioStreamType.getValue()!=0, videoStreamType.getValue()!=0))
            mrtcMediaNative.enableMedia(mediaInfo, audioStreamType.getValue(), videoStreamType.getValue(), uuid, existingRtcMedia);
        else Log.d(TAG, "enableMedia() missing permissions");

    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to be held
     * @param uuid       local generate uuid to identify the request by events
     */
    public void holdMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {
        Log.d(TAG, "holdMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        mrtcMediaNative.holdMedia(
                mediaId,
                mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid
        );
    }

    /**
     * @param mediaId server mediaId
     */
    public void reconnectMedia(String mediaId) {
        Log.d(TAG, "reconnectMedia() mediaId=" + mediaId);
        // Only the media id is passed; a reconnect carries no uuid.
        mrtcMediaNative.reconnectMedia(mediaId);
    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to be resumed
     * @param uuid       local generate uuid to identify the request by events
     */
    public void resumeMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {

        Log.d(TAG, "resumeMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        // Resume and suspend go to MRTCMediaNative, which sends them as a mute-state change with
        // the flag cleared or set.
        mrtcMediaNative.resumeMedia(
                mediaId,
                mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid);
    }

    /**
     * @param mediaId  server mediaId
     * @param digits   the DTMF tones to send
     * @param duration The duration to play each DTMF digit in ms.
     * @param gap      The gap in ms to add between each DTMF digit
     * @param uuid     local generate uuid to identify the request by events
     */

    public void sendDTMFDigits(String mediaId, String digits, int duration, int gap, String uuid) {
        Log.d(TAG, "sendDTMFDigits " + "mediaId=" + mediaId + " digits=" + digits + " duration=" + duration + " gap=" + gap);
        // Digits, per-digit duration and gap in ms go to the native layer unchanged; no range
        // checks are made here.
        mrtcMediaNative.sendDTMFDigits(mediaId, digits, duration, gap, uuid);
    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to be suspended
     * @param uuid       local generate uuid to identify the request by events
     */
    public void suspendMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {
        Log.d(TAG, "suspendMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        mrtcMediaNative.suspendMedia(mediaId, mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid);
    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to be unearmuffed
     * @param uuid       local generate uuid to identify the request by events
     */
    public void unearmuffMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {
        Log.d(TAG, "unearmuffMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        mrtcMediaNative.unearmuffMedia(mediaId,
                mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid
        );

    }

    /**
     * @param mediaId    server mediaId
     * @param mediaTypes types of media to be unheld
     * @param uuid       local generate uuid to identify the request by events
     */
    public void unholdMedia(String mediaId, EnumSet<EMRTCMediaType> mediaTypes, String uuid) {
        Log.d(TAG, "holdMedia() mediaId=" + mediaId + " mediaTypes=" + mediaTypes + " uuid = " + uuid);
        // Unhold is sent as a hold-state request with the state cleared.
        mrtcMediaNative.unholdMedia(
                mediaId,
                mediaTypes.contains(EMRTCMediaType.AUDIO),
                mediaTypes.contains(EMRTCMediaType.VIDEO),
                uuid
        );
    }

    /**
     * @param currentMediaId current mediaId
     * @param mediaInfo      media info
     */
    public void updateMediaInfo(String currentMediaId, MediaInfo mediaInfo) {
        Log.d(TAG, mediaInfo.toString() + " currentMediaId=" + currentMediaId);
        // currentMediaId picks the media already known to the native side; mediaInfo supplies the
        // conversation, member and media ids to apply.
        mrtcMediaNative.updateMediaInfo(currentMediaId, mediaInfo);
    }

    /**
     * Initialize the Android specific global values
     *
     * @param context Android application Context
     */
    private static native void nativeInitializeAndroidGlobals(Context context);

    /**
     * Create the native media instance.
     *
     * @param eDebugTag          log level.
     * @param lNativeCallbackPtr native callback ptr
     * @param agentConfig        rtc agent config
     * @return the created MRTCMediaNative instance, or null on failure.
     */
    private static native Object nativeCreateRTCMedia(int eDebugTag,
                                                      long lNativeCallbackPtr,
                                                      String[] agentConfig,
                                                      boolean bUseAudio, boolean bUseVideo);


}
