/*
 * Shared touch listener that returns true for every event, reporting each touch as handled so the
 * view's own touch handling does not run.
 */
package com.lanlenex.oscar.services;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VolumeDisplayService volumeDisplayService = VolumeDisplayService.instance;

        return true;
    }
}
