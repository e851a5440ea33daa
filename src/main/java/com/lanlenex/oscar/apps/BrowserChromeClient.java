/*
 * Handles web permission requests from the browser WebView by passing each request, together with
 * the fragment's activity, to a task run on the UI thread.
 */
package com.lanlenex.oscar.apps;

import android.app.Activity;
import android.webkit.PermissionRequest;

import com.lanlenex.oscar.BaseFragment;

public class BrowserChromeClient extends BrowserWebChromeClient {

    public final static int DEFAULT_CODE = 0;

    public final BrowserFragment fragment;

    public BrowserChromeClient(BrowserFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        final BaseFragment baseFragment = this.fragment;
        final Activity activity = baseFragment.getOscarActivity();
        if (activity == null) {
            // Without an activity the request is left unanswered.
            return;
        }
        // The request is handled on the UI thread.
        activity.runOnUiThread(new androidx.emoji2.text.f(this, request, activity, 5));
    }
}
