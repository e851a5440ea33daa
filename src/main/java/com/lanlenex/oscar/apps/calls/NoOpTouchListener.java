package com.lanlenex.oscar.apps.calls;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that ignores every event and returns false, so it consumes nothing. The fragment
 * argument is not kept.
 */
public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(AbstractCallFragment fragment){

    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // No action taken, the event is not consumed
        return false;
    }
}
