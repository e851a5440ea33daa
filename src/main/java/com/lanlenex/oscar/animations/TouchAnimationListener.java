/*
 * Plays click_down on touch down and click_up on touch up or cancel for any view it is attached
 * to, without consuming the touch.
 */
package com.lanlenex.oscar.animations;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lanlenex.oscar.R;

public class TouchAnimationListener implements View.OnTouchListener {
    public Context context;

    public TouchAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(AnimationUtils
                    .loadAnimation(context, R.anim.click_down));
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.startAnimation(AnimationUtils
                    .loadAnimation(context, R.anim.click_up));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the animation starts.
        return false;
    }
}
