/*
 * Timer task whose run, called on the Timer's background thread, hands the WebView work to the
 * view model's main-thread executor, because WebView calls belong on the UI thread.
 */
package com.lanlenex.oscar.apps.browser;

import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.v;

import java.util.TimerTask;

public class WebViewScrollTask extends TimerTask {
    public static final int NONE = 0;
    public final WebView webView;
    public final BrowserViewModel viewModel;

    public WebViewScrollTask(BrowserViewModel viewModel, WebView webView) {
        this.viewModel = viewModel;
        this.webView = webView;
    }

    @Override
    public void run() {
        viewModel.executor.mainThread.execute(new v(this, webView, 21));
    }
}
