/*
 * Moves a call window with the finger by keeping its position in the fragment's shiftX and shiftY
 * and passing each new position to setWindowPosition. Touch down records the offset between the
 * window position and the raw touch point. Each move adds that offset to the new raw point, so the
 * window keeps its place relative to the finger instead of jumping to it. In group calls, touch
 * down also schedules TapCheckRunnable, which reads the same shift fields 200 ms later to tell a
 * tap from a drag.
 */
package com.lanlenex.oscar.apps.calls;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

/**
 * A touch listener that allows a view to be dragged by the user.
 * This listener tracks touch events to calculate drag movements and update the view's position accordingly.
 * It also supports a tap gesture detection for small movements.
 */
public class DragTouchListener implements View.OnTouchListener {
    public final AbstractCallFragment fragment;
    /**
     * Offset from the raw touch x to the window x, set on touch down and read on every move.
     */
    public float dragOffsetX;
    /**
     * Same offset for the y axis.
     */
    public float dragOffsetY;
    /**
     * Window whose position is updated on every move.
     */
    public final Window window;

    /**
     * Constructor for DragTouchListener.
     *
     * @param fragment The fragment where this drag functionality is applied.
     * @param window   The window in which the draggable view resides.
     */
    public DragTouchListener(AbstractCallFragment fragment, Window window) {
        this.fragment = fragment;
        this.window = window;
    }

    /**
     * Handles touch events to track drag actions.
     *
     * @param view  The view being touched.
     * @param event The motion event containing touch data.
     * @return True if the event was handled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Get the action type from the motion event (e.g., touch down, move, up)
        int action = event.getAction();

        // Handle the touch down event (i.e., when the user starts touching the screen)
        if (action == MotionEvent.ACTION_DOWN) {
            // Calculate the drag offset in the X direction by subtracting the current touch position
            // from the fragment's shiftX value. This ensures the view moves smoothly with the touch.
            this.dragOffsetX = (float) this.fragment.shiftX - event.getRawX();
            
            // Calculate the drag offset in the Y direction in the same way as the X-axis.
            this.dragOffsetY = (float) this.fragment.shiftY - event.getRawY();
            
            // Check if the current call is a group call. If so, schedule a delayed task to check for a tap.
            if (this.fragment.callViewModel2.isGroupCall()) {
                // Capture the current shiftX and shiftY values to use them later for the tap check.
                int startX = this.fragment.shiftX;
                // The start position is copied now because the shift fields keep changing while
                // the finger moves.
                int startY = this.fragment.shiftY;

                // Create a new handler and post a delayed task to check for a tap after 200ms.
                // The TapCheckRunnable will compare the initial position with the current one to detect if it was a tap.
                new Handler().postDelayed(new TapCheckRunnable(this, startX, startY), 200L);
            }
        }

        // Handle the touch move event (i.e., when the user is dragging the screen).
        else if (action == MotionEvent.ACTION_MOVE) {
            // Update the shiftX value by adding the drag offset to the new touch position.
            // This moves the view to follow the user's touch in the X direction.
            this.fragment.shiftX = (int) (event.getRawX() + this.dragOffsetX);
                // Example: shiftX 100 and raw x 300 at touch down give an offset of -200, and a
                // move to raw x 350 sets shiftX to 150, so the window moves the same 50 pixels as
                // the finger. The int cast drops the fraction.
                this.fragment.shiftY = (int) (event.getRawY() + this.dragOffsetY);
                // Only ACTION_MOVE changes the position. Up and cancel events are consumed without
                // moving anything.
                this.fragment.setWindowPosition(this.window, this.fragment.shiftX, this.fragment.shiftY);

        }

        // Return true to indicate that the touch event has been handled and should be consumed.
        // This prevents further propagation of the event to other listeners.
        return true;
    }

}
