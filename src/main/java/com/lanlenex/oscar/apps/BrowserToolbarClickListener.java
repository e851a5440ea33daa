/*
 * Serves four browser toolbar buttons, chosen by the type passed in. Type 0 leaves the browser,
 * type 1 bookmarks the current page under the web view's title, type 2 reloads the page, and any
 * other type (the back button) goes back a page.
 */
package com.lanlenex.oscar.apps;

import android.view.View;

import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.webview.OscarWebViewActivity;

/**
 * Toolbar clicks
 */
public final class BrowserToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final BrowserFragment fragment;

    public BrowserToolbarClickListener(BrowserFragment browserFragment, int type) {
        this.type = type;
        this.fragment = browserFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BrowserFragment browserFragment = this.fragment;
                // Inside an OscarWebViewActivity the host activity is finished; in any other
                // activity the fragment's navigateUp is called instead.
                if (browserFragment.getActivity() instanceof OscarWebViewActivity) {
                    browserFragment.getActivity().finish();
                } else {
                    browserFragment.navigateUp();
                }
                return;
            }
            case 1: {
                BrowserFragment browserFragment = this.fragment;
                String url = browserFragment.getUrlBarText();
                // With no current URL, nothing is stored. Otherwise the bookmark pairs the URL
                // with the page title at the time of the click; it is added to the list, the list
                // is saved, and then the bookmarked state is set.
                if (url != null) {
                    BrowserViewModel viewModel = browserFragment.browserViewModel;
                    String title = browserFragment.webView.getTitle();
                    Bookmark bookmark = new Bookmark(url, title);
                    viewModel.bookmarks.add(bookmark);
                    viewModel.syncBookmarks();
                    browserFragment.setBookmarkVisible(true);
                }
                return;
            }
            case 2:
                this.fragment.reload(view);
                return;
            default:
                this.fragment.goBack();
                return;
        }
    }
}
