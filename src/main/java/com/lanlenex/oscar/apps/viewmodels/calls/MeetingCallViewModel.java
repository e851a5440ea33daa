/*
 * Runs one meeting call on the Chime SDK. The constructor extracts meeting and attendee details
 * from the call response. startCall builds the session, registers the session listener and the
 * metrics, attendee, video tile and active speaker observers, then starts the session; endCall
 * tears this down. The observers in this package read and write this object's public fields
 * (participantMap, statsTracker, activeParticipant and the event fields) to report to the UI. Most
 * overrides do nothing until startCall has created meetingSession, and onCallConnected reruns
 * selectAudioDevice, which picks output from outputMode and the autoSubscribe flag.
 */
package com.lanlenex.oscar.apps.viewmodels.calls;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionCredentials;
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionURLs;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.apps.calls.session.MeetingJoinInfo;
import com.lanlenex.oscar.apps.calls.session.VideoSourceHolder;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.model.remote.call.AmazonMediaPlacement;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.call.VirtualCallState;
import com.lanlenex.oscar.ViewObserver;

import java.util.Iterator;
import java.util.List;

public class MeetingCallViewModel extends BaseCallViewModel
{

    public static final int DEFAULT_FLAG = 0;

    /**
     * Built once in the constructor; startCall reads the attendee id, external user id, meeting id
     * and media placement from it.
     */
    public MeetingJoinInfo sessionParams;
    public AudioOutputMode outputMode;
    /**
     * Null until startCall runs. Once it is set, startCall returns early, and endCall and the
     * audio and video toggles act on it.
     */
    public DefaultMeetingSession meetingSession;

    public boolean isSessionConnected;
    /**
     * Created on the first startCall and kept, so a later startCall registers the same instance
     * and endCall passes that instance to removeMetricsObserver.
     */
    public com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.MetricsObserver metricsObserver;


    /**
     * Set only when onActivityResult accepts a screen capture result.
     */
    public androidx.lifecycle.Observer<Boolean> screenCaptureState;

    public com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultScreenCaptureSource videoCaptureSource;

    public com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger meetingLogger;

    public VideoSourceHolder sessionState;

    public com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory videoRenderer;

    /**
     * Added to callManager.outputModeState in startCall and passed to removeObserver in endCall, so both calls
     * use this one instance.
     */
    public androidx.lifecycle.Observer<? super AudioOutputMode> outputModeObserver =
            new ViewObserver(this, 22);

    public MeetingCallViewModel(Context context, UserPreferences userPreferences,
                                CallStatsReporter onFinish,
                                CallResponse callResponse,
                                VirtualCallState virtualCallState,
                                CallErrorHandler errorHandler,
                                CallHolder analyticsHolder)
    {
        super(context, userPreferences, onFinish, callResponse, virtualCallState, errorHandler,
                analyticsHolder);
        GroupCall call = callResponse.getCall();
        // Collects the call id, provider session id, attendee id, token and media placement that
        // startCall needs.
        sessionParams = new MeetingJoinInfo(call.getCallId(),
                call.getCallProvider().getSessionId(),
                callResponse.getAttendeeId(),
                callResponse.getToken(),
                call.getCallProvider().getMediaPlacement()
        );
    }

    // Content attendees are identified by a "#content" suffix on their id
    public static boolean isContentAttendee(MeetingCallViewModel viewModel, String attendeeId)
    {
        // The viewModel argument is not used, and a null id counts as not content.
        return attendeeId != null && attendeeId.endsWith("#content");
    }

    @Override
    public void endCall()
    {
        // Without a session nothing is torn down, and super.endCall() is skipped too.
        if (meetingSession == null)
        {
            return;
        }
        else
        {
            // Runs the rejected branch of onActivityResult, which calls stopContentShare on the session's
            // audio-video facade before the session is stopped.
            onActivityResult(false, null);
            if (screenCaptureState != null)
            {
                ScreenCaptureService.runningState.removeObserver(screenCaptureState);
            }
            // The metrics observer is handed to removeMetricsObserver before stop, and the output mode observer added
            // in startCall is passed to removeObserver afterwards.
            meetingSession.getAudioVideo().removeMetricsObserver(metricsObserver);
            meetingSession.getAudioVideo().stop();
            callManager.outputMode.removeObserver(outputModeObserver);
        }

        super.endCall();
    }

    @Override
    public void setVideoEnabled(boolean enabled)
    {
        if (meetingSession == null)
        {
            return;
        }

        // Both directions are ignored without a session; true starts the local video and false stops it.
        if (enabled)
        {
            meetingSession.getAudioVideo().startLocalVideo();
        }
        else
        {
            meetingSession.getAudioVideo().stopLocalVideo();
        }
    }

    @Override
    public boolean hasActiveParticipants()
    {
        // Requires both the base class check and a session that exists and is connected; a
        // disconnected session is also logged to Crashlytics.
        if (!super.hasActiveParticipants())
        {
            return false;
        }

        if (meetingSession == null || !isSessionConnected)
        {
            FirebaseCrashlytics.getInstance().log("call null is not active: session is disconnected");
            return false;
        }

        return true;
    }

    @Override
    public boolean isSpeakerSwitchSupported()
    {
        // Requires meetingSession to be set, because unlike the toggles this method has no null
        // check.
        List<com.amazonaws.services.chime.sdk.meetings.device.MediaDevice> devices =
                meetingSession.getAudioVideo().listAudioDevices();
        com.amazonaws.services.chime.sdk.meetings.device.MediaDevice speaker =
                findDeviceByType(devices,
                        com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_BUILTIN_SPEAKER);
        com.amazonaws.services.chime.sdk.meetings.device.MediaDevice phone =
                findDeviceByType(devices,
                        com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_HANDSET);

        // Returns true only when the device list holds both a built-in speaker and a handset and
        // the is_tablet boolean resource is false; debugMode is read but does not change the
        // result.
        if (speaker != null && phone != null)
        {
            boolean debugMode = OscarApplication.debugMode;
            if (!com.lanlenex.oscar.OscarApplication.getInstance().getResources().getBoolean(
                    R.bool.is_tablet))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public void setMuted(boolean enabled)
    {
        if (meetingSession == null)
        {
            return;
        }

        if (enabled)
        {
            meetingSession.getAudioVideo().realtimeLocalMute();
        }
        else
        {
            meetingSession.getAudioVideo().realtimeLocalUnmute();
        }
    }

    @Override
    public void startCall(Context context)
    {
        // A second startCall on the same instance does nothing while the session exists.
        if (meetingSession != null)
        {
            return;
        }

        MeetingSessionCredentials credentials =
                new MeetingSessionCredentials(this.sessionParams.attendeeId,
                        this.userSession.getUserId(), this.sessionParams.externalUserId);
        AmazonMediaPlacement mediaPlacement = this.sessionParams.mediaPlacement;
        MeetingSessionURLs urls = new MeetingSessionURLs(mediaPlacement.getAudioFallbackUrl(),
                mediaPlacement.getAudioHostUrl(), mediaPlacement.getTurnControlUrl(),
                mediaPlacement.getSignalingUrl(),
                MeetingUrlRewriter.INSTANCE);
        MeetingSessionConfiguration config = new MeetingSessionConfiguration(
                sessionParams.meetingId, credentials, urls);
        meetingLogger = new com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger(2);
        videoRenderer = new com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory();
        meetingSession = new DefaultMeetingSession(config, meetingLogger, context,
                (com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.DefaultEglCoreFactory) videoRenderer);

        callManager.outputMode.observeForever(outputModeObserver);
        // new Handler() binds to the calling thread's Looper, so startCall must run on a thread
        // that has one; the posted runnable fires about one second later.
        new Handler().postDelayed(
                new androidx.fragment.app.strictmode.a(analytics, context, 28), 1000L);

        // Every listener and observer is registered before start is called, so each is in place
        // when the session begins reporting.
        meetingSession.getAudioVideo().addAudioVideoObserver(new CallSessionListener(this,
                statsTracker, null));

        if (metricsObserver == null)
        {
            metricsObserver = new MeetingMetricsObserver(this);
        }
        meetingSession.getAudioVideo().addMetricsObserver(metricsObserver);
        meetingSession.getAudioVideo().addRealtimeObserver(
                new AttendeeEventListener(this));

        meetingSession.getAudioVideo().addVideoTileObserver(
                new CallVideoTileObserver(this));

        meetingSession.getAudioVideo().addActiveSpeakerObserver(new com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy(),
                new ActiveSpeakerObserver(this));

        // After start, startLocalVideo is called, the same call setVideoEnabled(true) makes, and then
        // startRemoteVideo.
        meetingSession.getAudioVideo().start();
        meetingSession.getAudioVideo().startLocalVideo();
        meetingSession.getAudioVideo().startRemoteVideo();
    }

    @Override
    public void onActivityResult(boolean isFinishedOK, Intent data)
    {
        // An accepted result starts observing ScreenCaptureService.runningState through a new
        // ScreenCaptureObserver built with the result data. A rejected result, or the false call
        // made by endCall, calls stopContentShare instead, which needs meetingSession to be set.
        if (isFinishedOK)
        {
            screenCaptureState = new ScreenCaptureObserver(this, data);
            ScreenCaptureService.runningState.observeForever(screenCaptureState);
        }
        else
        {
            meetingSession.getAudioVideo().stopContentShare();
        }
    }

    @Override
    public void switchCamera()
    {

    }

    @Override
    public void restartScreenShare()
    {

    }

    @Override
    public void toggleAudioOutput()
    {
        // The flag flips on every connection before the device is chosen, so in speaker-phone mode
        // successive connections alternate between the built-in speaker and the handset.
        autoSubscribe = !autoSubscribe;
        selectAudioDevice();
    }

    @Override
    public void onPause()
    {
        // Acts only when a session exists.
        if (meetingSession != null)
        {
            meetingSession.getAudioVideo().stopRemoteVideo();
        }
    }

    /**
     * Returns the first device whose b field is the same enum constant as type, or null when there
     * is none. For example, with [handset, speaker] and AUDIO_BUILTIN_SPEAKER it returns the
     * second entry.
     */
    public final com.amazonaws.services.chime.sdk.meetings.device.MediaDevice findDeviceByType(
            List<com.amazonaws.services.chime.sdk.meetings.device.MediaDevice> allAudioDevices,
            com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType type)
    {
        Iterator<com.amazonaws.services.chime.sdk.meetings.device.MediaDevice> iterator =
                allAudioDevices.iterator();
        // The loop continues only past devices that do not match; the first match, or the end of
        // the list, ends it with a return.
        while (true)
        {
            Object result;
            if (iterator.hasNext())
            {
                com.amazonaws.services.chime.sdk.meetings.device.MediaDevice device = iterator.next();
                boolean eq = device.type == type;
                if (!eq)
                {
                    continue;
                }

                result = device;
            }
            else
            {
                result = null;
            }

            return (com.amazonaws.services.chime.sdk.meetings.device.MediaDevice) result;
        }
    }

    public final String stripContentSuffix(String attendeeId)
    {
        String stripped;
        if (attendeeId != null)
        {
            // replace removes every occurrence, not only a trailing one, so "a#contentb" becomes
            // "ab".
            stripped = attendeeId.replace("#content", "");
        }
        else
        {
            stripped = null;
        }

        return stripped;
    }

    public final void selectAudioDevice()
    {
        com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType SPEAKER_DEVICE =
                com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_BUILTIN_SPEAKER;
        List<com.amazonaws.services.chime.sdk.meetings.device.MediaDevice> allAudioDevices =
                meetingSession.getAudioVideo().listAudioDevices();
        // With no devices nothing is selected and the current audio route is left as is.
        if (allAudioDevices.isEmpty())
        {
            return;
        }

        com.amazonaws.services.chime.sdk.meetings.device.MediaDevice foundDevice = null;
        for (com.amazonaws.services.chime.sdk.meetings.device.MediaDevice currentDevice : allAudioDevices)
        {
            AudioOutputMode mode = outputMode;
            com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType type = currentDevice.type;
            boolean matches;
            // Headset mode accepts a wired or Bluetooth device, and the first match in list order
            // wins.
            if (mode == AudioOutputMode.OUTPUT_MODE_HEADSET
                    && (type == com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_WIRED_HEADSET
                    || type == com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_BLUETOOTH))
            {
                matches = true;
            }
            else if (mode == AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE)
            {
                // the toggle flag chooses between the loudspeaker and the earpiece
                matches = autoSubscribe
                        ? type == SPEAKER_DEVICE
                        : type == com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.AUDIO_HANDSET;
            }
            else
            {
                // Any other outputMode, including null, matches nothing, so selection falls
                // through to the fallbacks.
                matches = false;
            }

            if (matches)
            {
                foundDevice = currentDevice;
                break;
            }
        }

        com.amazonaws.services.chime.sdk.meetings.device.MediaDevice deviceToSelect = foundDevice;

        // The fallback order is built-in speaker, then OTHER, then the first listed device. For
        // example, headset mode with [handset, speaker] finds no headset and picks the speaker.
        if (deviceToSelect == null)
        {
            deviceToSelect = findDeviceByType(allAudioDevices, SPEAKER_DEVICE);
        }

        if (deviceToSelect == null)
        {
            deviceToSelect = this.findDeviceByType(allAudioDevices,
                    com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType.OTHER);
        }

        if (deviceToSelect == null)
        {
            deviceToSelect = allAudioDevices.get(0);
        }

        meetingSession.getAudioVideo().chooseAudioDevice(deviceToSelect);
    }

}
