/*
 * URL rules and state for an in-app browser. shouldOverrideUrl decides per URL whether it may
 * open: blob URLs and valid non-http URIs are refused, the latter optionally raised as
 * externalLinkEvent; an empty allowedSites accepts everything, and otherwise the URL must match
 * allowedSites or TRUSTED_HOSTS. findBookmark matches a URL against bookmarks after giving both a
 * scheme, and syncBookmarks pushes the bookmark list to the server and to local storage.
 */
package com.lanlenex.oscar.apps.viewmodels;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.di.AppComponent;
import com.lanlenex.oscar.model.remote.Bookmark;
import com.lanlenex.oscar.model.remote.BookmarkRequest;
import com.lanlenex.oscar.model.remote.HistoryItem;
import com.lanlenex.oscar.apps.calls.CallErrorHandlers;
import com.lanlenex.oscar.apps.reminder.ReminderCallbacks;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.repositories.BrowserDataTask;
import com.lanlenex.oscar.repositories.LocalUserRepository;
import com.lanlenex.oscar.util.CookieHelper;
import com.lanlenex.oscar.util.events.EventLiveData;
import com.lanlenex.oscar.viewmodel.BaseViewModel;
import com.cardinalcommerce.a.y0;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrowserViewModel extends BaseViewModel {

    public WebChromeClient chromeClient;

    public EventLiveData<Uri> externalLinkEvent = new EventLiveData<>();

    public List<Bookmark> bookmarks = new ArrayList<>();
    public List<Bookmark> pendingBookmarks = new ArrayList<>();

    /**
     * Empty means no domain restriction in shouldOverrideUrl.
     */
    public Set<String> allowedSites = new HashSet<>();

    public List<HistoryItem> history = new ArrayList<>();

    public String currentUrl;

    public String pendingUrl;

    public boolean isNavigating;

    public boolean isRedirecting;
    /**
     * Set by the news screen: false while the user's apps still wait for a sync, which makes the
     * news page ask the server whether each visited page is available.
     */
    public boolean synced;

    public boolean isExternalLinkAllowed;

    public boolean isBlocked;

    public boolean isPageLoaded;

    public String lastUrl;

    /**
     * Hosts accepted by shouldOverrideUrl even when allowedSites is non-empty and does not match.
     */
    public static final List<String> TRUSTED_HOSTS = Arrays.asList(
            "youtube.com",
            "google.com.ua",
            "googleusercontent.com"
    );

    public LocalUserRepository bookmarkRepository;

    public CookieHelper urlHelper;

    public BrowserViewModel(@NonNull Application application) {
        super(application);
        AppComponent appComponent = (AppComponent) ((OscarApplication) application).appComponent;
        this.accountManager     = appComponent.accountManagerHelperProvider.get();
        this.networkClient      = appComponent.apiRepositoryProvider.get();
        this.executor           = appComponent.appExecutorsProvider.get();
        this.preferences        = appComponent.projectConfigHolderProvider.get();
        this.bookmarkRepository = appComponent.userRepository2Provider.get();
        this.urlHelper          = appComponent.cookieHelperProvider.get();
    }

    public String withHttpScheme(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = androidx.appcompat.a.concat("http://", url);
        }
        return url;
    }

    /**
     * Order matters: blob: is refused before any URI check, valid non-http URIs are refused before
     * any domain list is consulted, and site_is_forbidden is posted only when both lists miss.
     */
    public boolean shouldOverrideUrl(String url) {
        if (url.startsWith("blob:")) {
            return false;
        }

        // Such links are never opened here; they reach externalLinkEvent only when the settings
        // enable external links.
        if (!urlHelper.isHttpUrl(url) && urlHelper.isValidUri(url, false)) {
            if (preferences.getConfig().isExternalLinksEnabled()) {
                // Hand non-http links over to the external link handler
                externalLinkEvent.postEvent(Uri.parse(url));
            }
            return false;
        }

        // With no allowed sites configured every remaining URL is accepted.
        if (allowedSites.isEmpty()) {
            return true;
        }

        if (urlHelper.matchesDomain(url, allowedSites)) {
            // Is in allowed list. Can open it
            return true;
        }

        if (urlHelper.matchesDomain(url, TRUSTED_HOSTS)) {
            return true;
        }

        postError(R.string.site_is_forbidden);

        return false;
    }

    /**
     * Gives both the argument and each bookmark a scheme, then matches on equal URIs or when
     * y0.areEqual accepts both the hosts and the paths. Returns the first match, or null when
     * bookmarks is null, nothing matches, or any URL fails to parse, which ends the search at that
     * bookmark.
     */
    public final Bookmark findBookmark(String url) {
        if (this.bookmarks == null) {
            return null;
        }
        try {
            URI uri = new URI(withHttpScheme(url));
            for (Bookmark next : this.bookmarks) {
                URI uri2 = new URI(withHttpScheme(next.getURL()));
                if (uri.equals(uri2) || ((y0.areEqual(uri.getHost(), uri2.getHost())) && (y0.areEqual(uri.getPath(), uri2.getPath())))) {
                    return next;
                }
            }
        } catch (URISyntaxException exception) {
            exception.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Exact, case-sensitive comparison; null gives false.
     */
    public boolean isBlankPage(String url) {
        return "about:blank".equals(url);
    }


    /**
     * Sends the whole bookmark list with currentUrl to the server, with the result going to
     * RESPONSE_LOGGER and errors to ignoreDataError, and meanwhile hands the same list to a
     * BrowserDataTask on the repository's executor; the local write does not wait for the server.
     */
    public final void syncBookmarks() {
        ApiRepository api = this.networkClient;
        BookmarkRequest request = new BookmarkRequest(this.bookmarks);
        api.applySchedulers(api.apiService.updateBookmarks(api.userSession.getCookie(), this.currentUrl, request))
                .subscribe(ReminderCallbacks.RESPONSE_LOGGER, CallErrorHandlers.ignoreDataError);
        LocalUserRepository repository = this.bookmarkRepository;
        AppExecutors appExecutors = repository.executor;
        BrowserDataTask task = new BrowserDataTask(repository, this.currentUrl, this.bookmarks, 0);
        appExecutors.diskIO.execute(task);
    }
}
