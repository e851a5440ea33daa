/*
 * Keeps the scroll buttons of an UnlimitedGroupCallFragment in step with its RecyclerView by
 * asking the fragment to update them after every scroll event.
 */
package com.lanlenex.oscar.apps.calls;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A scroll listener for group calls that updates the scroll buttons of the fragment
 * whenever the RecyclerView is scrolled.
 */
public class GroupCallScrollListener extends RecyclerView.OnScrollListener {
    public final UnlimitedGroupCallFragment fragment;

    /**
     * Constructor for the GroupCallScrollListener.
     *
     * @param fragment The fragment that manages the RecyclerView and its associated UI elements.
     */
    public GroupCallScrollListener(UnlimitedGroupCallFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the RecyclerView is scrolled.
     *
     * @param recyclerView The RecyclerView that is being scrolled.
     * @param dx           The change in x position of the scroll.
     * @param dy           The change in y position of the scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The buttons update after the superclass has handled the event. dx and dy are not read,
        // so even a zero-distance scroll refreshes them.
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.updateScrollButtons();
    }
}
