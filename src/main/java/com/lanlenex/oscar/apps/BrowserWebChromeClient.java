/*
 * Mirrors page-load progress in the browser's progress bar and hides the bar once loading reaches
 * 100. At that point it also shows the loaded page's URL in the address bar, unless the home
 * screen is visible or the user is editing the field.
 */
package com.lanlenex.oscar.apps;

import android.view.View;
import android.webkit.WebView;

public class BrowserWebChromeClient extends BrowserFragment.FullscreenChromeClient {

    public final BrowserFragment fragment;

    public BrowserWebChromeClient(BrowserFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);

        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.INVISIBLE);

            if (!fragment.homeVisible) {
                final String url = view.getUrl();

                // Skipping the update while the user is editing keeps typed text from being
                // overwritten when a load finishes.
                if (!fragment.editing && !fragment.homeVisible) {
                    fragment.urlBar.setText(url);
                }
            }
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
