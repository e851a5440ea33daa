/*
 * Base binding for the voice search layout. It holds the close and logo images, the processing
 * progress bar, the activation, listening and parsed-speech texts, and the WaveformView as public
 * final fields, each set once by the subclass constructor from the views it maps.
 */
package com.lanlenex.oscar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlenex.oscar.util.uicomponents.WaveformView;

public abstract class AbstractVoiceSearchBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final ImageView logoImage;
    public final ProgressBar processingProgress;
    public final TextView activationPhraseText;
    public final TextView listeningStatusText;
    public final TextView parsedSpeechText;
    public final WaveformView waveform;

    public AbstractVoiceSearchBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView closeButton
            , ImageView logoImage
            , ProgressBar processingProgress
            , TextView activationPhraseText
            , TextView listeningStatusText
            , TextView parsedSpeechText
            , TextView title
            , WaveformView waveform
    ) {
        // Hands the local field count to ViewDataBinding, which sizes its observer slots from it.
        // The final fields are assigned only here, so they never change afterward.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.processingProgress = processingProgress;
        this.activationPhraseText = activationPhraseText;
        this.listeningStatusText = listeningStatusText;
        this.parsedSpeechText = parsedSpeechText;
        this.waveform = waveform;
    }
}
