/*
 * Applies one fixed WebView setup: UTF-8 default text, JavaScript allowed to open windows, zoom
 * with built-in controls, DOM storage, a wide viewport with narrow-column layout, and a cache mode
 * that serves cached content whenever present and uses the network only otherwise.
 */
package com.lanlenex.oscar.util;

import android.webkit.WebSettings;

public class WebViewSettings {

    public static void apply(WebSettings webSettings) {
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setEnableSmoothTransition(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }
}
