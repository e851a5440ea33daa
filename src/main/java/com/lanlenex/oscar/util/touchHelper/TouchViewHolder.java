/*
 * Hooks for the start and end of a drag, which SwipeCallback calls on holders that implement them.
 */
package com.lanlenex.oscar.util.touchHelper;

public interface TouchViewHolder {
    void onDragStarted();
    void onDragFinished();
}
