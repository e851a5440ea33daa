/*
 * Serves three browser buttons, chosen by the type given at construction. Type 0 empties the
 * address field. Type 1 removes the current page from the view model's bookmarks, saves them and
 * clears the bookmarked state. Any other type moves forward in the web view's history, when there
 * is history to move to.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;
import com.lanlenex.oscar.model.remote.Bookmark;

/**
 * Clears the URL field, removes bookmarks and navigates forward
 */
public final class BrowserClickListener implements View.OnClickListener {
    public final int type;
    public final BrowserFragment fragment;

    public BrowserClickListener(BrowserFragment browserFragment, int type) {
        this.type = type;
        this.fragment = browserFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.urlBar.setText("");
                return;
            case 1: {
                BrowserFragment browserFragment = this.fragment;
                String url = browserFragment.getUrlBarText();
                // With no current URL, nothing is removed. Otherwise the bookmark is looked up by
                // URL, whatever the lookup returns is passed to the list's remove, and the list is
                // saved.
                if (url != null) {
                    BrowserViewModel viewModel = browserFragment.browserViewModel;
                    Bookmark bookmark = viewModel.findBookmark(url);
                    viewModel.bookmarks.remove(bookmark);
                    viewModel.syncBookmarks();
                    browserFragment.setBookmarkVisible(false);
                }
                return;
            }
            default: {
                BrowserFragment browserFragment = this.fragment;
                if (browserFragment.webView.canGoForward()) {
                    browserFragment.navigateHistory(true);
                }
                return;
            }
        }
    }
}
