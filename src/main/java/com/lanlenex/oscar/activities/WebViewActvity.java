/*
 * Shows the page whose URL arrives in the website_arg extra, inside a WebView created in code with
 * JavaScript enabled. Loading errors appear as short toasts with the error description.
 */
package com.lanlenex.oscar.activities;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lanlenex.oscar.di.AppComponent;

public class WebViewActvity extends BaseActivity {
    public WebView webView;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(final Bundle bundle) {
        final AppComponent component = (AppComponent) this.getOscarApplication().appComponent;
        this.preferencesHelper = component.userPreferencesProvider.get();
        this.imageHelper = component.appLauncherProvider.get();
        this.accountManager = component.accountManagerHelperProvider.get();
        this.appUtils = component.callErrorHandler();
        this.callManager = component.virtualCallStateProvider.get();
        this.appExecutors = component.appExecutorsProvider.get();
        this.eventBus = component.connectivityRepositoryProvider.get();
        this.appSettings = component.projectConfigHolderProvider.get();
        this.loginHelper = component.locationProviderProvider.get();
        super.onCreate(bundle);
        (this.webView = new WebView(this)).getSettings().setJavaScriptEnabled(true);
        // The activity is kept in a local so the anonymous client can use it as the toast context.
        final WebViewActvity webViewActvity = this;
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {

                    Toast.makeText(webViewActvity, description, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
                webResourceError.getErrorCode();
                final String description = webResourceError.getDescription().toString();
                webResourceRequest.getUrl().toString();
                Toast.makeText(webViewActvity, description, Toast.LENGTH_SHORT).show();
            }
        });
        final String stringExtra = this.getIntent().getStringExtra("website_arg");
        this.webView.loadUrl(stringExtra);
        // The WebView becomes the whole content view only after loading has begun.
        this.setContentView(this.webView);
    }
}
