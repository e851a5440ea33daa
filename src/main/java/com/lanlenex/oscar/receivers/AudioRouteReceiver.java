/*
 * Turns an audio-route broadcast into an output mode for calls. onReceive reads the integer
 * "state" extra and switches the OpenTok audio device when one exists. It then passes the matching
 * AudioOutputMode to the VirtualCallState taken from the application's component.
 */
package com.lanlenex.oscar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.util.call.VirtualCallState;

import java.util.Objects;

/**
 * Broadcast receiver used for change from headset to speaker and vice-versa.
 */
public class AudioRouteReceiver extends BroadcastReceiver {
  public VirtualCallState callManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    AppComponent appComponent =
            (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
    // Fetched anew on every broadcast, so the application context must be an OscarApplication or
    // the casts throw.
    callManager = appComponent.virtualCallStateProvider.get();
    // Only 1 picks the headset path; 0, any other value, and a missing extra (read as -100) all
    // pick the speaker path.
    int audioDeviceState = intent.getIntExtra("state", -100);
    BaseAudioDevice audioDevice = AudioDeviceManager.getAudioDevice();
    if (audioDevice != null) {
      BaseAudioDevice.OutputMode outputMode = audioDeviceState == 1
              ? BaseAudioDevice.OutputMode.Handset
              : BaseAudioDevice.OutputMode.SpeakerPhone;
      audioDevice.setOutputMode(outputMode);
      Objects.toString(outputMode);
    }
    AudioOutputMode audioDeviceMode = audioDeviceState == 1
            ? AudioOutputMode.OUTPUT_MODE_HEADSET
            : AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE;
    // Runs even when no audio device exists, so call state still follows the broadcast.
    callManager.outputMode.postValue(audioDeviceMode);
  }
}
