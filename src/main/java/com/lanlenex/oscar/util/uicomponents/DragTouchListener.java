/*
 * Moves a window-managed view by following raw touch coordinates and updating its
 * WindowManager.LayoutParams on every move. ACTION_DOWN records the offset and press point that
 * ACTION_MOVE and ACTION_UP rely on. ACTION_UP decides whether the release is consumed, and every
 * other event returns true.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DragTouchListener implements View.OnTouchListener{
    public View view;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public float dragOffsetX;
    public float dragOffsetY;

    public float downX;
    public float downY;

    public DragTouchListener(View view){
        this.view = view;
        windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The view must already carry WindowManager.LayoutParams, as after WindowManager.addView;
        // this same params object is changed and passed back on each move.
        layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        boolean nextInterceptClickValue = true;
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            // With x at 100 and a press at raw x 250 the offset is -150, so a move to 280 sets x
            // to 130.
            dragOffsetX = layoutParams.x - event.getRawX();
            // y is inverted: with y at 200 and a press at raw y 500 the offset is -700, so moving
            // down to 530 sets y to 170.
            dragOffsetY = - layoutParams.y - event.getRawY();
            downX = event.getRawX();
            downY = event.getRawY();
        }else if (action == MotionEvent.ACTION_MOVE){
            int newX = (int)(event.getRawX() + dragOffsetX);
            int newY = -(int)(event.getRawY() + dragOffsetY);
            layoutParams.x = newX;
            layoutParams.y = newY;
            windowManager.updateViewLayout(this.view,layoutParams);
        }else if (action == MotionEvent.ACTION_UP){
            // A release within 10 px of the press point counts as a click and is not consumed
            if(!((int)event.getRawX() >= downX + 10) && !((int)event.getRawX() <= downX - 10) && !((int)event.getRawY() >= downY + 10) && !((int)event.getRawY() <= downY - 10)) {
                // Returning false passes this release on to the view's own touch handling.
                nextInterceptClickValue = false;
            }
        }
        return nextInterceptClickValue;
    }
}
