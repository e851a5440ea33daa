/*
 * Routes controller events to the assistant screen's views, choosing the branch by the eventType
 * fixed at construction. Type 0 is a stop event, type 1 a mic event, and any other value a
 * waveform update.
 */
package com.lanlenex.oscar.apps.assistant;

import android.os.Handler;
import android.view.View;

import com.lanlenex.oscar.helper.ValueCallback;

public final class AssistantEventHandler implements ValueCallback {

    public final int eventType;

    public final AssistantFragment fragment;

    public AssistantEventHandler(AssistantFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void invoke(Object o) {
        switch (eventType){
            case 0:
                boolean listening = (Boolean) o;

                // Only false is acted on; after three seconds on a Handler bound to the calling
                // thread's looper, the screen drops back to the tap-to-activate state.
                if (!listening) {
                    AssistantFragment oInner = fragment;
                    new Handler().postDelayed(() -> {
                        oInner.updateListeningState(false);
                    }, 3000L);

                }
                break;
            case 1:
                // While the mic is busy the progress bar shows and the activation phrase hides;
                // false only removes the progress bar.
                fragment.binding.processingProgress.setVisibility(((Boolean) o) ? View.VISIBLE : View.GONE);

                if ((Boolean) o) {
                    fragment.binding.activationPhraseText.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The payload must be an IntArrayHolder, or the cast throws ClassCastException.
                fragment.binding.waveform.setWaveform(((IntArrayHolder) o).values);
                break;
        }
    }
}
