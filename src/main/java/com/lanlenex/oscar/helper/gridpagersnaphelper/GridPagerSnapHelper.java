/*
 * Snaps a horizontal grid list page by page, a page being the list's visible width (row by column
 * cells). A fling moves one page in its direction; when a drag ends the list settles on the
 * nearest page. The caller sets row and column and attaches it as the list's fling listener and
 * scrollListener.
 */
package com.lanlenex.oscar.helper.gridpagersnaphelper;

import androidx.recyclerview.widget.RecyclerView;

public class GridPagerSnapHelper extends RecyclerView.OnFlingListener {

    public int row = 1;
    public int column = 1;
    public RecyclerView recyclerView;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        boolean scrolled;

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        int width = recyclerView.getWidth();
        if (width == 0) {
            return false;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page = offset / width + (velocityX > 0 ? 1 : 0);
        recyclerView.smoothScrollBy(page * width - offset, 0);
        return true;
    }

    public void snapToTargetExistingView() {
        int width = recyclerView.getWidth();
        if (width == 0) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page = Math.round(offset / (float) width);
        int distance = page * width - offset;
        if (distance != 0) {
            recyclerView.smoothScrollBy(distance, 0);
        }
    }
}
