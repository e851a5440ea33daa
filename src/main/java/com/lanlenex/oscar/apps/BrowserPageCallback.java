/*
 * Decides how the browser handles a back press and where a downloaded file is shown. invoke leaves
 * the press unhandled on the home screen, steps back through history when it can, reloads when the
 * view model marks a same-profile page, and otherwise leaves the press unhandled. onFileDownloaded
 * opens the saved path as a file URL.
 */
package com.lanlenex.oscar.apps;

import com.lanlenex.oscar.helper.ValueCallback;
import com.lanlenex.oscar.helper.executor.AppExecutors;

public final class BrowserPageCallback
        implements ValueCallback, AppExecutors.ResultCallback2 {

    public final BrowserFragment fragment;

    public BrowserPageCallback(BrowserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void invoke(Object p) {
        if (fragment.homeVisible) {
            fragment.backPressResult.setHandled(false);
        } else {
            if (fragment.canGoBackInHistory()) {
                fragment.getView();
                fragment.goBack();
                fragment.backPressResult.setHandled(true);
            } else {
                if (fragment.browserViewModel.isPageLoaded) {
                    fragment.reload(fragment.getView());
                    fragment.backPressResult.setHandled(true);
                } else {
                    fragment.backPressResult.setHandled(false);
                }
            }
        }
    }

    @Override
    public void onResult(Object p) {
        fragment.loadPageOrDocument("file://" + ((String) p));
    }
}
