/*
 * Base fragment for a call screen whose subclasses supply the layout and the participant view
 * holder. onAttach pulls dependencies from the application component. onCreate builds the
 * activity-scoped CallViewModel's helpers (stats, pinger, timers) and reads the navigation
 * arguments. onCreateView then binds the controls, starts or resumes the call and subscribes to
 * view-model events through small handler objects that call back into this fragment. Participant
 * callbacks update CallParticipantHolder state and redraw it through updateVideoView. Screen
 * sharing switches callMode between 2 and 3 and, in a group call, shrinks the activity window into
 * a draggable popup.
 */
package com.lanlenex.oscar.apps.calls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opentok.android.Stream;
import com.opentok.android.SubscriberKit;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.settings.SettingsEventHandler;
import com.lanlenex.oscar.apps.calls.stats.CallStatsReporter;
import com.lanlenex.oscar.apps.viewmodels.ForwardingObserver;
import com.lanlenex.oscar.apps.viewmodels.calls.BaseCallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallMonitor;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPingHandler;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPinger;
import com.lanlenex.oscar.apps.viewmodels.calls.CallPollTask;
import com.lanlenex.oscar.apps.viewmodels.calls.CallSubscribersViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimer;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimerHolder;
import com.lanlenex.oscar.apps.viewmodels.calls.CallTimerTask;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.MeetingCallViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.OrientationTracker;
import com.lanlenex.oscar.apps.viewmodels.calls.RepeatingTimerTask;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.ScreenUtils;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.oscar.services.BottomNavService;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.CallStateListener;
import com.lanlenex.oscar.util.SoundPlayer;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.parsers.AnalyticsLogger;
import com.lanlenex.oscar.util.uicomponents.LoadingDialog;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.BottomNavigationContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Shared call screen logic; subclasses provide getLayoutId and initCallViews and may override the
 * empty participant hooks.
 */
public abstract class AbstractCallFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * Taken from the CallResponse in onCreate; an incoming call reads its caller from here, so it
     * must be set before callerId is resolved.
     */
    public GroupCall groupCall;

    public TelephonyManager telephonyManager;

    private CallStateListener callStateListener;

    /**
     * Mirrors the last value passed to setMuted and decides which mute icon and background are
     * shown.
     */
    public boolean isMuted = false;

    // True for an incoming call
    public boolean isIncoming = false;

    // Set once the first remote participant has connected
    public boolean isConnecting = false;

    // Restored from the saved instance state
    public boolean isPaused = false;

    // The caller user id
    public String callerId;

    /**
     * Created in onCreate and shown only while the local user is reconnecting; it is dismissed by
     * handleReconnecting or onDestroy.
     */
    public LoadingDialog progressDialog5;

    /**
     * Built lazily by playRingtone(true) and released and set back to null by playRingtone(false).
     */
    public SoundPlayer ringtonePlayer;

    /**
     * Scoped to the hosting activity, so it outlives view recreation and is shared with other
     * fragments of that activity; it is a separate field from the injected callViewModel.
     */
    public CallViewModel callViewModel2;

    public ImageButton muteButton;
    public ImageButton videoOffButton;
    public ImageButton hangupButton;
    public ImageView shareScreenButton;

    public ConstraintLayout callButtonsLayout;

    public ImageView switchCameraButton;
    public ImageView switchSpeakerButton;
    public TextView callStatusView;

    /**
     * Its viewEvents are forwarded to the view model's snackbar in observeViewModel.
     */
    public CallErrorHandler utilHelper;
    /**
     * Tells the local user apart from remote participants and stores per-user preferences such as
     * the first-call flag and the last call timestamp.
     */
    public UserPreferences userSession;

    public View rootView;
    /**
     * Returned by the subclass from initCallViews; when it is null, participant view binding and
     * slot hiding are skipped.
     */
    public CallViewHolder callViewHolder;

    /**
     * Popup size in pixels used while sharing in a group call, set in onCreate to 150x120 dp in
     * debug mode and 290x230 dp otherwise.
     */
    public int popupWidth;
    public int popupHeight;
    /**
     * Window size captured before the popup is applied, written back when sharing stops.
     */
    public int savedWidth;
    public int savedHeight;
    /**
     * Initial popup offset from the window's top-left corner, derived from the window width,
     * popupWidth and popupMargin.
     */
    public int shiftX;
    public int shiftY;
    /**
     * 10 dp converted to pixels; it keeps the popup away from the screen edge.
     */
    public int popupMargin;

    /**
     * Uses GONE rather than INVISIBLE, so a hidden control gives up its space in the layout.
     */
    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateControlVisibility() {
        // Group calls hide every control in updateCallControls, so there is nothing to decide
        // here.
        if (callViewModel2.isGroupCall()) return;
        // Each flag below uses the participant's own setting when a participant exists and the
        // setting is non-null, and otherwise falls back to the config default.
        final CallParticipantHolder currentParticipant = callViewModel2.getCurrentParticipant();

        // Example: a participant whose getCallCameraDisablingEnabled() returns false hides the
        // video-off button even when the config enables it; with a null value the config decides.
        setViewVisible(videoOffButton, currentParticipant.participant != null && currentParticipant.participant.getCallCameraDisablingEnabled() != null ? currentParticipant.participant.getCallCameraDisablingEnabled() : currentParticipant.callStateProvider.getConfig().isCallCameraDisablingEnabled());
        setViewVisible(muteButton, currentParticipant.participant != null && currentParticipant.participant.getCallMuteMicEnabled() != null ? currentParticipant.participant.getCallMuteMicEnabled() : currentParticipant.callStateProvider.getConfig().isCallMuteMicEnabled());
        setViewVisible(switchCameraButton, currentParticipant.participant != null && currentParticipant.participant.getCallCameraSwitchingEnabled() != null ? currentParticipant.participant.getCallCameraSwitchingEnabled() : currentParticipant.callStateProvider.getConfig().isCallCameraSwitchingEnabled());
        // The speaker button needs both the remote config flag and a non-null provider that
        // reports speaker switching support.
        setViewVisible(switchSpeakerButton, callViewModel2.preferences.getConfig().isCallSwitchSpeakerEnabled() && callViewModel2.callProvider != null && callViewModel2.callProvider.isSpeakerSwitchSupported());
    }

    public BroadcastReceiver stopShareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.hasExtra("status");
        }
    };

    /**
     * Registered in onCreate for a local broadcast and unregistered in onDestroy; answering a regular
     * phone call ends this call with the reason "phone_call_answered".
     */
    public BroadcastReceiver phoneCallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callViewModel2.hangUp("phone_call_answered");
        }
    };

    // ###############################################
    //     Handle screen rotation and share screen
    // ###############################################

    public final void handleReconnecting(CallParticipantHolder participant, boolean shouldReconnect) {
        // The local user gets a blocking spinner while reconnecting. A remote participant instead
        // has its state and join time updated and its view redrawn.
        if (userSession.isCurrentUser(participant.getUserId())) {
            if (shouldReconnect) {
                // The isShowing check keeps repeated reconnect events from calling show again on a
                // dialog that is already up.
                if (!progressDialog5.isShowing()) {
                    progressDialog5.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog5.setMessage(getString(R.string.call_reconnecting));
                    progressDialog5.setIndeterminate(true);
                    // The dialog cannot be dismissed by tapping outside; it stays until a
                    // reconnected event arrives.
                    progressDialog5.setCanceledOnTouchOutside(false);
                    progressDialog5.show();
                }
            } else if (progressDialog5.isShowing()) {
                progressDialog5.dismiss();
                showToastMessage(getString(R.string.call_reconnected));
            }
        } else {
            if (shouldReconnect) {
                // State 2 is set while the participant is reconnecting and 1 once it is back, the
                // same value onSubscriberConnected sets; applyCallState reads it when redrawing.
                participant.state = 2;
                participant.joinTime = androidx.activity.e.currentTimeMillis();
            } else {
                participant.state = 1;
                participant.joinTime = androidx.activity.e.currentTimeMillis();
            }

            updateVideoView(participant);
        }
    }

    /**
     * Data is the screen-capture result from onActivityResult, or null when startScreenShare
     * toggles directly.
     */
    public void toggleScreenSharing(Intent data) {
        // Any mode other than 2 becomes 2 (sharing) and 2 becomes 3. For example 0 goes to 2, 2
        // goes to 3, and 3 goes back to 2.
        callViewModel2.callMode = (callViewModel2.callMode != 2) ? 2 : 3;

        if (2 == callViewModel2.callMode) {
            // Meeting calls on API 29 and later start ScreenCaptureService as a foreground
            // service, because newer Android versions require one to be running for media
            // projection.
            if (callViewModel2.callProvider instanceof MeetingCallViewModel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getActivity().startForegroundService(new Intent(getActivity(), ScreenCaptureService.class));
            }

            // Local broadcasts announce the start and stop of sharing to other components of the
            // app.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStart"));
            analyticsTracker.trackAction("ScreenSharing");
            // This flag is set on the injected callViewModel, not on callViewModel2.
            callViewModel.setOnHold(true);

            // Show bottom navigation
            getOscarActivity().showBottomNavigation();
            getOscarActivity().updateBottomNavigation(true);
        } else {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStop"));
            callViewModel.setOnHold(false);
            // When sharing ends, the bottom navigation is told to stay hidden; the static
            // reference is checked because BottomNavService may not hold one.
            getOscarActivity().updateBottomNavigation(false);
            // At the end of sharing screen keep the bottom navigation hidden
            BottomNavigationContract bottomNavigation = BottomNavService.bottomNavigationView;
            if (bottomNavigation != null) {
                bottomNavigation.setShouldRemainHidden(true);
            }

            // Stops the capture service; this is also done when the service was never started, as
            // for non-meeting providers.
            getActivity().stopService(new Intent(getActivity(), ScreenCaptureService.class));
        }

        // The popup is made by resizing the hosting activity's window itself, not a separate view.
        Window window = getActivity().getWindow();

        // Only this branch captures the window size, and the other branch writes it back.
        if (callViewModel2.isGroupCall()) {
            // Store the current size of the window
            WindowManager.LayoutParams params = window.getAttributes();
            savedWidth = params.width;
            savedHeight = params.height;
            // Example: with a width of 1080 px, popupWidth 870 px and popupMargin 30 px, the popup
            // starts at x 180 and y 30.
            int windowWidth = params.width > 0 ? params.width : getResources().getDisplayMetrics().widthPixels;
            shiftX = windowWidth - popupWidth - popupMargin;
            shiftY = popupMargin;

            // Set the initial position of the window
            setWindowPosition(window, shiftX, shiftY);

            // Allow the user to move the window
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // Allow ui interaction on other views
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Touch listeners need the root view, so this step is skipped when the view is already
            // gone.
            if (getView() != null) {
                for (CallParticipantHolder participant : callViewModel2.getParticipants2()) {
                    if (participant.hasVideoView()) {
                        // Replaces each video view's touch listener, including the fill/fit toggle
                        // from setVideoStyleToggle, while the window is a popup.
                        participant.getActiveVideoView().setOnTouchListener(new NoOpTouchListener(this));
                    }
                }

                // The root view drags the window, so touches on it move the popup.
                DragTouchListener dragTouchListener = new DragTouchListener(this, window);
                getView().setOnTouchListener(dragTouchListener);
            }
        } else {
            // Leaving sharing restores the captured size and moves the window back to the origin;
            // the gravity set by setWindowPosition is kept.
            WindowManager.LayoutParams params = window.getAttributes();

            // Restore original width and height values
            params.width = savedWidth;
            params.height = savedHeight;

            params.x = 0;
            params.y = 0;

            window.setAttributes(params);
            // Clearing FLAG_NOT_TOUCH_MODAL makes the window take all touches again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            if (getView() != null) {
                // Removes the drag listener and puts back the fill/fit toggle on every
                // participant's video view.
                getView().setOnTouchListener(null);
                for (CallParticipantHolder participant : callViewModel2.getParticipants2()) {
                    setVideoStyleToggle(participant);
                }
            }
        }

        // Controls are refreshed after the mode change, because they depend on the group-call
        // state.
        updateCallControls();

        CallViewModel viewModel = callViewModel2;

        boolean isGroupCall = viewModel.isGroupCall();
        // Passes the capture result to the provider together with the group-call flag; data is
        // null when sharing was toggled without a permission request.
        viewModel.callProvider.onActivityResult(isGroupCall, data);

        // The stats event name is chosen by the group-call flag, not by the new callMode.
        if (isGroupCall) {
            viewModel.callStats.addEventDescription("user_screen_sharing_start", null);
            AnalyticsTracker.logEvent("ScreenSharing");
        } else {
            viewModel.callStats.addEventDescription("user_screen_sharing_stop", null);
        }

        // Redraws every participant so applyCallState sees the new callMode.
        updateAllViews();
    }

    /**
     * The answer depends only on the concrete subclass; the participant argument is not consulted.
     */
    public boolean isOneToOne(CallParticipantHolder currentParticipant) {
        return this instanceof OneToOneCallFragment;
    }

    public void updateVideoView(CallParticipantHolder currentParticipant) {
        // Passes the fragment's isConnecting flag, the current callMode and the one-to-one flag to
        // the participant, which applies them to its views.
        currentParticipant.applyCallState(isConnecting, callViewModel2.callMode, isOneToOne(currentParticipant));
    }

    public void updateAllViews() {
        for (CallParticipantHolder currentParticipant : callViewModel2.getParticipants2()) {
            updateVideoView(currentParticipant);
        }
    }

    /**
     * Empty hooks that subclasses override to react to call and participant changes.
     */
    public void onCallStateChanged(Boolean shouldClose) {
    }

    public void onParticipantsChanged(Collection<CallParticipantHolder> participants) {
    }

    public void onParticipantAdded(CallParticipantHolder participant) {
    }

    public void onParticipantRemoved(CallParticipantHolder participant) {
    }

    public void onParticipantUpdated(CallParticipantHolder participant) {
    }

    /**
     * Applies the current participant's mute and camera state to the call controls
     */
    public final void syncLocalState() {
        // A null getMute or getCameraOff means no state is known, so that control is left
        // unchanged. The participant is dereferenced without a check, so it must be set before
        // this runs.
        CallParticipantHolder currentParticipant = callViewModel2.getCurrentParticipant();

        if (currentParticipant.participant.getMute() != null) {
            if (currentParticipant.isMuted()) {
                // Goes through setMuted so that the stats event, the provider and the button icon
                // all follow the participant's state.
                setMuted(true);
            } else {
                setMuted(false);
            }
        }

        if (currentParticipant.participant.getCameraOff() != null) {
            if (currentParticipant.isCameraOff2()) {
                // Goes through setCameraEnabled, which also records a stats event and restyles the
                // video-off button.
                setCameraEnabled(false);
            } else {
                setCameraEnabled(true);
            }
        }
    }

    public void updateShareScreenButton() {
        // Screen sharing is offered only outside group calls.
        if (callViewModel2.isGroupCall()) return;

        CallViewModel viewModel = callViewModel2;

        // The button also requires API 24 or newer; on older devices it is always hidden.
        boolean isAndroid7 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        boolean showShareScreenButton;

        if (isAndroid7) {
            CallParticipantHolder currentParticipant = viewModel.getCurrentParticipant();

            // Same override-then-config rule as updateControlVisibility; in addition it needs a
            // non-null call provider.
            showShareScreenButton =
                    (currentParticipant.participant != null && currentParticipant.participant.getCallScreenSharingEnabled() != null ?
                            currentParticipant.participant.getCallScreenSharingEnabled() :
                            currentParticipant.callStateProvider.getConfig().isCallScreenSharingEnabled()) &&
                            viewModel.callProvider != null;
        } else {
            showShareScreenButton = false;
        }

        if (showShareScreenButton) {
            shareScreenButton.setVisibility(View.VISIBLE);
            shareScreenButton.setOnClickListener(new CallButtonClickListener(this, 3));
        } else {
            shareScreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses inflate or look up their participant views here; a null result skips all
     * participant binding in onCreateView.
     */
    public abstract CallViewHolder initCallViews(View view);

    /**
     * Catches IllegalStateException because getResources() throws it when the fragment is no
     * longer attached.
     */
    public final void setCameraEnabled(boolean enabled) {
        try {
            CallViewModel viewModel = callViewModel2;

            viewModel.callProvider.setVideoEnabled(enabled);
            if (enabled) {
                // Records the user action in the call stats before the local participant's state
                // is changed.
                viewModel.callStats.addEventDescription("user_camera_enabled", null);
            } else {
                viewModel.callStats.addEventDescription("user_camera_disabled", null);
            }

            CallParticipantHolder currentParticipant = viewModel.getCurrentParticipant();
            // Marks the local participant's camera as off and hides its video, then redraws it.
            currentParticipant.participant.setCameraOff(!enabled);
            currentParticipant.isHidden = !enabled;

            updateVideoView(callViewModel2.getCurrentParticipant());

            // Enabled shows the first icon on a translucent black circle with no padding; disabled
            // shows ic_camera_alt_white on a red circle with 12 dp padding.
            videoOffButton.setImageResource(enabled ? 2131230962 : R.drawable.ic_camera_alt_white);
            final int ic_bg = enabled ? R.drawable.circle_black_alpha_80 : R.drawable.circle_red;
            videoOffButton.setBackground(getResources().getDrawable(ic_bg));
            int pad = enabled ? 0 : ScreenUtils.dpToPx(12);
            videoOffButton.setPadding(pad, pad, pad, pad);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void updateCallControls() {
        // Group calls hide the whole control bar and the status text; one-to-one calls show them
        // and then decide each button separately.
        if (callViewModel2.isGroupCall()) {
            callButtonsLayout.setVisibility(View.GONE);
            callStatusView.setVisibility(View.GONE);
            shareScreenButton.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            videoOffButton.setVisibility(View.GONE);
            switchSpeakerButton.setVisibility(View.GONE);
        } else {
            callButtonsLayout.setVisibility(View.VISIBLE);
            callStatusView.setVisibility(View.VISIBLE);
            updateShareScreenButton();
            updateControlVisibility();
        }
    }

    /**
     * With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner; the size is
     * always the popup size.
     */
    public final void setWindowPosition(Window window, int x, int y) {
        // Set the size and position of the window
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = popupWidth;
        params.height = popupHeight;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = x;
        params.y = y;

        window.setAttributes(params);
    }

    @Override
    public boolean isContactScreen() {
        return true;
    }

    public abstract int getLayoutId();

    // <User mute feature>

    public final void setMuted(boolean shouldMute) {
        // The field is set first, because the icon choice below reads isMuted.
        isMuted = shouldMute;

        CallViewModel viewModel = callViewModel2;

        if (shouldMute) {
            viewModel.callStats.addEventDescription("user_audio_muted", null);
        } else {
            viewModel.callStats.addEventDescription("user_audio_unmuted", null);
        }

        // Pushes the mute choice to the provider and records it on the local participant, both in
        // the participant model and in the locally muted flag.
        viewModel.callProvider.setMuted(shouldMute);

        CallParticipantHolder currentParticipant = viewModel.getCurrentParticipant();

        currentParticipant.participant.setMute(shouldMute);
        currentParticipant.isMutedLocally = shouldMute;

        // Muted shows ic_mic_white on a red circle; unmuted shows ic_mic_off_white on a
        // translucent black circle.
        int icon = isMuted ? R.drawable.ic_mic_white : R.drawable.ic_mic_off_white;
        muteButton.setImageDrawable(getResources().getDrawable(icon));
        int background = isMuted ? R.drawable.circle_red : R.drawable.circle_black_alpha_80;
        muteButton.setBackground(getResources().getDrawable(background));
    }

    public void startPolling() {
        // Called once, when the first remote participant connects. The ring poll repeats every 20
        // 000 ms and the timeout monitor every 1000 ms, both starting at once.
        callStatusView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        CallViewModel viewModel = callViewModel2;

        viewModel.sessionManager.start();

        CallTimerHolder ringTimers = viewModel.ringTimers;
        Collection<CallParticipantHolder> participants = viewModel.participantsById.values();
        try {
            ringTimers.participants = participants;
            // Timer.schedule throws IllegalStateException if a task was already scheduled or its
            // timer was cancelled. Such errors go to Crashlytics so the call keeps running.
            ringTimers.timer.schedule(ringTimers.timerTask, 0L, 20000L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        CallMonitor timeoutTimers = viewModel.timeoutTimers;
        Collection<CallParticipantHolder> participants1 = viewModel.participantsById.values();
        try {
            timeoutTimers.calls = participants1;
            // The monitor's state is reset before its timer starts, so counting begins from this
            // connection.
            timeoutTimers.selectNextCall();
            timeoutTimers.timer.schedule(timeoutTimers.pollTask, 0L, 1000L);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        viewModel.showStatusMessage(R.string.connecting);
        viewModel.postCallingState(false);

        // The view model's own isConnecting flag is set here, apart from the fragment's field of
        // the same name.
        viewModel.isConnecting = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (55 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Got permission for share screen
            data.toString();
            toggleScreenSharing(data);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Dependencies are pulled here because onCreate, which runs next, already reads
        // userSession; both userSettings and userSession come from settingsProvider.
        super.onAttach(context);

        final AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;

        accountManager = appComponent.accountManagerHelperProvider.get();
        apiService = appComponent.apiRepositoryProvider.get();
        analyticsTracker = appComponent.eventTracker();
        appSettings = appComponent.appLauncherProvider.get();
        callManager = appComponent.callRepository();
        callViewModel = appComponent.virtualCallStateProvider.get();
        repository = appComponent.connectivityRepositoryProvider.get();
        remoteConfig = appComponent.projectConfigHolderProvider.get();
        userSettings = appComponent.userPreferencesProvider.get();
        utilHelper = appComponent.callErrorHandler();
        userSession = appComponent.userPreferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        CallSubscribersViewModel subscribersViewModel = new ViewModelProvider(getActivity()).get(CallSubscribersViewModel.class);

        new OrientationTracker(subscribersViewModel, subscribersViewModel.getApplication());

        // Activity scope lets the view model survive view recreation; every later step reads its
        // helpers.
        callViewModel2 = new ViewModelProvider(getActivity()).get(CallViewModel.class);

        CallViewModel viewModel = callViewModel2;

        // Create the call helpers
        viewModel.callStats = new CallStatsReporter(viewModel.sessionUser, viewModel.apiClient);
        viewModel.callFlow = new CallPinger(viewModel.apiClient, viewModel.userRepository, viewModel.callStats);
        viewModel.sessionManager = new CallTimer(viewModel.context, viewModel.executor, viewModel.preferences);
        viewModel.ringTimers = new CallTimerHolder(viewModel.executor);
        viewModel.timeoutTimers = new CallMonitor(viewModel.executor);

        CallPinger callFlow = viewModel.callFlow;
        // Ticks every 5 seconds are handled by a CallPingHandler on the Android main thread, and
        // errors go to CallErrorHandlers.logStackTrace. The subscription is kept in pingDisposable.
        callFlow.pingDisposable = io.reactivex.rxjava3.core.Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallPingHandler(callFlow, 0), CallErrorHandlers.logStackTrace);

        CallTimer sessionManager = viewModel.sessionManager;
        // Each helper gets a fresh Timer and task; they are scheduled later by startPolling,
        // because a cancelled java.util.Timer cannot be reused.
        sessionManager.timerHandle = new Timer();
        sessionManager.timerTask = new CallTimerTask(sessionManager);

        CallTimerHolder ringTimers = viewModel.ringTimers;
        ringTimers.timer = new Timer();
        ringTimers.timerTask = new RepeatingTimerTask(ringTimers);

        CallMonitor timeoutTimers = viewModel.timeoutTimers;
        timeoutTimers.timer = new Timer();
        timeoutTimers.pollTask = new CallPollTask(timeoutTimers);

        if (savedInstanceState != null) {
            // The restored flag lets onCreateView skip starting the call and requesting
            // permissions again after recreation.
            isPaused = savedInstanceState.getBoolean("isPaused", false);
        }

        // The first-call analytics event is logged only until the preference flag is stored.
        if (!userSession.usersPrefs.getBoolean("action_comm_call_start_first", false)) {
            FirebaseAnalytics.getInstance(getActivity()).logEvent("action_comm_call_start_first", new Bundle());

            androidx.activity.e.putBoolean(userSession.usersPrefs, "action_comm_call_start_first", true);
        }

        AnalyticsLogger.logSelectContent(this.getClass().getSimpleName(), "VIEW");

        progressDialog5 = new LoadingDialog(getActivity());

        // Below API 31 a PhoneStateListener is registered through TelephonyManager.listen; on
        // newer versions this step is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
            callStateListener = new CallStateListener(getActivity());
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(phoneCallReceiver, new IntentFilter("com.lanlenex.oscar.util.PhoneCallAnsweredReceiver"));

        if (getArguments() != null) {
            // All subclasses read the same GroupCallFragmentArgs.
            GroupCallFragmentArgs args = GroupCallFragmentArgs.fromBundle(getArguments());

            CallResponse response = args.getCallResponse();

            isIncoming = args.getIsIncomming();

            if (response != null) {
                callViewModel2.applyCallResponse(response);

                groupCall = response.getCall();
                callViewModel2.applyCallResponse(response);
            }

            // An incoming call needs a CallResponse, because groupCall must be set to read the
            // caller.
            if (isIncoming) {
                callerId = groupCall.getCaller().getUserID();
            } else {
                callerId = userSession.getUserId();
                // Outgoing call started with a list of user ids
                if (response == null && args.getUserids() != null) {
                    CallViewModel callViewModel1 = callViewModel2;

                    String[] userIds = args.getUserids();

                    ArrayList<String> list = new ArrayList<>();
                    Collections.addAll(list, userIds);

                    callViewModel1.initializeParticipants(list);
                    callViewModel1.isOneToOne = userIds.length == 1;
                }
            }

            // Incoming calls start initialized with a "connecting" status; outgoing calls show
            // "calling".
            callViewModel2.isInitialized = isIncoming;
            callViewModel2.showStatusMessage(isIncoming ? R.string.connecting : R.string.calling);
        }

        if (OscarApplication.debugMode) {
            popupWidth = ScreenUtils.convertDpToPx(150, getActivity());
            popupHeight = ScreenUtils.convertDpToPx(120, getActivity());
        } else {
            popupWidth = ScreenUtils.convertDpToPx(290, getActivity());
            popupHeight = ScreenUtils.convertDpToPx(230, getActivity());
        }

        popupMargin = ScreenUtils.convertDpToPx(10, getActivity());

        // Set on the injected view model and cleared in onDestroyView.
        callViewModel.ready = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        rootView = view;

        muteButton = view.findViewById(R.id.button_mute);
        videoOffButton = view.findViewById(R.id.button_video_off);
        hangupButton = view.findViewById(R.id.button_hangup);
        shareScreenButton = view.findViewById(R.id.button_share_screen);

        callButtonsLayout = view.findViewById(R.id.call_buttons);

        FrameLayout sharingScreenContainer = view.findViewById(R.id.sharing_screen_container);

        callStatusView = view.findViewById(R.id.call_status);
        switchCameraButton = view.findViewById(R.id.switch_camera);
        switchSpeakerButton = view.findViewById(R.id.bSwitchSpeaker);

        // The subclass builds the holder after the shared controls are looked up, and it may
        // return null.
        CallViewHolder callViewHolder = initCallViews(view);

        this.callViewHolder = callViewHolder;

        if (null != callViewHolder) {
            CallViewModel viewModel = callViewModel2;
            viewModel.callBackend = callViewHolder;

            for (CallParticipantHolder participant : viewModel.participantsById.values()) {
                participant.bindParticipantViews(callViewHolder);

                // In layouts with more than two people, every participant except position 0 shows
                // its bottom loader.
                if (!viewModel.isOneToOne) {
                    ProgressBar bottomLoader = participant.bottomLoaderView;
                    if (bottomLoader != null && participant.position != 0) {
                        bottomLoader.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Hide the views of the unused slots
            for (int i = viewModel.participantsById.values().size(); i < 4; ++i) {
                viewModel.hideView((View) com.facebook.appevents.ml.h.getOrNull(callViewHolder.hiddenViews, i));
                viewModel.hideView((View) com.facebook.appevents.ml.h.getOrNull(callViewHolder.placeholders, i));
                viewModel.hideView((ViewGroup) com.facebook.appevents.ml.h.getOrNull(callViewHolder.publisherViews, i));
                viewModel.hideView((ImageView) com.facebook.appevents.ml.h.getOrNull(callViewHolder.avatars, i));
                viewModel.hideView((ImageView) com.facebook.appevents.ml.h.getOrNull(callViewHolder.secondaryAvatars, i));
            }
        }

        androidx.activity.e.attachPressAnimation(muteButton);
        androidx.activity.e.attachPressAnimation(videoOffButton);
        androidx.activity.e.attachPressAnimation(hangupButton);
        androidx.core.content.res.a.attachPressAnimation(switchCameraButton);
        androidx.core.content.res.a.attachPressAnimation(switchSpeakerButton);

        // Settings are loaded only once the caller is known, which onCreate decides from the
        // arguments.
        if (callerId != null) {
            CallViewModel viewModel = callViewModel2;
            CallViewHolder callViewHolder1 = this.callViewHolder;

            viewModel.callRepository.fetchUser(viewModel.sessionUser.getUserId(), new SettingsEventHandler(viewModel, callViewHolder1, 10));
        }

        // After a restore with isPaused set, the call is neither restarted nor are permissions
        // requested again.
        if (!isPaused) {
            // An incoming instant call waits until CallActivity is ready; every other case starts
            // or resumes at once.
            if (isIncoming && callViewModel2.isInstantCall()) {
                getActivityAs(CallActivity.class).requestCameraAndAudio(new CallHandler(this, 0));
            } else {
                callViewModel2.startOrResumeCall();
            }

            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.bluetoothCallback = new CallHandler(this, 7);
            // Request code 10; the result is delivered to the callback stored on the activity.
            baseActivity.requestPermissions(baseActivity.bluetoothCallback, 10, BaseActivity.REQUIRED_PERMISSIONS);
        }

        hangupButton.setOnClickListener(new CallButtonClickListener(this, 0));
        muteButton.setOnClickListener(new ToggleClickListener(this, 0));
        videoOffButton.setOnClickListener(new CallButtonClickListener(this, 1));
        switchCameraButton.setOnClickListener(new ToggleClickListener(this, 1));
        switchSpeakerButton.setOnClickListener(new CallButtonClickListener(this, 2));

        androidx.activity.e.attachPressAnimation(hangupButton);
        androidx.activity.e.attachPressAnimation(videoOffButton);
        androidx.activity.e.attachPressAnimation(hangupButton);
        androidx.core.content.res.a.attachPressAnimation(switchCameraButton);

        // Records whether this device accepted an incoming call or placed the call.
        if (isIncoming) {
            callViewModel2.callStats.addEventDescription("user_call_accepted", null);
        } else {
            callViewModel2.callStats.addEventDescription("caller_status_caller", null);
        }

        CallViewModel viewModel = callViewModel2;

        // Merges status messages and elapsed-time events into a single source for one status-view
        // observer.
        MediatorLiveData mediator = new MediatorLiveData<>();

        mediator.addSource(viewModel.statusMessageEvent, new ForwardingObserver(mediator, 1));
        mediator.addSource(viewModel.sessionManager.elapsedEvent, new ViewObserver(mediator, 23));

        // All observers use the view lifecycle, so they detach in onDestroyView and are added
        // again with the next view.
        mediator.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 0), 0));

        viewModel.callingEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 3), 0));
        viewModel.throwableEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 3), 0));

        viewModel.errorCodeEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 4), 0));
        viewModel.serviceStoppedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 4), 0));

        viewModel.participantAddedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 5), 0));
        viewModel.participantEndedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 5), 0));
        viewModel.participantUpdatedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 6), 0));

        viewModel.mutedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 6), 0));
        viewModel.participantsLiveData.observe(getViewLifecycleOwner(), new CallLiveDataObserver(this, 0));

        viewModel.callUpdatedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 1), 0));
        viewModel.participantsChangedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 1), 0));

        viewModel.mediaStateChangedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 2), 0));
        viewModel.responseHandledEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 2), 0));

        callViewModel.ready = true;

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stop the screenshare service if the call ends while sharing the screen
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("shareScreenStop"));

        // Releases the view model's call resources and stops any ringtone before the dialog is
        // cleaned up.
        callViewModel2.releaseResources();
        playRingtone(false);

        // The dialog may not exist if onCreate never ran.
        if (progressDialog5 != null && progressDialog5.isShowing()) {
            progressDialog5.dismiss();
        }

        // Unregistered only for incoming calls.
        if (isIncoming && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(stopShareReceiver);
        }

        if (telephonyManager != null && callStateListener != null) {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(phoneCallReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with ready = true in onCreate and onCreateView.
        callViewModel.ready = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The provider can still be null before the call starts, so pause and resume are forwarded
        // only when it exists.
        BaseCallViewModel callProvider = callViewModel2.callProvider;
        if (callProvider != null) {
            callProvider.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on resume; onSaveInstanceState stores the current value.
        isPaused = false;
        BaseCallViewModel callProvider = callViewModel2.callProvider;
        if (callProvider != null) {
            callProvider.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isPaused", isPaused);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void startScreenShare() {
        CallViewModel callViewModel2 = this.callViewModel2;

        // Meeting calls need the screen capture permission before sharing starts
        if (2 != callViewModel2.callMode && callViewModel2.callProvider instanceof MeetingCallViewModel) {
            MediaProjectionManager mediaProjectionManager = ((MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE));

            // The screen capture prompt's result comes back to onActivityResult under request code
            // 55.
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 55);
        } else {
            toggleScreenSharing(null);
        }
    }

    public void onSubscriberConnected(CallParticipantHolder participant) {
        // Any connected participant is first marked state 1 with a fresh join time.
        participant.state = 1;
        participant.joinTime = androidx.activity.e.currentTimeMillis();

        // The local user's connection syncs the controls and mute and camera state; a remote
        // user's connection drives polling and the reconnect state.
        if (userSession.isCurrentUser(participant.getUserId())) {
            updateControlVisibility();
            syncLocalState();

            setVideoStyleToggle(participant);
        } else {
            // Only the first remote connection starts polling; the flag prevents the timers from
            // being scheduled twice.
            if (!isConnecting) {
                isConnecting = true;

                startPolling();
            }

            userSession.setLastCallTimestamp(System.currentTimeMillis());

            // Passing false dismisses any reconnect state, so a participant that rejoins gets
            // state 1 again and its view is redrawn.
            handleReconnecting(participant, false);

            if (!callViewModel2.isGroupCall())
                updateShareScreenButton();
        }
    }

    public void onSubscriberDisconnected(CallParticipantHolder participant) {
        // Losing the local user's own connection ends the call; a remote disconnect only clears
        // that participant's video views.
        if (userSession.isCurrentUser(participant.getUserId())) {
            callViewModel2.hangUp("session_disconnected");
        } else {
            participant.clearVideoViews();
        }
    }

    public void onCameraTypeChanged(CallParticipantHolder participant) {
        // The camera view is removed first, so the redraw builds one for the new camera.
        participant.removeVideoView("camera");

        updateVideoView(participant);
    }

    public void onVideoTypeChanged(CallParticipantHolder participant) {
        // The stream counts as screen sharing when a subscriber exists and its video type is
        // anything other than camera.
        SubscriberKit subscriber = participant.subscriber;
        boolean isScreenSharingEnabled =
                subscriber != null &&
                        subscriber.getStream().getStreamVideoType() != Stream.StreamVideoType.StreamVideoTypeCamera;

        if (isScreenSharingEnabled) {
            // One-to-one calls pass the participant to the onParticipantRemoved hook; group calls
            // redraw every participant.
            if (!callViewModel2.isGroupCall()) {
                onParticipantRemoved(participant);
            } else
                updateAllViews();
        }

        // Outside group calls the fill/fit toggle is attached again for the participant's current
        // video view.
        if (!callViewModel2.isGroupCall()) {
            setVideoStyleToggle(participant);
        }
    }

    public final void playRingtone(boolean play) {
        if (play) {
            SoundPlayer player = ringtonePlayer;
            // The first play call only constructs the player; later calls restart the existing one
            // once it reports ready.
            if (player == null) {
                ringtonePlayer = new SoundPlayer(getActivity(), SoundPlayer.TYPE_CALLING, play, true);
            } else {
                MediaPlayer mediaPlayer = player.player;
                if (mediaPlayer != null && player.prepared) {
                    // A ringtone that is already playing is rewound with seekTo(0) and started
                    // again, so it plays from the beginning.
                    if (mediaPlayer.isPlaying()) {
                        player.player.start();
                        player.player.seekTo(0);
                        player.player.start();
                    } else {
                        player.player.start();
                    }
                }
            }
        } else {
            SoundPlayer player = ringtonePlayer;
            if (player != null) {
                // Release and null go together, so the next play call builds a new player.
                player.release();
                ringtonePlayer = null;
            }
        }
    }

    public final void onCallEnded(Boolean shouldClose) {
        // Null or false does nothing. True finishes CallActivity when it hosts the fragment and
        // otherwise pops the back stack.
        if (shouldClose != null && shouldClose) {
            if (getActivity() instanceof CallActivity) {
                ((CallActivity) getActivity()).finish();
            } else {
                popBackStackFromView(getView());
            }
        }
    }

    public void observeViewModel(CallResponse response) {
        // Needs a non-null callProvider; all observers follow the view lifecycle and forward
        // provider, pinger and ring-timer events to handler objects bound to this fragment.
        callViewModel2.callProvider.onParticipantAdded.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 8), 0));
        callViewModel2.callProvider.onParticipantRemoved.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 9), 0));

        callViewModel2.callProvider.onParticipantUpdated.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 7), 0));
        callViewModel2.callProvider.onAudioLevelChanged.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 10), 0));

        callViewModel2.callProvider.onVideoChanged.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 8), 0));
        callViewModel2.callProvider.onActiveChanged.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 11), 0));

        callViewModel2.callProvider.onMuteChanged.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 9), 0));
        callViewModel2.callProvider.activeParticipant.observe(getViewLifecycleOwner(), new CallLiveDataObserver(this, 1));

        callViewModel2.callFlow.connectedEvent.observe(getViewLifecycleOwner(), new EventObserver(new CallUiUpdater(this, 10), 0));
        callViewModel2.ringTimers.connectionEvents.observe(getViewLifecycleOwner(), new EventObserver(new CallHandler(this, 12), 0));

        // The current view from utilHelper goes to the call provider, which starts group calls.
        utilHelper.viewEvents.observe(getViewLifecycleOwner(), new EventObserver(new ViewModelCallback(this.callViewModel2, 0), 0));
    }

    // <Fullscreen logic>

    /*
     * Toggles the video scale style between fill and fit on touch
     */
    public final void setVideoStyleToggle(final CallParticipantHolder participant) {
        // Participants without a video view get no listener.
        if (participant.hasVideoView()) {
            participant.getActiveVideoView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN toggles, and returning true consumes the gesture; other
                    // actions return false.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Toggle the style between FILL and FIT
                        String currentStyle = participant.videoScaleType;
                        // FILL becomes FIT, and any other value, including null, becomes FILL.
                        participant.videoScaleType = "STYLE_VIDEO_FILL".equals(currentStyle) ? "STYLE_VIDEO_FIT" : "STYLE_VIDEO_FILL";

                        participant.setVideoScale(participant.videoScaleType);

                        return true;
                    }

                    return false;
                }
            });
        }
    }

    // </Fullscreen logic>

}
