/*
 * Hosts the call screen, which opens either from a call response (incoming, instant or already
 * started) or from a list of participants for a new group call. The static launchers build the
 * intents, and the static isActive flag blocks a second launch while a call screen exists;
 * onCreate sets it and onDestroy clears it. onCreate wires dependencies, audio receivers and the
 * in-call audio mode. onResume routes once to the right call destination, guarded by
 * fragmentCreated, and onDestroy restores audio and tears down call state. fragmentCreated, the
 * saved response and the session id survive recreation through onSaveInstanceState.
 */
package com.lanlenex.oscar.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.v;

import com.braintreepayments.api.f0;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.CallDirections;
import com.lanlenex.oscar.DialogClickHandler;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.calls.CallNotifier;
import com.lanlenex.oscar.apps.calls.ScreenCaptureService;
import com.lanlenex.oscar.apps.viewmodels.CallStatusViewModel;
import com.lanlenex.oscar.apps.viewmodels.calls.CallViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.DeepLinkRouter;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.receivers.AudioRouteReceiver;
import com.lanlenex.oscar.receivers.BluetoothStateReceiver;
import com.lanlenex.oscar.repositories.NotificationRepository;
import com.lanlenex.oscar.repositories.ArgumentTaskRunnable;
import com.lanlenex.oscar.util.CallErrorHandler;
import com.lanlenex.oscar.util.events.EventObserver;

import java.util.ArrayList;

public class CallActivity extends BaseActivity {
    public CallNotifier callManager2;
    public AudioRouteReceiver headsetReceiver;
    public BroadcastReceiver bluetoothReceiver;
    /**
     * The audio mode read in onCreate before switching to MODE_IN_CALL, put back in onDestroy.
     */
    public int previousAudioMode;
    public AudioManager audioManager;
    /**
     * Set once onResume has done its initial navigation; it is saved and restored so a recreated
     * screen does not navigate again.
     */
    public boolean fragmentCreated;
    /**
     * Filled only from the saved-state bundle; when it is restored along with fragmentCreated,
     * onCreate hands it back to CallViewModel instead of observing messages.
     */
    public CallResponse savedCallResponse;
    public String savedSessionId;
    public CallStatusViewModel callViewModel;

    /**
     * Process-wide guard set by launchCall and onCreate and cleared in onDestroy; while it is
     * true, launchCall returns without doing anything.
     */
    public static boolean isActive;

    public CallActivity() {
    }

    /**
     * Puts the response and flags into the intent's extras. With a null view, startActivities
     * launches a MainActivity intent from createLoginIntent first and the call intent on top of
     * it, so leaving the call lands in MainActivity; with a view, only the call intent starts.
     */
    public static void launchCall(final Context context, final View view, final CallResponse callResponse, final boolean isInstantCall, final boolean isFromLockedScreen, final boolean isStarted) {
        if (isActive) {
            return;
        }
        // The flag is set before the activity even exists, so a second launch that arrives before
        // onCreate is dropped too.
        isActive = true;
        final Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("callResponse", callResponse);
        intent.putExtra("arg_new_call", true);
        intent.putExtra("arg_is_instant_call", isInstantCall);
        intent.putExtra("isFromLockedScreen", isFromLockedScreen);
        intent.putExtra("isStarted", isStarted);
        // NEW_TASK lets this start from a non-activity context, such as a service or receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (view == null) {
            context.startActivities(new Intent[] { MainActivity.createLoginIntent(context, false), intent });
        }
        else {
            context.startActivity(intent);
        }
    }

    /**
     * Calls launchCall with isStarted false, so onResume routes by the response instead of going
     * straight to the group call.
     */
    public static void startCall(final Context context, final View view, final CallResponse callResponse, final boolean isInstantCall, final boolean isFromLockedScreen) {
        launchCall(context, view, callResponse, isInstantCall, isFromLockedScreen, false);
    }

    /**
     * Wraps a single participant in a list for startGroupCallWithParticipants.
     */
    public static void startGroupCall(final BaseActivity baseActivity, final String participant, final String chatName) {
        final ArrayList<String> list = new ArrayList<String>();
        list.add(participant);
        startGroupCallWithParticipants(baseActivity, list, chatName);
    }

    /**
     * Unlike launchCall, this neither checks nor sets isActive and passes no call response, so
     * onResume takes the participants branch and asks for camera and audio access first.
     */
    public static void startGroupCallWithParticipants(final BaseActivity baseActivity, final ArrayList<String> participants, final String chatName) {
        final Intent intent = new Intent(baseActivity, CallActivity.class);
        intent.putExtra("arg_new_call", true);
        intent.putExtra("arg_participants", participants);
        intent.putExtra("arg_chat_name", chatName);
        baseActivity.startActivity(intent);
    }

    @Override
    public void handleIntent(final Intent intent) {
        // Any intent delivered here hangs up the current call with reason by_user; nothing in the
        // intent is read.
        new ViewModelProvider(this).get(CallViewModel.class).hangUp("by_user");
    }

    /**
     * From API 24 up, resizes the window to the display's real size from getRealSize, or to
     * CallErrorHandler's static values when lastErrorCount is positive. FLAG_NOT_TOUCH_MODAL then
     * lets touches outside the window pass to windows behind it.
     */
    public final void adjustWindowSize() {

        boolean supported;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            supported = true;
        }
        else {
            supported = false;
        }
        if (supported) {
            final WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            if (CallErrorHandler.lastErrorCount > 0) {
                attributes.width = CallErrorHandler.lastErrorCode;
                attributes.height = CallErrorHandler.lastErrorCount;
            }
            else {
                final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
                final Point point = new Point();
                defaultDisplay.getRealSize(point);
                attributes.width = point.x;
                attributes.height = point.y;
            }
            this.getWindow().setAttributes(attributes);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    @Override
    public void onBackPressed() {
        // On the group call screen, back asks for confirmation: yes goes to DialogClickHandler
        // with action 1, and no goes to the shared DialogDismissListener.CANCEL_CALL.
        final boolean isGroupCall = this.getNavController().getCurrentDestination().getId() == R.id.nav_unlimited_group_call_fragment;

        if (isGroupCall) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setMessage(R.string.exit_call).setCancelable(true);
            builder.setPositiveButton(R.string.yes, new DialogClickHandler(this, 1)).setNegativeButton(R.string.no, DialogDismissListener.CANCEL_CALL).create().show();
        }
        else {
            boolean isPlaceholder = false;
            // Each link of the chain is null-checked; when the top back stack entry is the
            // placeholder destination, the activity finishes instead of taking the default back
            // step.
            if (this.getNavController() != null && this.getNavController().getCurrentBackStackEntry() != null && this.getNavController().getCurrentBackStackEntry().getDestination() != null && this.getNavController().getCurrentBackStackEntry().getDestination().getId() == R.id.placeholder) {
                isPlaceholder = true;
            }
            if (isPlaceholder) {
                this.finish();
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        CallActivity.isActive = true;
        // Dependencies come from the app component before super.onCreate, so they are already set
        // when the base class's onCreate runs.
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        this.callManager2 = component.callControllerProvider.get();

        super.onCreate(bundle);
        this.setContentView(R.layout.actiivity_call);
        // An intent marked fakeActivity finishes right away, before any receivers or the audio
        // mode are touched; onDestroy checks the same extra to skip the matching teardown.
        if (this.getIntent().hasExtra("fakeActivity")) {
            this.finish();
            return;
        }
        this.setShowOverLockScreen(true);

        // Tells local listeners to stop screen sharing before the call UI starts.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("shareScreenStop"));
        // The headset-plug and Bluetooth connection receivers stay registered for the activity's
        // lifetime and are unregistered in onDestroy.
        this.registerReceiver(this.headsetReceiver = new AudioRouteReceiver(), new IntentFilter("android.intent.action.HEADSET_PLUG"));
        this.registerReceiver(this.bluetoothReceiver = new BluetoothStateReceiver(), new IntentFilter("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED"));
        this.audioManager = (AudioManager) this.getSystemService("audio");
        this.previousAudioMode = this.audioManager.getMode();
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (bundle != null) {
            this.fragmentCreated = bundle.getBoolean("is_fragment_created");
            CallResponse callResponse = (CallResponse) bundle.getParcelable("call_response");
            this.savedCallResponse = callResponse;
            this.savedSessionId = bundle.getString("session_id");
        }
        // Orientation is applied on every API level except 26.
        if (!(Build.VERSION.SDK_INT == Build.VERSION_CODES.O)) {
            this.applyScreenOrientation();
        }
        // Queues a disk-IO task on the notification repository's executor with the keys
        // active_call and active_webinar.
        final NotificationRepository repository = (this.callViewModel = new ViewModelProvider(this).get(CallStatusViewModel.class)).notificationRepository;
        final String[] keys = {"active_call", "active_webinar"};
        final AppExecutors executors = repository.executor;
        final ArgumentTaskRunnable task = new ArgumentTaskRunnable(repository, keys, 2);
        executors.diskIO.execute(task);
        final CallViewModel viewModel = new ViewModelProvider(this).get(CallViewModel.class);
        // After recreation with a saved call response, the response goes back to CallViewModel and
        // onCreate ends here, skipping the message observer and the screen saver check below.
        if (this.fragmentCreated) {
            final CallResponse savedCallResponse = this.savedCallResponse;
            if (savedCallResponse != null) {
                viewModel.applyCallResponse(savedCallResponse);
                return;
            }
        }
        viewModel.messageEvent.observe(this, new EventObserver(new v(this, 9), 0));
        // A ScreenSaverActivity recorded as the current activity is finished as the call screen
        // opens.
        final Activity currentActivity = com.lanlenex.oscar.OscarApplication.getInstance().currentActivity;
        if (currentActivity != null && currentActivity instanceof ScreenSaverActivity) {
            currentActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the rest of teardown, so a new launchCall is accepted from this point on.
        CallActivity.isActive = false;
        super.onDestroy();
        // A fakeActivity instance never registered receivers or changed the audio mode, so
        // teardown stops here.
        if (getIntent().hasExtra("fakeActivity")) {
            return;
        }
        this.audioManager.setMode(this.previousAudioMode);
        // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which hands the volume keys
        // back to the default stream.
        this.setVolumeControlStream(Integer.MIN_VALUE);
        this.unregisterReceiver(this.headsetReceiver);
        this.unregisterReceiver(this.bluetoothReceiver);
        final CallStatusViewModel callViewModel = this.callViewModel;
        if (callViewModel != null) {
            // Refreshes the active call list once the call screen closes.
            callViewModel.fetchActiveCalls();
        }
        // Removes the current call token and marks the call inactive; stopping
        // ScreenCaptureService keeps screen sharing from outliving the call.
        this.callManager.removeToken(this.callManager.token);
        this.callManager.callActive.postValue(false);
        this.stopService(new Intent(this, ScreenCaptureService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // currentActivity is cleared on pause and set again on resume, so it points at this screen
        // while it is in front.
        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = null;
        // The external bar is shown while the call screen is in the background and hidden again in
        // onResume.
        this.eventBus.sendBroadcast(this, "showExternalBar");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.lanlenex.oscar.OscarApplication.getInstance().currentActivity = this;
        if (this.callManager.hasToken()) {
            this.updateBottomNavigation(true);
        }
        this.eventBus.sendBroadcast(this, "hideExternalBar");
        // The routing below runs once per call screen; fragmentCreated is set before navigating
        // and survives recreation.
        if (this.fragmentCreated) {
            return;
        }
        this.fragmentCreated = true;
        final ArrayList<String> stringArrayListExtra = this.getIntent().getStringArrayListExtra("arg_participants");
        final String stringExtra = this.getIntent().getStringExtra("arg_chat_name");
        final CallResponse parcelableExtra = (CallResponse) this.getIntent().getParcelableExtra("callResponse");
        // An already started call goes straight to the group call screen and skips the
        // notification cancel.
        if (this.getIntent().getBooleanExtra("isStarted", false)) {
            DeepLinkRouter.navigateSafely(this.getNavController(), CallDirections.newUnlimitedGroupCall(parcelableExtra, null, null, true));
            this.adjustWindowSize();
            return;
        }
        if (parcelableExtra != null) {
            // The notification for this call id is cancelled before the call is shown.
            this.callManager2.cancelCallNotification(this, parcelableExtra.getCall().getCallId());
            // Example: a response with no participants whose call is not instant opens the
            // incoming-call screen; an instant call, or any response that comes with participants,
            // opens the group call screen.
            if (stringArrayListExtra == null) {
                if (parcelableExtra.getCall().isInstant()) {
                    DeepLinkRouter.navigateSafely(this.getNavController(), CallDirections.newUnlimitedGroupCall(parcelableExtra, null, null, true));
                }
                else {
                    DeepLinkRouter.navigateSafely(this.getNavController(), new CallDirections.IncomingCallAction(parcelableExtra));
                }
            }
            else {
                DeepLinkRouter.navigateSafely(this.getNavController(), CallDirections.newUnlimitedGroupCall(parcelableExtra, null, null, true));
            }
        }
        else if (stringArrayListExtra != null) {
            // With only participants, camera and audio permission is requested first, and the f0
            // callback carries the participants and the chat name onward.
            this.requestCameraAndAudio(new f0(this, stringArrayListExtra, stringExtra, 3));
        }
        else {
            // With neither a response nor participants the activity closes, and adjustWindowSize
            // still runs afterwards.
            this.finish();
        }
        this.adjustWindowSize();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // These are the three values that onCreate reads back from the bundle.
        bundle.putBoolean("is_fragment_created", this.fragmentCreated);
        bundle.putParcelable("call_response", this.savedCallResponse);
        bundle.putString("session_id", this.savedSessionId);
        super.onSaveInstanceState(bundle);
    }
}
