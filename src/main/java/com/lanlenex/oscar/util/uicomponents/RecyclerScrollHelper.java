/*
 * Animates a RecyclerView to an adapter position with a LinearSmoothScroller whose horizontal snap
 * aligns the target with the start edge.
 */
package com.lanlenex.oscar.util.uicomponents;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollHelper {

    public static void smoothScrollToPosition(RecyclerView recyclerview, int position) {
        // NO_POSITION is ignored, so callers may pass an unresolved position directly.
        if(position == RecyclerView.NO_POSITION) return;
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerview.getContext()) {
            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

        };
        smoothScroller.setTargetPosition(position);
        // Requires a layout manager to be set on the view.
        recyclerview.getLayoutManager().startSmoothScroll(smoothScroller);
    }
}
