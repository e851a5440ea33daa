/*
 * The restricted browser from the senior's home (its tiles open OscarWebViewActivity): typed text
 * becomes a page or a web search, documents open in the document viewer, finished pages go to the
 * user's history at the server, a page's camera and microphone requests are granted; an app with
 * a whitelist or a fixed domain refuses other sites; bookmarks are kept at the server and shown,
 * with their site logos, in the shortcut grid; downloads are handed to the system's
 * DownloadManager and opened when done; the news tile opens the news screen on the user's news
 * page (the default site until one is chosen), and a carer on the senior's news app sets the page
 * the senior reads at the server; back leaves a page for the shortcuts, then closes
 * the browser; a page's video goes fullscreen and back; while a call runs the page is redrawn
 * every second (WebViewScrollTask).
 */
package com.lanlenex.oscar.apps.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.HomeScreen;
import com.lanlenex.oscar.R;
import com.lanlenex.oscar.webview.OscarWebViewActivity;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.rides.Screens;
import com.lanlenex.oscar.testing.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Application.class, shadows = BrowserTest.LoadedWebView.class)
public class BrowserTest {
    /** Robolectric's WebView, whose pages load whole (it loads nothing, so it tells no progress). */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @Implementation
        protected int getProgress() {
            return 100;
        }
    }

    @After
    public void stop() {
        AppStart.server.close();
    }

    private static void type(BrowserFragment browser, String text) {
        browser.urlBar.setText(text);
        browser.urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private static String loaded(BrowserFragment browser) {
        return shadowOf(browser.webView).getLastLoadedUrl();
    }

    private static JSONArray kept(String list) throws Exception {
        return Screens.call("anna@oscar.test", "anna-pass", "/api/v2/user/u-anna/data", null)
                .getJSONObject("user").getJSONObject("settings").getJSONObject("browser").getJSONArray(list);
    }

    @Test
    public void browseSearchDocumentsAndHistory() throws Exception {
        BrowserFragment browser = Screens.browser("browser");
        assertEquals(View.VISIBLE, browser.shortcutsList.getVisibility());
        assertEquals(View.VISIBLE, browser.urlBar.getVisibility());
        // pages load whole from here on
        shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
        String page = AppStart.server.url + "/pages/home";
        type(browser, page);
        assertEquals(page, loaded(browser));
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        AppStart.settle();
        HomeScreen.waitForServer(() -> kept("history").length() > 0);
        assertEquals(page, kept("history").getJSONObject(0).getString("url"));
        // the page asks for the camera and the microphone: they are granted
        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        String[][] granted = {null};
        shadowOf(browser.webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(page); }
            public String[] getResources() { return asked; }
            public void grant(String[] resources) { granted[0] = resources; }
            public void deny() { }
        });
        assertArrayEquals(asked, granted[0]);

        type(browser, "warm soup");
        assertEquals("https://www.google.com/search?q=warm%20soup", loaded(browser));
        type(browser, AppStart.server.url + "/pages/leaflet.pdf");
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(AppStart.server.url + "/pages/leaflet.pdf"), loaded(browser));
    }

    @Test
    public void whitelistOpensListedSitesOnly() throws Exception {
        BrowserFragment browser = Screens.browser("safe-web");
        type(browser, "https://news.example.org/today");
        assertEquals("https://news.example.org/today", loaded(browser));
        type(browser, "https://other.net/");
        AppStart.settle();
        assertEquals("https://news.example.org/today", loaded(browser));
        assertEquals(browser.getString(R.string.site_is_forbidden), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fixedDomainKeepsToItsSite() throws Exception {
        BrowserFragment browser = Screens.browser("town-web");
        assertEquals(View.VISIBLE, browser.headline.getVisibility());
        assertEquals(View.GONE, browser.urlBar.getVisibility());
        assertEquals("https://www.example.org/news", loaded(browser));
        // links on the page
        browser.webView.getWebViewClient().shouldOverrideUrlLoading(browser.webView, "https://www.example.org/sport");
        assertEquals("https://www.example.org/sport", loaded(browser));
        browser.webView.getWebViewClient().shouldOverrideUrlLoading(browser.webView, "https://other.net/");
        assertEquals("https://www.example.org/sport", loaded(browser));
    }

    @Test
    public void bookmarkAPageAndOpenItFromTheShortcutGrid() throws Exception {
        BrowserFragment browser = Screens.browser("safe-web");
        String recipes = "https://www.example.org/recipes";
        type(browser, recipes);
        assertEquals(View.VISIBLE, browser.addBookmarkButton.getVisibility());
        assertEquals(View.GONE, browser.removeBookmarkButton.getVisibility());
        browser.addBookmarkButton.performClick();
        AppStart.settle();
        HomeScreen.waitFor(() -> browser.removeBookmarkButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, browser.removeBookmarkButton.getVisibility());
        HomeScreen.waitForServer(() -> kept("bookmarks").length() > 0);
        assertEquals(recipes, kept("bookmarks").getJSONObject(0).getString("url"));

        // home: the grid's title row and the bookmark, with the site's logo
        browser.homeButton.performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, browser.shortcutsList.getVisibility());
        HomeScreen.waitFor(() -> browser.shortcutsAdapter.getItemCount() == 2);
        assertEquals(2, browser.shortcutsAdapter.getItemCount());
        RecyclerView grid = browser.shortcutsList;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 480);
        ShortcutsAdapter.ShortcutViewHolder row = (ShortcutsAdapter.ShortcutViewHolder) grid.findViewHolderForAdapterPosition(1);
        AppStart.settle();
        HomeScreen.waitFor(() -> row.iconView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row.iconView.getVisibility());
        assertEquals(View.GONE, row.defaultIconView.getVisibility());
        row.itemView.performClick();
        assertEquals(recipes, loaded(browser));

        // and taken off again
        type(browser, recipes);
        assertEquals(View.INVISIBLE, browser.addBookmarkButton.getVisibility());
        browser.removeBookmarkButton.performClick();
        AppStart.settle();
        HomeScreen.waitForServer(() -> kept("bookmarks").length() == 0);
        assertEquals(0, kept("bookmarks").length());
        HomeScreen.waitFor(() -> browser.addBookmarkButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, browser.addBookmarkButton.getVisibility());
    }

    @Test
    public void downloadsGoToTheDownloadManagerAndOpenWhenDone() throws Exception {
        BrowserFragment browser = Screens.browser("browser");
        String picture = AppStart.server.url + "/pages/photo.png";
        shadowOf(browser.webView).getDownloadListener().onDownloadStart(picture, "", "attachment; filename=photo.png", "image/png", 100);
        DownloadManager downloads = (DownloadManager) browser.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        // the system fetches the file into Downloads and tells when it is done
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "photo.png");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(picture).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        }
        browser.getActivity().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppStart.settle();
        HomeScreen.waitFor(() -> ("file://" + file.getAbsolutePath()).equals(loaded(browser)));
        assertEquals("file://" + file.getAbsolutePath(), loaded(browser));

        // a document is read in the document viewer; another kind goes to the system's quick view
        shadowOf(browser.webView).getDownloadListener().onDownloadStart(picture + ".pdf", "", "", "application/pdf", 100);
        assertTrue(loaded(browser).startsWith("https://docs.google.com/gview?embedded=true&url="));
        shadowOf(browser.webView).getDownloadListener().onDownloadStart(picture + ".zip", "", "", "application/zip", 100);
        assertEquals(Intent.ACTION_QUICK_VIEW, shadowOf(browser.getActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void newsOpensTheNewsPage() throws Exception {
        BrowserFragment news = Screens.browser("news");
        assertTrue(news instanceof com.lanlenex.oscar.apps.NewsAppFragment);
        assertEquals(news.getString(R.string.default_news_site), loaded(news));
    }

    @Test
    public void carerSetsTheSeniorsNewsPage() throws Exception {
        // Ben, whom Anna made her admin, taps her news app's tile on his dashboard of her
        com.lanlenex.oscar.apps.RemoteDashboardFragment dashboard = com.lanlenex.oscar.apps.RemoteAdminTest.annasDashboard("news");
        com.lanlenex.oscar.apps.RemoteAdminTest.tapFirstApp(dashboard, "news");
        AppStart.settle();
        OscarWebViewActivity web = (OscarWebViewActivity) AppStart.start(shadowOf(dashboard.getActivity()).getNextStartedActivity());
        AppStart.settle();
        // he follows a link to the page she is to read
        BrowserFragment news = web.browserFragment;
        shadowOf(news.webView).performSuccessfulPageLoadClientCallbacks();
        String page = AppStart.server.url + "/pages/town";
        news.webView.getWebViewClient().shouldOverrideUrlLoading(news.webView, page);
        AppStart.settle();
        HomeScreen.waitForServer(() -> page.equals(Screens.call("anna@oscar.test", "anna-pass", "/api/v2/user/u-anna/data", null)
                .getJSONObject("user").getJSONObject("settings").optString("newsPage")));
        assertEquals(page, Screens.call("anna@oscar.test", "anna-pass", "/api/v2/user/u-anna/data", null)
                .getJSONObject("user").getJSONObject("settings").getString("newsPage"));
        // a page that does not answer is not taken: a snackbar offers to set it anyway
        news.webView.getWebViewClient().shouldOverrideUrlLoading(news.webView, "http://127.0.0.1:9/gone");
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> ((com.lanlenex.oscar.apps.NewsAppFragment) news).snackbar != null
                && ((com.lanlenex.oscar.apps.NewsAppFragment) news).snackbar.isShownOrQueued()));
        assertEquals(page, Screens.call("anna@oscar.test", "anna-pass", "/api/v2/user/u-anna/data", null)
                .getJSONObject("user").getJSONObject("settings").getString("newsPage"));
    }

    @Test
    public void backLeavesThePageForTheShortcutsThenClosesTheBrowser() throws Exception {
        BrowserFragment browser = Screens.browser("safe-web");
        type(browser, "https://www.example.org/recipes");
        browser.getActivity().onBackPressed();
        AppStart.settle();
        assertTrue(browser.homeVisible);
        assertFalse(browser.getActivity().isFinishing());
        browser.getActivity().onBackPressed();
        AppStart.settle();
        assertTrue(browser.getActivity().isFinishing());
    }

    @Test
    public void whileACallRunsThePageIsRedrawnEverySecond() throws Exception {
        BrowserFragment browser = Screens.browser("browser");
        type(browser, AppStart.server.url + "/pages/home");
        Screens.call("ben@oscar.test", "ben-pass", "/api/v2/calls/create", new JSONObject().put("participantIds", new JSONArray().put("u-anna")));
        AppStart.settle();
        shadowOf(browser.webView).clearWasInvalidated();
        AppStart.settle();
        assertTrue(HomeScreen.waitFor(() -> shadowOf(browser.webView).wasInvalidated()));
    }

    @Test
    public void aVideoOfThePageGoesFullscreenAndBack() throws Exception {
        BrowserFragment browser = Screens.browser("browser");
        type(browser, AppStart.server.url + "/pages/home");
        View video = new View(browser.getActivity());
        shadowOf(browser.webView).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(video, browser.fullscreenContainer.getChildAt(0));
        shadowOf(browser.webView).getWebChromeClient().onHideCustomView();
        assertEquals(0, browser.fullscreenContainer.getChildCount());
    }
}
