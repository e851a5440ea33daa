/*
 * Reacts to page events of the browser WebView by updating the owning fragment's title and URL
 * bars and by recording visited pages. Each real, fully loaded page is appended to the view
 * model's shared history list. That list is then sent to the server and saved through the history
 * repository on a background executor. Navigation requests are routed back through the fragment
 * instead of being loaded by the WebView itself.
 */
package com.lanlenex.oscar.apps;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.remote.HistoryItem;
import com.lanlenex.oscar.model.remote.HistoryRequest;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BrowserDataTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;

public class BrowserWebViewClient extends WebViewClient {

    public final BrowserFragment fragment;

    public BrowserWebViewClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The page title is captured only once, while savedUrl is still null, and never while the
        // home screen is visible.
        if (fragment.savedUrl == null && !fragment.homeVisible) {
            fragment.savedUrl = view.getTitle();
            fragment.headline.setText(fragment.savedUrl);
        }

        boolean onBlankPage = fragment.browserViewModel.isBlankPage(url);
        // Blank pages, blob URLs and loads whose progress has not reached 100 never enter the
        // history.
        if (!onBlankPage && !url.startsWith("blob:") && fragment.webView.getProgress() == 100) {
            BrowserViewModel viewModel = fragment.browserViewModel;
            String title = fragment.webView.getTitle();
            if (!url.startsWith("file://")) {
                HistoryItem item = new HistoryItem(url, title);
                // Keep only the five latest entries.
                while (viewModel.history.size() >= 5) {
                    viewModel.history.remove(0);
                }
                viewModel.history.add(item);
                ApiRepository apiRepository = viewModel.networkClient;
                HistoryRequest request = new HistoryRequest(viewModel.history);
                // The upload carries the whole trimmed list, not just the new item.
                apiRepository.applySchedulers(apiRepository.apiService.updateHistory(apiRepository.userSession.getCookie(), viewModel.currentUrl, request))
                        .subscribe(ReminderCallbacks.RESPONSE_LOGGER, CallErrorHandlers.ignoreDataError);
                LocalUserRepository repository = viewModel.bookmarkRepository;
                AppExecutors executors = repository.executor;
                executors.diskIO.execute(new BrowserDataTask(repository, viewModel.currentUrl, viewModel.history, 1));
            }
        }
        if (!fragment.editing && ! fragment.homeVisible) {
            fragment.urlBar.setText(url);
        }

        // Recorded for every finished page, including blank, blob and local file pages.
        fragment.browserViewModel.lastUrl = url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.refreshBookmarkState(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.browserViewModel.shouldOverrideUrl(url)) {
            fragment.loadPageOrDocument(url);
            if (!fragment.editing && !fragment.homeVisible) {
                fragment.urlBar.setText(url);
            }
        }

        // Returning true for every URL keeps the WebView from loading anything by itself, so a URL
        // the view model rejects is not loaded at all.
        return true;
    }
}
