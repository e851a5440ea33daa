/*
 * Tells a tap from a drag on a group call view. DragTouchListener posts this 200 ms after touch
 * down, with the window position at that moment, and run compares it with the fragment's current
 * shift.
 */
package com.lanlenex.oscar.apps.calls;

/**
 * Checks and processes tap or drag actions on a dragged view. If the movement of the view
 * is less than a threshold, it considers it a tap and triggers the appropriate action.
 */
public final class TapCheckRunnable implements Runnable {
    public final DragTouchListener listener;
    public final int startX;
    public final int startY;

    /**
     * Constructor for TapCheckRunnable.
     *
     * @param listener  The touch listener handling drag actions.
     * @param startX    The initial x position when the drag started.
     * @param startY    The initial y position when the drag started.
     */
    public TapCheckRunnable(DragTouchListener listener, int startX, int startY) {
        this.listener = listener;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * When a tap occurs (i.e., the position moved less than 8 pixels), it calls startScreenShare on the fragment.
     */
    @Override
    public final void run() {
        DragTouchListener listener = this.listener;
        int startX = this.startX;
        int startY = this.startY;
        // Movement must stay under 8 pixels on both axes. For example, start (100, 200) and
        // current (105, 196) differ by 5 and 4, so screen sharing starts; current (110, 200)
        // differs by 10 on x and counts as a drag.
        if (Math.abs(startX - listener.fragment.shiftX) < 8 && Math.abs(startY - listener.fragment.shiftY) < 8) {
            listener.fragment.startScreenShare();
        }
    }
}
