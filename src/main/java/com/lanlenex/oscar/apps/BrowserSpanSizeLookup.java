/*
 * Sizes the cells of the browser shortcut grid: an item of type 1 takes one column, and every
 * other item fills the whole row of spanCount columns. Each item is looked up in the adapter's
 * list by its position.
 */
package com.lanlenex.oscar.apps;

import androidx.recyclerview.widget.GridLayoutManager;

public class BrowserSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BrowserFragment fragment;
    public final int spanCount;

    public BrowserSpanSizeLookup(BrowserFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        int itemType = fragment.shortcutsAdapter.items.get(position).getType();
        return itemType == 1 ? 1 : spanCount;
    }
}
