/*
 * Hosts an in-app web browser whose allowed sites, bookmarks, navigation buttons and fixed-domain
 * mode come from the fragment arguments. onCreate parses the arguments into BrowserViewModel, and
 * onCreateView wires the WebView, toolbar and shortcuts grid, then either loads the last URL or
 * shows the shortcuts home view. Text typed in the URL bar goes through loadUrlFromBar: it becomes
 * a page URL or a web search, PDF and Word links open in the Google Docs viewer, and every load
 * carries cookie headers. Back and forward skip over blank history entries, and running out of
 * history falls back to the home view. Downloads go through DownloadManager, each with its own
 * completion receiver that is released in onDestroyView.
 */
package com.lanlenex.oscar.apps;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.ViewObserver;
import com.lanlenex.oscar.analytics.AnalyticsTracker;
import com.lanlenex.oscar.apps.browser.BrowserItem;
import com.lanlenex.oscar.apps.browser.ShortcutsAdapter;
import com.lanlenex.oscar.apps.browser.ShortcutsTitleItem;
import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.WebViewSettings;
import com.lanlenex.oscar.util.events.EventObserver;
import com.lanlenex.oscar.viewmodel.ToggleViewModel;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * homeVisible and editing decide whether setUrlText may overwrite the URL bar. browserViewModel
 * holds the state that must outlive a recreated view.
 */
public class BrowserFragment extends AppIdFragment {


    // WebView for rendering web content
    public WebView webView;
    public FrameLayout fullscreenContainer;

    // Views that are shown in the edit box and handle loading
    public ProgressBar progressBar;
    public EditText urlBar;

    // Views that are shown in the header bar
    public ImageView addBookmarkButton;
    public ImageView removeBookmarkButton;
    public ImageButton backButton;
    public ImageButton forwardButton;
    public ImageButton closeButton;
    public ImageButton homeButton;
    public ImageView clearTextButton;

    // Headline shown instead of the URL bar when the domain is fixed
    public TextView headline;
    // Text displayed on the headline
    public String headlineText;

    // View shown when no URL has been loaded.
    // Shows the list of shortcuts (bookmarks)
    public RecyclerView shortcutsList;
    public ShortcutsAdapter shortcutsAdapter;

    // Helper that adds cookie headers to page requests
    public com.lanlenex.oscar.util.CookieHelper headerProvider;

    public ToggleViewModel toggleViewModel;
    public com.lanlenex.oscar.apps.viewmodels.BrowserViewModel browserViewModel;
    public com.lanlenex.oscar.apps.browser.BrowserViewModel timerViewModel;

    // Is the shortcuts (home) view shown instead of a page?
    public boolean homeVisible;
    // Is the URL bar in edit mode?
    public boolean editing;
    public String savedUrl;

    /**
     * A fixed list of the WebView resource IDs for video and audio capture.
     */
    public static final List<String> PERMISSIONS = Arrays.asList("android.webkit.resource.VIDEO_CAPTURE",
            "android.webkit.resource.AUDIO_CAPTURE");



    // Download receivers cleared on fragment destroy
    public List<BroadcastReceiver> downloadReceivers = new ArrayList<>();
    // Outcome of the last back press; an unhandled press posts true to closeEvent for the host.
    public final BackPressResult backPressResult = new BackPressResult();

    public static final class BackPressResult {
        public final com.lanlenex.oscar.util.events.EventLiveData<Boolean> closeEvent = new com.lanlenex.oscar.util.events.EventLiveData<>();

        public void setHandled(boolean handled) {
            closeEvent.postEvent(!handled);
        }
    }


    @Override
    public String getScreenName() {
        return "Browser";
    }

    /**
     * Ignores appId and gives the same screen name as the overload without arguments.
     */
    public String getScreenName(String appId) {
        return "Browser";
    }

    /**
     * Pulls the dependencies from the application's AppComponent. headerProvider must be set here
     * before any loadUrl call, because loadUrl requires it to be non-null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = (AppComponent) getOscarApplication().appComponent;
        apiService = component.apiRepositoryProvider.get();
        userSettings = component.userPreferencesProvider.get();
        repository = component.connectivityRepositoryProvider.get();
        analyticsTracker = component.eventTracker();
        callManager = component.callRepository();
        callViewModel = component.virtualCallStateProvider.get();
        appSettings = component.appLauncherProvider.get();
        accountManager = component.accountManagerHelperProvider.get();
        remoteConfig = component.projectConfigHolderProvider.get();
        headerProvider = component.cookieHelperProvider.get();
    }

    /**
     * Turns the fragment arguments into BrowserViewModel state before any view exists, and
     * subscribes to error and page-loading events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the appropriate view model
        browserViewModel = new ViewModelProvider(this).get(BrowserViewModel.class);
        // The view model is scoped to this fragment, so its state survives view recreation but is
        // not shared with other fragments.
        browserViewModel.errorEvent.observe(this, new EventObserver(new BrowserDownloadCallback(this, 0), 0));
        timerViewModel = new ViewModelProvider(this).get(com.lanlenex.oscar.apps.browser.BrowserViewModel.class);

        // Parse arguments passed to the fragment
        if (getArguments() != null) {
            // Bookmarks and whitelist come in as JSON strings. A JSONException while reading the
            // whitelist leaves it empty but keeps any bookmarks that were already parsed.
            BrowserFragmentArgs args = BrowserFragmentArgs.fromBundle(getArguments());
            List<Bookmark> parsedBookmarks = new ArrayList<>();
            List parsedWhitelist = new ArrayList<>();
            try {
                // Parse bookmarks, which are passed as JSON
                parsedBookmarks = JsonMapper.listFromJsonString(args.getBookmarks(), Bookmark.class);
                // Parse whitelist, which is passed as JSON
                JSONArray whitelistJson = new JSONArray(args.getWhitelist());
                // Whitelist entries are copied one by one from the JSONArray into the raw list,
                // which is then added to allowedSites.
                parsedWhitelist = new ArrayList<>();
                for (int i = 0; i < whitelistJson.length(); i++) {
                    parsedWhitelist.add(whitelistJson.get(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Set parameters in the view model
            BrowserViewModel vm = browserViewModel;
            // The literal string null marks that no start URL was given. In that case pendingUrl
            // and lastUrl keep their previous values.
            String url = args.getUrl();
            // The integer flags are on only when equal to 1. Any other value, 0 included, turns
            // the feature off.
            boolean allowBookmarks = (args.getBookmarkEnabled() == 1);
            boolean allowNavigation = (args.getNavigationEnabled() == 1);
            boolean fixedDomain = args.getFixedDomain() == 1;
            args.getAppId();

            Objects.requireNonNull(vm);
            if (!"null".equals(url)) {
                vm.pendingUrl = url;
                vm.lastUrl = url;
            }
            vm.isExternalLinkAllowed = allowBookmarks;
            vm.pendingBookmarks = parsedBookmarks;
            // Set when bookmarks are enabled or at least one bookmark was parsed. While set,
            // goBack and reload show the shortcuts home view instead of reloading pendingUrl.
            vm.isPageLoaded = allowBookmarks || !parsedBookmarks.isEmpty();
            vm.allowedSites.addAll(parsedWhitelist);
            vm.isNavigating = allowNavigation;
            vm.isBlocked = fixedDomain;
            // In fixed-domain mode the start URL's own domain is added to the whitelist, so the
            // start page itself is always allowed.
            if (fixedDomain) {
                // Parse domain from URL and add to whitelist
                try {
                    String domain = vm.urlHelper.getRootDomain(url);
                    vm.allowedSites.add(domain);
                } catch (MalformedURLException e) {
                    // A malformed start URL is only recorded. Setup carries on without adding a
                    // domain.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }

        // Set text for headline, when fixed URL is used
        headlineText = viewModel.userEmail;
        // The title arrives as the string null when absent, and it is shown as an empty headline
        // instead.
        if (headlineText.equals("null")) {
            headlineText = "";
        }

        // Log analytics
        String appId = viewModel.userId;
        // The user's id is copied into the browser view model before onCreateView uses it to look
        // up the user's bookmarks.
        browserViewModel.currentUrl = viewModel.userToken;
        AnalyticsTracker.logEvent(getScreenName(appId));

        // Observes events on page loading
        toggleViewModel = new ViewModelProvider(getActivity()).get(ToggleViewModel.class);
        // ToggleViewModel is scoped to the activity, so loading events can come from outside this
        // fragment.
        toggleViewModel.loadingEvent.observe(this, new EventObserver(new BrowserPageCallback(this), 0));
    }

    // Checks whether there is a non-blank history entry to go back to
    public final boolean canGoBackInHistory() {
        // The WebView's own check runs first. findHistoryEntry then rules out a history that holds
        // only blank entries.
        if (!this.webView.canGoBack()) {
            return false;
        }
        return findHistoryEntry(false) != null;

    }

    // Download file from given URL
    public final void startDownload(String url, String contentDisposition, String mimeType, AppExecutors.ResultCallback2<String> callback) {
        // A detached fragment cannot register receivers or reach DownloadManager, so the download
        // is dropped.
        if (getActivity() == null) {
            return;
        }
        // The saved file name is guessed from the URL, content disposition and MIME type. The
        // receiver later looks for exactly this name in Downloads.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // Shared with the receiver. It is still empty when the receiver is registered and gets the
        // ID only after enqueue returns.
        final List<Long> downloadId = new ArrayList<>();
        BrowserFragment.DownloadCompleteReceiver receiver = new BrowserFragment.DownloadCompleteReceiver(fileName, downloadId, callback);
        this.downloadReceivers.add(receiver);
        // Registered on the activity before enqueue, so a completion broadcast cannot be missed.
        // It stays registered until onDestroyView, not just until this download finishes.
        getActivity().registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            downloadId.add(downloadManager.enqueue(request));
            showPleaseWait();
        } catch (SecurityException e) {
            // Only a SecurityException is caught: the user sees a toast, and the receiver
            // registered above remains in downloadReceivers.
            showToast(R.string.failed_to_load_file, Toast.LENGTH_SHORT);
        }
    }

    // Returns contents of URL bar
    public final String getUrlBarText() {
        // An empty bar is reported as null, which loadUrlFromBar treats as nothing to load.
        String text = this.urlBar.getText().toString();
        return text.isEmpty() ? null : text;
    }

    // Finds the nearest non-blank history entry in the given direction
    // True for forward
    public final Pair<String, Integer> findHistoryEntry(boolean direction) {
        // Walks a snapshot of the history one step at a time in the chosen direction and stops at
        // the first entry that isBlankPage does not flag. It returns that URL with the signed step
        // count, or null if only blank entries or none are reachable.
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // Finds what entry to go back to
        int offset = direction ? 1 : - 1;
        String url = null;
        int i = 0;
        // Example: history [page A, blank, current] going back. The first step lands on index 1
        // (blank), so i becomes -1 and the loop goes on. The second step reaches index 0 (page A),
        // so i becomes -2 and the loop stops, and the result is (A, -2).
        while (webView.canGoBackOrForward(i + offset)) {
            int currentIndex = webBackForwardList.getCurrentIndex() + i + offset;
            i += offset;
            url = webBackForwardList.getItemAtIndex(currentIndex).getUrl();
            if (!browserViewModel.isBlankPage(url)) {
                break;
            }
        }

        // url is still null when not even one step was possible. It is blank when every reachable
        // entry was blank.
        if (url == null || browserViewModel.isBlankPage(url)) {
            return null;
        }

        // The second value is a signed offset that can be passed straight to goBackOrForward.
        return new Pair<>(url, i);
    }

    // Navigates back in history
    public final void goBack() {
        // Goes to the nearest non-blank earlier page. With none, it switches to the home view, but
        // only when isPageLoaded is set.
        if (canGoBackInHistory()) {
            navigateHistory(false);
            return;
        }
        if (browserViewModel.isPageLoaded) {
            setHomeMode(true);
        }
    }

    // Navigates back or forward in history
    public final void navigateHistory(boolean direction) {

        // The URL bar is updated before the jump, so it shows the target even while the page is
        // loading.
        Pair<String, Integer> historyEntry = findHistoryEntry(direction);
        if (historyEntry != null) {
            setUrlText(historyEntry.first);
            webView.goBackOrForward(historyEntry.second);
            return;
        }

        // When no entry is found, forward does nothing, and back does nothing unless isPageLoaded
        // is set. In that case reload sees the flag and switches to home mode.
        if (direction || !browserViewModel.isPageLoaded) {
            return;
        }

        reload(getView());
    }

    // Loads the URL in the browser
    public final void loadUrlFromBar() {
        // Reads the bar and decides between a direct URL and a web search. It then loads the
        // result, updates the bookmark icons and leaves home mode.
        String urlText = getUrlBarText();
        if (urlText == null) {
            return;
        }
        BrowserViewModel vm = browserViewModel;
        // lastUrl takes the raw text before the shouldOverrideUrl check, so rejected text is still
        // kept as lastUrl.
        vm.lastUrl = urlText;
        if (!vm.shouldOverrideUrl(urlText)) {
            return;
        }

        // Execute a search if not a web URL
        if (Patterns.WEB_URL.matcher(urlText).matches()) {
            // Text matching Patterns.WEB_URL, such as example.com, is passed through
            // withHttpScheme before loading.
            vm.lastUrl = vm.withHttpScheme(urlText);
        } else {
            // Anything else becomes a search query. For example, typing cats loads the search URL
            // ending in q=cats.
            browserViewModel.lastUrl = "https://www.google.com/search?q" + "=" + Uri.encode(urlText);
            if (!editing && !homeVisible) {
                urlBar.setText(urlText);
            }
        }
        // load the URL in the browser
        loadPageOrDocument(browserViewModel.lastUrl);

        // Show web view with loaded URL
        setHomeMode(false);
        // Update bookmark icon state, after setHomeMode has shown both icons with the toolbar
        updateBookmarkState(browserViewModel.lastUrl);
    }
    // Opens the URL in the Google Docs viewer
    public final void openInDocsViewer(String url) {
        // A URL that already starts with the viewer prefix is skipped, so it is never wrapped
        // twice.
        if(!url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
            loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
        }
    }

    public final void loadPageOrDocument(String urlText) {
        // The suffix test is case-sensitive. A link ending in .pdf goes to the Docs viewer, while
        // one ending in .PDF, or with a query string after .pdf, loads directly.
        if(!urlText.startsWith("https://docs.google.com/gview?embedded=true&url=") &&
         (urlText.endsWith(".pdf") || urlText.endsWith(".doc") || urlText.endsWith(".docx"))) {
            openInDocsViewer(urlText);
        } else {
            loadUrl(urlText);
        }
    }
    public final void loadUrl(String urlText) {

        CookieHelper headerProvider = this.headerProvider;
        Objects.requireNonNull(headerProvider);
        // A fresh header map is made for each request and filled by addCookieHeader for this URL,
        // then passed along with the URL to the WebView.
        final HashMap<String, String> headers = new HashMap<>();
        headerProvider.addCookieHeader(urlText, headers);
        webView.loadUrl(urlText, headers);
    }

    // Updates bookmark icon state
    public final void updateBookmarkState(String url) {
        // With bookmarks turned off by the arguments the icons are never touched, because the
        // toolbar was hidden in onCreateView.
        if (!browserViewModel.isExternalLinkAllowed) {
            return;
        }

        // Bookmark exists?
        boolean shouldShow = browserViewModel.findBookmark(url) != null;
        setBookmarkVisible(shouldShow);
    }

    // Sets the bookmark icon visibility
    public final void setBookmarkVisible(boolean visible) {
        // When visible is true the URL is already bookmarked, so the remove icon replaces the add
        // icon.
        if (!browserViewModel.isExternalLinkAllowed) {
            return;
        }

        if (visible) {
            // The add icon becomes INVISIBLE and keeps its space, while the remove icon is GONE
            // when not in use.
            this.addBookmarkButton.setVisibility(View.INVISIBLE);
            this.removeBookmarkButton.setVisibility(View.VISIBLE);
        } else {
            this.addBookmarkButton.setVisibility(View.VISIBLE);
            this.removeBookmarkButton.setVisibility(View.GONE);
        }
    }

    // Receives download completion and passes the downloaded file's path to the callback
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        public String fileName;
        /**
         * The same list that startDownload fills after enqueue. Only broadcasts carrying one of
         * these IDs reach the callback.
         */
        public List<Long> downloadIds;
        public AppExecutors.ResultCallback2<String> callback;

        public DownloadCompleteReceiver(String fileName, List<Long> downloadIds, AppExecutors.ResultCallback2<String> callback) {
            this.fileName = fileName;
            this.downloadIds = downloadIds;
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog is dismissed on every DOWNLOAD_COMPLETE broadcast, even one for
            // another download, before the ID check.
            dismissProgress();
            // A broadcast without an ID yields -1, which never matches a real download, so it is
            // ignored.
            long downloadId = intent.getLongExtra("extra_download_id", -1);
            if (!downloadIds.contains(downloadId)) {
                return;
            }
            // File in the public downloads directory
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            // The callback only runs if the file exists at the name guessed in startDownload.
            if (file.exists()) {
                callback.onResult(file.getAbsolutePath());
            }
        }
    }

    public void refreshBookmarkState(String url) {
        updateBookmarkState(url);
    }

    /**
     * Shows the WebView's fullscreen content by putting it into fullscreenContainer and removes it
     * again on hide. The instance is kept in browserViewModel.chromeClient across view
     * recreations.
     */
    public class FullscreenChromeClient extends WebChromeClient {
        /**
         * Remembered so that onHideCustomView removes exactly the view that was added. It is null
         * while nothing is in fullscreen.
         */
        public View customView;

        public FullscreenChromeClient() {  }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            if (BrowserFragment.this.getActivity() == null) {
                return;
            }

            customView = view;
            fullscreenContainer.addView(view);
        }

        @Override
        public void onHideCustomView() {
            // If nothing is showing, hiding has no effect.
            if (getActivity() == null) {
                return;
            }
            if (this.customView != null) {
                fullscreenContainer.removeView(this.customView);
                customView = null;
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Every path answers the callback exactly once with retain set to false, so the choice
            // is never remembered. A detached fragment denies at once.
            if (getActivity() == null) {
                callback.invoke(origin, false, false);
                return;
            }
            // Ask the user before sharing the location with the page
            new AlertDialog.Builder(getActivity())
                    .setTitle(origin)
                    .setMessage("Allow this site to access your location?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }


    }

    /**
     * Text is not changed while the user is editing the bar or while the home view is shown, so
     * typing is never overwritten by page events.
     */
    public final void setUrlText(String text) {
        if (!editing && !homeVisible) {
            urlBar.setText(text);
        }
    }

    /**
     * The parameter turns the home view on or off. Home mode stops the page, clears history, shows
     * the shortcuts grid and loads about:blank. Page mode shows the WebView and turns navigation
     * and toolbar back on.
     */
    public final void setHomeMode(boolean clearText) {
        this.homeVisible = clearText;
        if (homeVisible) {
            webView.stopLoading();
            webView.clearHistory();
            shortcutsList.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            urlBar.setText("");
            headline.setText(headlineText);
            progressBar.setVisibility(View.INVISIBLE);
            setNavigationEnabled(false);
            setToolbarVisibility(false);
            webView.clearHistory();
            // The blank page is loaded after the history is cleared. That is why findHistoryEntry
            // has to skip blank entries.
            loadUrl("about:blank");
        } else {
            shortcutsList.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (browserViewModel.isBlocked) {
                headline.setText("");
                headline.setVisibility(View.VISIBLE);
            }
            setNavigationEnabled(true);
            setToolbarVisibility(true);
        }
        // The keyboard is hidden and the bar unfocused in both modes. This needs an attached
        // activity.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(urlBar.getWindowToken(), 0);
        urlBar.clearFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_browser, container, false);
        shortcutsList = inflate.findViewById(R.id.shortcuts_list);
        progressBar = inflate.findViewById(R.id.loading_progress);
        urlBar = inflate.findViewById(R.id.url_bar);
        headline = inflate.findViewById(R.id.headline);
        webView = inflate.findViewById(R.id.web);
        backButton = inflate.findViewById(R.id.back);
        forwardButton = inflate.findViewById(R.id.forward);
        closeButton = inflate.findViewById(R.id.close);
        homeButton = inflate.findViewById(R.id.home);
        clearTextButton = inflate.findViewById(R.id.clear_text);
        fullscreenContainer = inflate.findViewById(R.id.fullscreen_video);
        addBookmarkButton = inflate.findViewById(R.id.add_bookmark);
        removeBookmarkButton = inflate.findViewById(R.id.remove_bookmark);
        // In fixed-domain mode the headline takes the place of the editable URL bar and its clear
        // button.
        if (browserViewModel.isBlocked) {
            headline.setVisibility(View.VISIBLE);
        } else {
            urlBar.setVisibility(View.VISIBLE);
            clearTextButton.setVisibility(View.VISIBLE);
        }

        // Recycler view
        shortcutsAdapter = new ShortcutsAdapter(new BrowserDownloadCallback(this, 2));
        // The shortcuts grid gets its adapter here, and addBookmarks later fills it from the
        // observed bookmarks.
        shortcutsList.setAdapter(shortcutsAdapter);
        int columns = OscarApplication.getInstance().isLandscape() ? 5 : 3;
        GridLayoutManager glm = new GridLayoutManager(getActivity(), columns);
        // The span lookup gets the column count, presumably so that an item such as the title row
        // can take a full row.
        glm.setSpanSizeLookup(new BrowserSpanSizeLookup(this, columns));
        shortcutsList.setLayoutManager(glm);
        // Observe bookmarks here and update adapter
        browserViewModel.bookmarkRepository.getBookmark(browserViewModel.currentUrl).observe(this, new com.braintreepayments.api.d(this, 5));

        androidx.activity.e.attachPressAnimation(backButton);
        androidx.activity.e.attachPressAnimation(closeButton);
        androidx.activity.e.attachPressAnimation(forwardButton);
        closeButton.setOnClickListener(new BrowserToolbarClickListener(this, 0));
        clearTextButton.setOnClickListener(new BrowserClickListener(this, 0));
        // Applies the isNavigating flag from the arguments. When it is off, back and forward stay
        // hidden whatever happens later.
        setNavigationEnabled(browserViewModel.isNavigating);
        if (browserViewModel.isExternalLinkAllowed) {
            addBookmarkButton.setOnClickListener(new BrowserToolbarClickListener(this, 1));
            removeBookmarkButton.setOnClickListener(new BrowserClickListener(this, 1));
        } else {
            // Hide toolbar buttons
            setToolbarVisibility(false);
        }
        // Home button
        homeButton.setOnClickListener(new BrowserToolbarClickListener(this, 2));
        homeButton.setVisibility(View.VISIBLE);
        // Hook up edit action for url bar
        urlBar.setOnEditorActionListener(new EditorActionListener(this, 0));

        urlBar.setOnFocusChangeListener(new BrowserFocusListener(this));

        // A remembered URL is placed in the bar and loaded as soon as the views are bound.
        if (browserViewModel.lastUrl != null) {
            if (!editing && !homeVisible) {
                urlBar.setText(browserViewModel.lastUrl);
            }
            loadUrlFromBar();
        }

        // Configure webView here
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebChromeClient client = browserViewModel.chromeClient;
        FullscreenChromeClient fullscreen;
        // A chrome client kept in the view model is reused after view recreation. The cast assumes
        // it was stored as a FullscreenChromeClient.
        if (client != null) {
            fullscreen = (FullscreenChromeClient) client;
        } else {
            fullscreen = new FullscreenChromeClient();
            browserViewModel.chromeClient = fullscreen;
        }
        webView.setWebChromeClient(fullscreen);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        WebViewSettings.apply(settings);
        progressBar.setMax(100);
        webView.setWebChromeClient(new BrowserWebChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // Setting the webView some default features
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setDownloadListener(new BrowserDownloadListener(this));


        callViewModel.callActive.observe(getViewLifecycleOwner(), new ViewObserver(this, 3));
        // isRedirecting is a one-time flag in the fragment-scoped view model. The first
        // onCreateView loads lastUrl or shows home, and views created later for the same view
        // model skip this block.
        if (!browserViewModel.isRedirecting) {
            if (browserViewModel.lastUrl != null) {
                if (!editing && !homeVisible) {
                    urlBar.setText(browserViewModel.lastUrl);
                }
                loadUrlFromBar();
            } else {
                setHomeMode(true);
            }
            browserViewModel.isRedirecting = true;
        }
        BrowserViewModel vm = browserViewModel;
        // Observed with the view's lifecycle owner, so the observer goes away together with the
        // view.
        vm.externalLinkEvent.observe(getViewLifecycleOwner(), new EventObserver(new BrowserDownloadCallback(this, 1), 0));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed along with the view, and onCreateView creates a new one.
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.destroy();
        }

        callViewModel.callActive.removeObservers(getViewLifecycleOwner());
        // Both the timer task and the timer are cancelled and cleared so that nothing they
        // schedule runs after the view is gone.
        com.lanlenex.oscar.apps.browser.BrowserViewModel vm = timerViewModel;
        TimerTask timerTask = vm.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            vm.timerTask = null;
        }
        Timer timer = vm.timer;
        if (timer != null) {
            timer.cancel();
            vm.timer = null;
        }

        // Cleanup registered downloadReceivers after the view is gone
        if (getActivity() != null) {
            // Every receiver made by startDownload is unregistered here. When the activity is
            // already gone, the list is left as it is.
            for (BroadcastReceiver broadcastReceiver : downloadReceivers) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
            downloadReceivers.clear();
        }
        super.onDestroyView();
    }

    // Reloads the page or shows the shortcuts view
    public void reload(View view) {

        // With isPageLoaded set, the page is replaced by the home view. Otherwise the start URL
        // from the arguments is loaded again.
        webView.stopLoading();
        if (this.browserViewModel.isPageLoaded) {
            setHomeMode(true);
        } else {
            loadUrl(browserViewModel.pendingUrl);
        }
    }

    public boolean onUrlSubmitted(TextView textView, int actionId, KeyEvent keyEvent) {
        loadUrlFromBar();
        // Returning true tells the URL bar the editor action was handled.
        return true;
    }

    public final void setToolbarVisibility(boolean shouldDisplay) {
        BrowserViewModel vm = browserViewModel;
        // Bookmark icons need both bookmarks to be enabled and the toolbar to be shown. The home
        // button follows only shouldDisplay.
        if (vm.isExternalLinkAllowed && shouldDisplay) {
            addBookmarkButton.setVisibility(View.VISIBLE);
            removeBookmarkButton.setVisibility(View.VISIBLE);
        } else {
            addBookmarkButton.setVisibility(View.GONE);
            removeBookmarkButton.setVisibility(View.GONE);
        }
        if (shouldDisplay) {
            homeButton.setVisibility(View.VISIBLE);
        } else {
            homeButton.setVisibility(View.GONE);
        }
    }

    public final void setNavigationEnabled(boolean enable) {

        // With navigation turned off by the arguments, both buttons are hidden and lose their
        // listeners whatever enable says.
        if (!browserViewModel.isNavigating) {
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            forwardButton.setOnClickListener(null);
            backButton.setOnClickListener(null);
            return;
        }

        // Page mode always shows forward and makes back fully active. findHistoryEntry decides on
        // a click whether there is anything to go to.
        if (enable) {
            forwardButton.setVisibility(View.VISIBLE);
            forwardButton.setOnClickListener(new BrowserClickListener(this, 2));
            backButton.setAlpha(1.0f);
            backButton.setEnabled(true);
            backButton.setOnClickListener(new BrowserToolbarClickListener(this, 3));
        } else {
            forwardButton.clearAnimation();
            forwardButton.setVisibility(View.GONE);
            forwardButton.setOnClickListener(null);

            // In home mode the back button stays active if a non-blank entry is still reachable.
            // Otherwise it is dimmed to half opacity and disabled.
            boolean canGoBack = canGoBackInHistory();
            if (canGoBack) {
                return;
            }

            // Disable the back button when there is no history to go back to
            backButton.setAlpha(0.5f);
            backButton.setEnabled(false);
            backButton.setOnClickListener(null);
        }
    }

    /**
     * items must be mutable. It gets a title row and then the bookmarks, and it becomes the
     * adapter's items.
     */
    public final void addBookmarks(List<Bookmark> bookmarks, List<BrowserItem> items) {
        items.add(new ShortcutsTitleItem(R.string.browser_favourites));
        items.addAll(bookmarks);
        ShortcutsAdapter adapter = shortcutsAdapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();  // any change update the adapter
        // The view model keeps the bookmark list without the title row. findBookmark uses it for
        // the icon state.
        browserViewModel.bookmarks = bookmarks;   // update our list of bookmarks
    }

}
