/*
 * Plays press and release animations on touch and turns a touch release into a click on the view.
 */
package com.lanlenex.oscar.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlenex.oscar.R;

public class ClickAnimationListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both animations are loaded on every touch event, including moves that use neither of
        // them.
        Animation animUp = AnimationUtils.loadAnimation(v.getContext(), R.anim.click_up);
        Animation animDown = AnimationUtils.loadAnimation(v.getContext(), R.anim.click_down);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.startAnimation(animUp);
            // Every ACTION_UP fires a click, even if the finger moved off the view, because the
            // position is never checked.
            v.performClick();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.startAnimation(animDown);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.startAnimation(animUp);
        }

        // Returning true consumes every event, so the view's own touch-to-click handling never
        // runs; the performClick call above is what triggers the click listener.
        return true;
    }
}
