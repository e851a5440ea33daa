/*
 * Swallows touches: onTouch returns true for every event, so the view's own touch handling never
 * runs; INSTANCE is one shared, stateless listener.
 */
package com.lanlenex.oscar.apps.medications;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event so the touched view does not react to it.
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(
            View view,
            MotionEvent event
    ) {
        return true;
    }
}
