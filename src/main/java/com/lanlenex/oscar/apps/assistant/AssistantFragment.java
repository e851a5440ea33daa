/*
 * Runs the voice assistant screen, which shares one static AssistantDialogController with the rest
 * of the app. onCreate reuses an existing controller or creates a SpeechAssistant, marks itself
 * owner in that case, applies an optional command from the arguments and starts a dialog unless
 * one is already listening. onCreateView binds the controller's stop, mic, TTS, waveform and
 * status streams to views through small handler objects tied to the view lifecycle. Only the owner
 * requests audio permission, stops the dialog on pause and releases the controller on destroy; a
 * non-owner only ends the dialog. The music volume is replaced on every resume and restored on
 * every pause.
 */
package com.lanlenex.oscar.apps.assistant;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ClickDispatcher;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.AppIdFragment;
import com.lanlenex.oscar.apps.assistant.implementations.AssistantDialogController;
import com.lanlenex.oscar.apps.assistant.implementations.SpeechAssistant;
import com.lanlenex.oscar.databinding.AbstractVoiceSearchBinding;
import com.lanlenex.oscar.debug.ObjectClickListener;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.assistant.AssistantCommandResponse;
import com.lanlenex.oscar.util.CallHolder;
import com.lanlenex.oscar.util.UserPreferences;
import com.lanlenex.oscar.util.VolumeController;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.util.uicomponents.WaveformPathRenderer;

public class AssistantFragment extends AppIdFragment {
    public static final int DEFAULT_CODE = 0;
    public AbstractVoiceSearchBinding binding;
    public AssistantDialogController assistant;
    public DisplayImageOptions imageOptions;
    /**
     * True when this fragment created the shared controller in onCreate; handleIntent also writes
     * it from remote config.
     */
    public boolean isOwner;
    /**
     * Holds the volume read in onResume so onPause can put it back; it is 0 until the first
     * resume.
     */
    public double previousVolume;
    public Animation callingAnimation;

    public AssistantFragment() {
        // The logo image is cached both in memory and on disk, and its EXIF orientation is
        // applied.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
                .build();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are pulled here so they are ready before onCreateView, which reads
        // remoteConfig for the logo URL.
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        accountManager = component.accountManagerHelperProvider.get();
        apiService = component.apiRepositoryProvider.get();
        analyticsTracker = component.eventTracker();
        appSettings = component.appLauncherProvider.get();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        userSettings = component.userPreferencesProvider.get();
        UserPreferences preferences = component.userPreferencesProvider.get();
        CallHolder callHolder = component.callHolderProvider.get();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The permission result comes back through AssistantCallback.onToggled, which resets the
        // assistant and shows the listening state only when access is granted.
        if (isOwner) {
            requestAudioPermission();
        }

        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // record current volume and set desired volume for the assistant state.
            previousVolume = VolumeController.getCurrentVolume(getActivity());
            VolumeController.setStreamVolume(audioManager, AudioManager.STREAM_MUSIC, 0.8F, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the owner stops the dialog on pause, and it switches the text back to the
        // tap-to-activate prompt.
        if (isOwner) {
            if (assistant != null) {
                assistant.onDialogStopped();
            }
            updateListeningState(false);
        }

        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // restore volume
            VolumeController.applyVolume(getActivity(), (float) previousVolume, false, 17);
        }
    }

    @Override
    public String getLogKey(String key) {
        // The key argument is ignored, so every log key for this screen is built from
        // "voiceAssistant".
        return super.getLogKey("voiceAssistant");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing static instance is shared and this fragment stays a non-owner; otherwise the
        // slot is released and a new SpeechAssistant is stored in it, so later screens find the
        // same controller.
        assistant = AssistantDialogController.instance;
        if (assistant == null) {
            BaseActivity activity = getOscarActivity();
            AssistantDialogController.release();
            assistant = AssistantDialogController.instance = new SpeechAssistant(activity);
            isOwner = true;
        }

        // fromBundle stores null when no command was passed, so a command is evaluated only when
        // navigation supplied one.
        AssistantCommandResponse commandToEval = AssistantFragmentArgs.fromBundle(getArguments()).getCommand();
        if (commandToEval != null) {
            assistant.handleCommandResponse(commandToEval);
        }

        // if not listening, start dialog listening
        if (!assistant.listening) {
            // A controller that is already listening is joined as it is rather than restarted.
            assistant.startDialog("user", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant, container, false);

        ImageLoader.getInstance().displayImage(remoteConfig.getConfig().getProjectImageUrl(), binding.logoImage, imageOptions);

        // Calling Animation.
        callingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_anim);
        // The duration loaded from the animation resource is replaced with one second.
        callingAnimation.setDuration(1000L);

        binding.closeButton.setOnClickListener(new ObjectClickListener(this, 1));

        binding.logoImage.setOnClickListener(new ClickDispatcher(this, 24));

        // Each observer is bound to the view lifecycle, so it is removed with the view. Handler
        // type 0 takes stop events, 1 mic events and 2 waveform data, while AssistantCallback
        // toggles the activation phrase on TTS events.
        assistant.stopEvents.observe(getViewLifecycleOwner(), new EventObserver(new AssistantEventHandler(this, 0), 0));
        // Stays true while this view observes the controller; a non-owner clears it again in
        // onDestroy.
        assistant.wasListening = true;
        assistant.statusFeed.status.observe(getViewLifecycleOwner(), new ViewObserver(this, 10));
        assistant.micEvents.observe(getViewLifecycleOwner(), new EventObserver(new AssistantEventHandler(this, 1), 0));
        assistant.ttsEvents.observe(getViewLifecycleOwner(), new EventObserver(new AssistantCallback(this), 0));
        assistant.commandEvents.observe(getViewLifecycleOwner(), new EventObserver(new AssistantEventHandler(this, 2), 0));

        // visualizer setup
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        binding.waveform.setRenderer(new WaveformPathRenderer(0, paint, path));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the owner releases the shared instance; a non-owner ends the dialog and leaves the
        // controller in place for whoever created it.
        if (isOwner) {
            AssistantDialogController.release();
        } else if (assistant != null) {
            assistant.wasListening = false;
            assistant.endDialog(null);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // When remote config keeps the assistant always on, this sets ownership to false; onCreate
        // still sets it to true whenever it creates the controller.
        isOwner = !remoteConfig.getConfig().isAssistantAlwaysOn();
    }

    public void requestAudioPermission() {
        BaseActivity activity = getOscarActivity();
        // The callback is kept on the activity under request code 14, so the result can reach this
        // fragment through AssistantCallback.
        activity.recordAudioCallback = new AssistantCallback(this);
        activity.requestPermissions(activity.recordAudioCallback, 14, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Shows the listening text with the pulsing logo animation when true, and the tap prompt with
     * no animation when false.
     */
    public final void updateListeningState(boolean listening) {
        binding.listeningStatusText.setText(listening ? R.string.voice_assistant_listening : R.string.voice_assistant_tap_to_activate);

        if (listening) {
            binding.logoImage.setAnimation(callingAnimation);
            callingAnimation.start();
        } else {
            binding.logoImage.clearAnimation();
        }
    }

    @Override
    public String getScreenName() {
        return "Assistant";
    }
}
