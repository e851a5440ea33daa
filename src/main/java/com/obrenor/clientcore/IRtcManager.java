/*
 * Contract for the component that manages real-time media. It covers setup with network, context
 * and ICE settings, answering with an SDP, and enabling, disabling, reconnecting, suspending and
 * resuming media by id. It also covers sending DTMF and registering an internal media status
 * listener. It extends MRTCMediaCallback, so every implementation also receives that library's
 * media callbacks.
 */
package com.obrenor.clientcore;

import android.content.Context;

import com.obrenor.clientcore.media.IRtcNetwork;
import com.obrenor.clientcore.media.enums.ERtcStreamType;
import com.obrenor.clientcore.model.enums.EMediaType;
import com.obrenor.clientcore.model.events.InternalMediaStatusEvent;
import com.obrenor.minirtcsdk.MRTCMediaCallback;
import com.obrenor.minirtcsdk.MediaInfo;
import com.obrenor.utils.logger.ILogger;

import java.util.EnumSet;

public interface IRtcManager extends MRTCMediaCallback {

    /**
     * Takes the network and Android Context on top of the log level, reconnection interval, ICE
     * URLs and video and filtering flags that initMedia alone receives.
     */
    void init(IRtcNetwork rtcNetwork, Context context, ILogger.eLogLevel logLevel, long reconnectionInterval, final String[] mIceUrls, boolean isVideoActivated, boolean isActivateMediaFiltering);

    void initMedia(ILogger.eLogLevel logLevel, long reconnectionInterval, final String[] mIceUrls, boolean isVideoActivated, boolean isActivateMediaFiltering);

    void answer(String memberId, String sdp, String conversationId);

    void answer(String memberId, String sdp, String conversationId, String mediaId);

    void enableMedia(MediaInfo mediaInfo, ERtcStreamType outSream, ERtcStreamType in, String mediaIdentification);

    void enableMedia(MediaInfo mediaInfo, ERtcStreamType outSream, ERtcStreamType in);

    void disableMedia(String mediaIdentification);

    void reconnectMedia(String mediaId);

    boolean suspendMedia(String mediaId, EnumSet<EMediaType> types);

    boolean resumeMedia(String mediaId, EnumSet<EMediaType> types);

    void updateMediaInfo(String mediaIdentification, MediaInfo mediaInfo);

    void registerToInteralMediaStatusEvents(ICoreEventListener<InternalMediaStatusEvent> internalMediaStatusEventListener);

    void unregisterToInteralMediaStatusEvents();

    void sendDTMFDigits(MediaInfo mediaInfo, String mMedia, int mCode, int playTot);
}
