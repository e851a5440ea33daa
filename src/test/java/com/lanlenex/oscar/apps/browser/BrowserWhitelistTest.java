/*
 * The restricted browser's rule for what a page may open (BrowserViewModel.shouldOverrideUrl):
 * with no whitelist every web address opens; with one, a listed domain and its subdomains and the
 * trusted hosts open, any other site is refused with the "site is forbidden" message; blob: and
 * non-web links (mailto:) never open inside, and reach the external-link handler only when the
 * project allows external links.
 */
package com.lanlenex.oscar.apps.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlenex.oscar.R;
import com.lanlenex.oscar.apps.viewmodels.BrowserViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrowserWhitelistTest {
    private BrowserViewModel viewModel;

    @Before
    public void createViewModel() {
        viewModel = new BrowserViewModel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutWhitelistEveryWebAddressOpens() {
        assertTrue(viewModel.shouldOverrideUrl("https://any.site.test/page"));
        assertFalse(viewModel.shouldOverrideUrl("blob:https://any.site.test/1"));
    }

    @Test
    public void whitelistAllowsListedDomainsSubdomainsAndTrustedHostsOnly() {
        viewModel.allowedSites.add("example.org");
        assertTrue(viewModel.shouldOverrideUrl("https://example.org/"));
        assertTrue(viewModel.shouldOverrideUrl("https://news.example.org/today"));
        assertTrue(viewModel.shouldOverrideUrl("https://www.youtube.com/watch"));
        assertNull(viewModel.errorEvent.getValue());

        assertFalse(viewModel.shouldOverrideUrl("https://notexample.net/"));
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(R.string.site_is_forbidden), viewModel.errorEvent.getValue().content);
    }

    @Test
    public void nonWebLinksNeverOpenInside() {
        viewModel.allowedSites.add("example.org");
        assertFalse(viewModel.shouldOverrideUrl("mailto:someone@example.org"));
        ShadowLooper.idleMainLooper();
        assertNull(viewModel.errorEvent.getValue());
        assertEquals(viewModel.preferences.getConfig().isExternalLinksEnabled(), viewModel.externalLinkEvent.getValue() != null);
    }
}
